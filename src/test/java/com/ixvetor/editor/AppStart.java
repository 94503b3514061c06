/*
 * Starts the replacement server, launches StartActivity under Robolectric and waits for its first
 * server request. It then steps the main looper in 100 ms slices until StartActivity starts
 * another screen, and builds MainActivity from that Intent. Each screen's visible view tree is
 * printed to standard output. print(Activity) walks the decor view through the recursive
 * print(View, ...), which needs the activity's resources to turn ids into names.
 */
package com.ixvetor.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.editor.ui.MainActivity;
import com.ixvetor.editor.ui.StartActivity;
import com.ixvetor.stubserver.AppServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not part of `mvn test`): starts the replacement server, points the
 * app's server setting at it, launches StartActivity under Robolectric, runs the main looper until
 * MainActivity shows, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // startServer also resets ARouter, ButterKnife's click flag and the EventBus, so it must
        // run before any activity is built.
        AppServer server = TestSupport.startServer();
        System.out.println("[start] server " + server.baseUrl());
        // The permissions are granted before StartActivity is set up, so they are already in place
        // when it checks them.
        TestSupport.grantStartPermissions();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Waits up to 5000 ms for any request to reach the server; the result of idleUntil is not
        // checked, so a silent server only delays the first print.
        TestSupport.idleUntil(() -> !server.calls().isEmpty(), 5000);
        print(start);
        Intent next = null;
        // At most 100 rounds of 100 ms of simulated looper time, 10 seconds in all, stopping at
        // the first Intent StartActivity started.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(start).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("StartActivity did not go on");
        }
        // Robolectric does not launch the next screen by itself, so MainActivity is built here
        // from the captured Intent and sees its extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        print(main);
        server.close();
    }

    private static void print(Activity activity) {
        System.out.println("[screen] " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), activity, "  ");
    }

    /**
     * Prints one line for each visible view that has an app id or is a TextView, then recurses
     * into a ViewGroup's children; a view that is not VISIBLE returns early, which hides its whole
     * subtree.
     */
    private static void print(View view, Activity activity, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids whose top byte is 0x7f, the package id of the app's own resources, are named;
        // for example 0x7f0a0012 >>> 24 is 0x7f, while framework or generated ids give null.
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                ? activity.getResources().getResourceEntryName(view.getId()) : null;
        if (id != null || view instanceof TextView) {
            StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
            if (id != null) {
                line.append(" #").append(id);
            }
            if (view instanceof TextView) {
                line.append(" \"").append(((TextView) view).getText()).append('"');
            }
            // An ImageView is not a TextView, so it is printed only when it has an app id; the tag
            // tells whether a drawable has been set.
            if (view instanceof ImageView) {
                line.append(((ImageView) view).getDrawable() != null ? " [image]" : " [empty]");
            }
            if (view.isSelected()) {
                line.append(" (selected)");
            }
            System.out.println(line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The same indent is passed down, so the output stays flat rather than nested.
                print(group.getChildAt(i), activity, indent);
            }
        }
    }
}
