/*
 * Tests the app's update offer against a stub server whose store holds the latest version record.
 * Each test logs a member in and opens MainActivity's mine page through startMain, then walks to
 * the settings and about screens. One test serves a newer apk and expects an offer dialog, update
 * tips, one DownloadManager request for the served url and no repeat offer on a later start. The
 * other stores no newer version and expects every tip hidden, the check button disabled and no
 * dialog shown.
 */
package com.ixvetor.mine;

import static com.ixvetor.mine.MineScreens.addMember;
import static com.ixvetor.mine.MineScreens.logIn;
import static com.ixvetor.mine.MineScreens.next;
import static com.ixvetor.mine.MineScreens.startServer;
import static com.ixvetor.mine.MineScreens.tap;
import static com.ixvetor.mine.MineScreens.waitCalls;
import static com.ixvetor.mine.MineScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.ixvetor.editor.ui.MainActivity;
import com.ixvetor.mine.ui.activity.AboutVersionActivity;
import com.ixvetor.mine.ui.activity.SettingActivity;
import com.ixvetor.stubserver.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class VersionTest {

    /**
     * A fresh stub server per test, started in setUp and closed in tearDown, so no store state
     * carries from one test to the next.
     */
    private AppServer server;

    @Before
    public void setUp() {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private MainActivity startMain() {
        // A member is added to the store and logged in before the activity is built, so the main
        // screen starts as that member.
        logIn(server, addMember(server, "13800000201", "小明"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The start's version check has to reach the server before the mine tab is tapped; the
        // first test later counts these calls.
        waitCalls(server, "baseinfo_getVersion4Android.do");
        tap(main, com.ixvetor.editor.R.id.img_mine);
        // Returns only after the mine page's member-info call has been seen, so its views are
        // filled before the caller looks at them.
        waitCalls(server, "member_getMemberInfoPageDetail.do");
        return main;
    }

    @Test
    public void aNewerVersionIsOfferedOnceAndItsApkHandedToTheDownloads() {
        String apk = server.putFile("editor-1.3.0.apk", new byte[]{'P', 'K', 3, 4}, "application/vnd.android.package-archive");
        // The store is changed while holding its monitor, the same lock any other code
        // synchronizing on the store uses.
        synchronized (server.store) {
            // Version 1.3.0 is above the 1.2.0 the about page shows in theSameVersionIsTheLatest,
            // and the apk url that putFile returned is the download the offer points to.
            server.store.setVersion(27, "1.3.0", "修复了一些问题", apk);
        }
        MainActivity main = startMain();

        // the start's check shows the offer and marks the my page's settings icon
        waitFor("offer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.3.0", shadowOf(offer).getTitle().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.right_info_tip).getVisibility());
        // The offer is dismissed with its negative button, so it stays unanswered and the settings
        // page below is still expected to mark it.
        tap(((AlertDialog) offer).getButton(DialogInterface.BUTTON_NEGATIVE));

        tap(main, R.id.iv_setting);
        SettingActivity settings = next(SettingActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.img_update_tip).getVisibility());

        // the about page says so and offers it again; "立即更新" hands the served file to the downloads
        tap(settings, R.id.rl_member_about_verson);
        AboutVersionActivity about = next(AboutVersionActivity.class);
        Button check = about.findViewById(R.id.btn_check_update);
        // The about page's check answers asynchronously, so the button's text is polled until it
        // reads the newer-version label.
        waitFor("check", () -> "发现新版本".equals(check.getText().toString()));
        assertTrue(check.isEnabled());
        Dialog again = ShadowDialog.getLatestDialog();
        // A second dialog object, not the first offer still counted as the latest, proves the
        // about page built its own offer.
        assertNotSame(offer, again);
        tap(((AlertDialog) again).getButton(DialogInterface.BUTTON_POSITIVE));
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(dm);
        assertEquals(1, downloads.getRequestCount());
        // Exactly one request, and its uri is the same url the server handed out for the apk.
        assertEquals(apk, shadowOf(downloads.getRequest(0)).getUri().toString());

        // a later start doesn't offer the version it offered already
        int dialogs = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Three calls: the first start's check, the about page's check and this second start's, so
        // the new start has answered before the shown dialogs are counted again.
        waitFor("second check", () -> server.calls().stream().filter("baseinfo_getVersion4Android.do"::equals).count() == 3);
        // An unchanged count means the second start offered nothing for the version it had already
        // offered.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theSameVersionIsTheLatest() {
        MainActivity main = startMain();
        assertEquals(View.GONE, main.findViewById(R.id.right_info_tip).getVisibility());
        tap(main, R.id.iv_setting);
        SettingActivity settings = next(SettingActivity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.img_update_tip).getVisibility());
        tap(settings, R.id.rl_member_about_verson);
        AboutVersionActivity about = next(AboutVersionActivity.class);
        Button check = about.findViewById(R.id.btn_check_update);
        waitFor("check", () -> "已是最新版本".equals(check.getText().toString()));
        // With no newer version stored, the button stays disabled once it reads the latest-version
        // label.
        assertFalse(check.isEnabled());
        assertTrue(((android.widget.TextView) about.findViewById(R.id.versionName)).getText().toString().endsWith("1.2.0"));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
