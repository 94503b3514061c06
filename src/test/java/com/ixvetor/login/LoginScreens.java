package com.ixvetor.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.editor.TestSupport;
import com.ixvetor.libs.net.NetManager;
import com.ixvetor.stubserver.AppServer;
import com.ixvetor.stubserver.Member;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps the login tests share: the server as the app's start sets it, typing, tapping, reading the SMS. */
final class LoginScreens {

    private LoginScreens() {
    }

    /** The replacement server, set as the app's server the way StartActivity sets it. */
    static AppServer startServer() {
        AppServer server = TestSupport.startServer();
        NetManager.getInstance().setBaseUrl(server.baseUrl());
        return server;
    }

    static Member addMember(AppServer server, String phone, String password) {
        synchronized (server.store) {
            Member m = server.store.addMember(phone, password, "用户" + phone);
            m.zone = "86";
            return m;
        }
    }

    /** The next activity the app started, created and shown. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue(intent.getComponent().getClassName(), type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A tap, then the main looper runs (ButterKnife's click debounce is reset by a posted task). */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The SMS code the phone received, as its user reads it (waits for the SMSSDK stand-in's call). */
    static String sms(AppServer server, String zone, String phone) {
        String[] code = new String[1];
        assertTrue("no SMS for " + phone, TestSupport.idleUntil(() -> {
            synchronized (server.store) {
                code[0] = server.store.smsCodes.get(zone + " " + phone);
            }
            return code[0] != null;
        }, 5000));
        return code[0];
    }

    static boolean waitLoggedIn() {
        return TestSupport.idleUntil(() -> UserInfoStore.isLoggedIn(RuntimeEnvironment.getApplication()), 5000);
    }

    static boolean waitCalls(AppServer server, String action) {
        return TestSupport.idleUntil(() -> server.calls().contains(action), 5000);
    }
}
