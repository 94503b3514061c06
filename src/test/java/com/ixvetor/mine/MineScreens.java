package com.ixvetor.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.alibaba.fastjson.JSON;
import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.editor.TestSupport;
import com.ixvetor.libs.net.NetManager;
import com.ixvetor.stubserver.AppServer;
import com.ixvetor.stubserver.LoginEndpoints;
import com.ixvetor.stubserver.Member;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps the mine tests share: the server as the app's start sets it, a logged-in member, taps, waits. */
final class MineScreens {

    private MineScreens() {
    }

    static AppServer startServer() {
        AppServer server = TestSupport.startServer();
        NetManager.getInstance().setBaseUrl(server.baseUrl());
        return server;
    }

    static Member addMember(AppServer server, String phone, String petName) {
        synchronized (server.store) {
            Member m = server.store.addMember(phone, "secret1", petName);
            m.zone = "86";
            return m;
        }
    }

    /** Opens a session for the member and stores it as the login screen does. */
    static void logIn(AppServer server, Member m) {
        String code = server.login(m.memberId);
        MemberInfo info = JSON.parseObject(LoginEndpoints.info(m, code).toJSONString(), MemberInfo.class);
        UserInfoStore.saveMemberInfo(RuntimeEnvironment.getApplication(), info);
    }

    /** The next activity the app started, created and shown. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue(intent.getComponent().getClassName(), type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Runs the main looper (its clock too, for the screens' delayed tasks) until done, or fails. */
    static void waitFor(String what, BooleanSupplier done) {
        assertTrue(what, TestSupport.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        }, 5000));
    }

    static void waitCalls(AppServer server, String action) {
        waitFor("no call " + action, () -> server.calls().contains(action));
    }

    /** Logs the member in, opens the my page and its settings icon. */
    static com.ixvetor.mine.ui.activity.SettingActivity openSettings(AppServer server, Member me) {
        logIn(server, me);
        com.ixvetor.editor.ui.MainActivity main = org.robolectric.Robolectric.buildActivity(com.ixvetor.editor.ui.MainActivity.class).setup().get();
        tap(main, com.ixvetor.editor.R.id.img_mine);
        waitCalls(server, "member_getMemberInfoPageDetail.do");
        tap(main, com.ixvetor.mine.R.id.iv_setting);
        return next(com.ixvetor.mine.ui.activity.SettingActivity.class);
    }

    /** A picture in the device's gallery, with the permissions the picker asks for granted. */
    static void pictureInGallery(String name) {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        java.io.File pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(pictures, name))) {
            out.write(AppServer.png(16, 16, 0x00ff00));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
