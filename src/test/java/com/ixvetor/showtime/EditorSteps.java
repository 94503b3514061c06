package com.ixvetor.showtime;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.stubserver.AppServer;
import com.ixvetor.stubserver.Member;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.robolectric.RuntimeEnvironment;

/** Steps the editor tests share: a logged-in member, picked files, results handed back. */
final class EditorSteps {

    private EditorSteps() {
    }

    /** A member registered on the server and logged in on the device, as the login screen stores it. */
    static Member login(AppServer server) {
        Member m = server.store.addMember("13800000000", "secret", "作者");
        MemberInfo info = new MemberInfo();
        info.setMemberId(m.memberId);
        info.setMemberPetName(m.petName);
        info.setSessionCode(server.login(m.memberId));
        UserInfoStore.saveMemberInfo(RuntimeEnvironment.getApplication(), info);
        return m;
    }

    /** A PNG file on the device (the user's photo). */
    static String photo(String name, int rgb) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(AppServer.png(200, 120, rgb));
        }
        return f.getAbsolutePath();
    }

    /** A video file in the device's camera folder. */
    static String video(String name) throws IOException {
        File f = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        return f.getAbsolutePath();
    }

    /** The user's pick in the gallery (the PictureSelector stand-in shows none) handed back to the screen. */
    static void pick(Activity activity, int requestCode, String... paths) {
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (String p : paths) {
            LocalMedia m = new LocalMedia();
            m.setPath(p);
            media.add(m);
        }
        Intent data = new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, (Serializable) media);
        result(activity, requestCode, Activity.RESULT_OK, data);
    }

    /** Delivers an activity result the way the framework does. */
    static void result(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(activity, requestCode, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity the app started (ARouter starts them on the Application). */
    static Intent nextStarted(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null) {
            Application app = RuntimeEnvironment.getApplication();
            i = shadowOf(app).getNextStartedActivity();
        }
        return i;
    }

    /** Runs the main looper, its clock moving on (delayed posts run too), until done or 10 s. */
    static boolean idle(java.util.function.BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }
}
