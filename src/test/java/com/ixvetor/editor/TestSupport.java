package com.ixvetor.editor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.ixvetor.common.storage.AppSettings;
import com.ixvetor.stubserver.AppServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the Robolectric tests and the start command. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the replacement server and points the app's server setting at it, as IpConnectAty stores it. */
    public static AppServer startServer() {
        AppServer server = AppServer.start(0);
        AppSettings.setServerIp(server.baseUrl());
        rebindRouter();
        enableClicks();
        newEventBus();
        return server;
    }

    /**
     * EventBus's default bus is static: screens an earlier test left undestroyed stay registered on it
     * and answer this test's events. Start with a new bus, as a fresh process does.
     */
    public static void newEventBus() {
        try {
            set("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ButterKnife's click debounce is a static flag that a task posted to the main looper turns back
     * on; an earlier test's click can leave it off (its looper is dropped with that task pending), and
     * every bound click is then ignored. Start enabled, as a fresh process does.
     */
    public static void enableClicks() {
        try {
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The storage and location permissions StartActivity asks for, as granted by the user. */
    public static void grantStartPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** ARouter keeps the first test's Application in static fields; point it at the current one. */
    public static void rebindRouter() {
        Object app = RuntimeEnvironment.getApplication();
        try {
            set("com.alibaba.android.arouter.launcher._ARouter", "mContext", app);
            set("com.alibaba.android.arouter.core.LogisticsCenter", "mContext", app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(String cls, String field, Object value) throws ReflectiveOperationException {
        Field f = Class.forName(cls).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Runs what other threads posted to the main looper until done, or false after the timeout. */
    public static boolean idleUntil(BooleanSupplier done, long timeoutMs) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }
}
