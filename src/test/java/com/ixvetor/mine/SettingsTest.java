/*
 * Exercises the settings screen opened through MineScreens.openSettings. The font page saves a new
 * size and reports it back, the about and privacy rows open web pages, changing the password
 * depends on a bound phone, and logging out clears the stored member. FontSizeChangedHeard counts
 * events posted on the default EventBus while it is registered. The font test drives the seek
 * bar's listener directly and hands the font page's result to settings through the shadow's
 * receiveResult.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvetor.common.storage.PublicSettings;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.common.ui.base.BaseIxvetorWebActivity;
import com.ixvetor.editor.ui.MainActivity;
import com.ixvetor.libs.event.FontSizeChangedEvent;
import com.ixvetor.mine.ui.activity.FontActivity;
import com.ixvetor.mine.ui.activity.SettingActivity;
import com.ixvetor.stubserver.AppServer;
import com.ixvetor.stubserver.Member;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private AppServer server;

    @Before
    public void setUp() {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.close();
    }


    public static class FontSizeChangedHeard {
        int count;

        @Subscribe
        public void on(FontSizeChangedEvent event) {
            count++;
        }
    }

    @Test
    public void fontSizeIsSavedAndShownInSettings() {
        SettingActivity settings = MineScreens.openSettings(server, addMember(server, "13800000101", "小明"));
        TextView label = settings.findViewById(R.id.font_size_tv);
        // A new member sees 标准, and the seek bar on the font page starts at the matching mark, 33.
        assertEquals("标准", label.getText().toString());

        tap(settings, R.id.rl_member_font);
        Intent started = shadowOf(settings).getNextStartedActivityForResult().intent;
        FontActivity font = Robolectric.buildActivity(FontActivity.class, started).setup().get();
        SeekBar bar = font.findViewById(R.id.myCustomSeekBar);
        assertEquals(33, bar.getProgress());
        FontSizeChangedHeard heard = new FontSizeChangedHeard();
        EventBus.getDefault().register(heard);
        try {
            // a drag released between the marks 33 and 67, nearer 67
            bar.setProgress(55);
            // Calling the listener's onStopTrackingTouch stands for the release. 55 lies 12 from
            // 67 and 22 from 33, so size "2" is expected.
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        } finally {
            EventBus.getDefault().unregister(heard);
        }
        assertEquals("2", PublicSettings.getFontSize(font));
        assertEquals(1, heard.count);
        // The preview is reloaded with the new size, which appears as 20px in the loaded HTML.
        assertTrue(shadowOf((android.webkit.WebView) font.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("20px"));

        font.onBackPressed();
        // Back returns result code 1, and settings must receive it to change its label from 标准 to
        // 中.
        assertEquals(1, shadowOf(font).getResultCode());
        shadowOf(settings).receiveResult(started, 1, null);
        assertEquals("中", label.getText().toString());
    }

    @Test
    public void aboutUsAndPrivacyOpenTheirPages() {
        SettingActivity settings = MineScreens.openSettings(server, addMember(server, "13800000102", "小明"));
        tap(settings, R.id.rl_member_about_us);
        Intent about = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaseIxvetorWebActivity.class.getName(), about.getComponent().getClassName());
        assertTrue(about.getStringExtra("url").endsWith("/mw/aboutUs.do"));
        tap(settings, R.id.rl_member_privacy);
        Intent privacy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(privacy.getStringExtra("url").endsWith("/mw/privacyAgreement.do"));
        assertEquals("隐私协议", privacy.getStringExtra("title"));
    }

    @Test
    public void changePasswordAsksToBindAPhoneFirst() {
        Member me = addMember(server, "13800000103", "小明");
        SettingActivity settings = MineScreens.openSettings(server, me);
        // With a phone on record, the change-password screen opens directly.
        tap(settings, R.id.rl_member_change_pwd);
        assertEquals("com.ixvetor.login.ui.ChangePassWordActitivy",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // a member signed in through a platform has no phone yet
        synchronized (server.store) {
            me.phone = "";
        }
        // logIn is repeated so the stored member info picks up the empty phone before the next
        // tap.
        logIn(server, me);
        tap(settings, R.id.rl_member_change_pwd);
        assertEquals("com.ixvetor.login.ui.BindPhoneActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The toast text is compared with the app's own string resource, not a literal.
        assertEquals(settings.getString(R.string.please_bind_phone), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutClearsTheStoredMemberAndTheMyPageAsksForLogin() {
        SettingActivity settings = MineScreens.openSettings(server, addMember(server, "13800000104", "小明"));
        tap(settings, R.id.btn_quit);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button cancels: the member is still logged in and settings stays open.
        tap(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(UserInfoStore.isLoggedIn(settings));
        assertFalse(settings.isFinishing());

        tap(settings, R.id.btn_quit);
        tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(settings.isFinishing());
        assertFalse(UserInfoStore.isLoggedIn(settings));
        // After logout the stored session code reads back as an empty string.
        assertEquals("", UserInfoStore.getSessionCode(settings));

        // back on the my page: no member to load, and a tap on the name asks for login
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, com.ixvetor.editor.R.id.img_mine);
        // Calls are counted after the my tab opens, so an unchanged count proves the tap on the
        // name sent nothing to the server.
        int calls = server.calls().size();
        tap(main, R.id.tv_name);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the login package is checked, not a particular screen in it.
        assertTrue(started.getComponent().getClassName().startsWith("com.ixvetor.login."));
        assertEquals(calls, server.calls().size());
    }
}
