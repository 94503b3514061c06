/*
 * Robolectric tests that drive a member's headline application against a stub AppServer: applying,
 * filling and sending the personal form with pictures, and the status screen for pending, refused
 * and passed applications. setUp starts a fresh server, adds and logs in one member, and puts
 * me.png in the gallery. Each test finishes with tearDown closing that server. openHeadLine walks
 * from the main screen through settings to the headline page and is the way into every flow. Tests
 * that need an application already on file seed it into server.store through submitted(), holding
 * the store's lock, before opening the page.
 */
package com.ixvetor.mine;

import static com.ixvetor.mine.EditProfileTest.pick;
import static com.ixvetor.mine.MineScreens.addMember;
import static com.ixvetor.mine.MineScreens.logIn;
import static com.ixvetor.mine.MineScreens.next;
import static com.ixvetor.mine.MineScreens.startServer;
import static com.ixvetor.mine.MineScreens.tap;
import static com.ixvetor.mine.MineScreens.waitCalls;
import static com.ixvetor.mine.MineScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.editor.TestSupport;
import com.ixvetor.editor.ui.MainActivity;
import com.ixvetor.mine.ui.activity.CheckTopTenStateActivity;
import com.ixvetor.mine.ui.activity.HeadLineActivity;
import com.ixvetor.mine.ui.activity.SelectTopTenTypeActivity;
import com.ixvetor.mine.ui.activity.SettingActivity;
import com.ixvetor.mine.ui.activity.SubscriberNumActivity;
import com.ixvetor.stubserver.AppServer;
import com.ixvetor.stubserver.Member;
import com.luck.picture.lib.PictureSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HeadLineTest {

    /**
     * A new server per test, so applications never leak from one test into the next; tearDown
     * closes it.
     */
    private AppServer server;
    private Member me;

    @Before
    public void setUp() throws IOException {
        server = startServer();
        // The phone number here is the same one typed into the form's phone field in the personal
        // application test.
        me = addMember(server, "13800000601", "小明");
        logIn(server, me);
        // The picker helpers below select by this file name, so it must be in the gallery before
        // any form asks for a picture.
        MineScreens.pictureInGallery("me.png");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Waits for the member-info call before tapping settings and for the headline query before
     * returning. Callers therefore get a page that has already heard from the server and may have
     * decided to jump to another screen.
     */
    private HeadLineActivity openHeadLine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, com.ixvetor.editor.R.id.img_mine);
        waitCalls(server, "member_getMemberInfoPageDetail.do");
        tap(main, R.id.iv_setting);
        SettingActivity settings = next(SettingActivity.class);
        tap(settings, R.id.rl_member_headline);
        HeadLineActivity headLine = next(HeadLineActivity.class);
        waitCalls(server, "tophrtt_getTopHrtt.do");
        return headLine;
    }

    /** Taps a picture field of the form and picks me.png. */
    private static void pickInto(SubscriberNumActivity form, int id) {
        pickInto(form, form.findViewById(id));
    }

    /**
     * Taps the field, takes the intent that tap started, builds the picker from it and picks
     * me.png. It then hands the picker's result code and intent back to the form as an activity
     * result. Separately built Robolectric activities don't pass results to each other, so without
     * receiveResult the form would never see the pick.
     */
    private static void pickInto(SubscriberNumActivity form, View field) {
        tap(field);
        Intent pickIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pickIntent).setup().get();
        pick(picker, "me.png");
        shadowOf(form).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * The cast assumes the id names an EditText; any other view fails with ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void aPersonalApplicationIsSubmittedAndWaitsForReview() {
        HeadLineActivity headLine = openHeadLine();
        // Apply first checks the member on the server; only after that call does the headline page
        // finish and open the type choice.
        tap(headLine.findViewById(R.id.btn_apply));
        waitCalls(server, "tophrtt_memberCheck.do");
        waitFor("type page", headLine::isFinishing);
        SelectTopTenTypeActivity type = next(SelectTopTenTypeActivity.class);
        tap(type, R.id.rl_personal);
        SubscriberNumActivity form = next(SubscriberNumActivity.class);

        // without the pictures the form asks for them
        type(form, R.id.et_dyh_name, "小明的旅行");
        type(form, R.id.et_username, "王小明");
        type(form, R.id.et_id_number, "110101199001011234");
        type(form, R.id.et_phone, "13800000601");
        tap(form, R.id.btn_submit);
        // Name, ID and phone are filled but no picture is, so the first thing the form asks for is
        // the avatar, and nothing reaches the server.
        assertEquals(form.getString(R.string.tth_add_avatar), ShadowToast.getTextOfLatestToast());
        assertFalse(server.calls().contains("tophrtt_addTopHrttInformation.do"));

        pickInto(form, R.id.iv_subscriber_avator);
        pickInto(form, R.id.iv_upload_idcard);
        // a further picture, added and deleted in the viewer, is gone
        GridView grid = form.findViewById(R.id.rv_auxiliary_data);
        // Before any pick, the grid holds just one cell, the add cell, which the next pick goes
        // into.
        waitFor("add cell", () -> grid.getChildCount() == 1);
        pickInto(form, grid.getChildAt(0).findViewById(R.id.iv_auxiliary_data));
        waitFor("picture", () -> grid.getChildCount() == 2);
        // After the delete, an adapter count of 1 means only the add cell is left.
        deleteFirst(grid);
        assertEquals(1, grid.getAdapter().getCount());
        // the picks are compressed in the background; the form asks for them until they are ready
        waitFor("pictures ready", () -> {
            // Each attempt clears the toasts and taps submit. The wait ends on the first tap that
            // shows no toast, and that tap is the one that really sends the form.
            ShadowToast.reset();
            tap(form, R.id.btn_submit);
            return ShadowToast.shownToastCount() == 0;
        });
        waitFor("submitted", form::isFinishing);
        assertTrue(type.isFinishing());
        JSONObject app;
        // Reads the stored application while holding the store's monitor, as every store access in
        // these tests does.
        synchronized (server.store) {
            app = server.store.topHrtt.get(me.memberId);
        }
        assertEquals("1", app.getString("auditStatus"));
        assertEquals("1", app.getString("auditType"));
        assertEquals("小明的旅行", app.getString("subscribeName"));
        // Both pictures come back as URLs under the server's /files/ path, so the form uploaded
        // them before sending.
        assertTrue(app.getString("headPortrait").startsWith(server.url("/files/")));
        assertTrue(app.getString("idPhoto").startsWith(server.url("/files/")));
        CheckTopTenStateActivity state = next(CheckTopTenStateActivity.class);
        // A pending application's status page has neither a retry nor a copy button; findViewById
        // returns null for both.
        assertTrue(state.findViewById(R.id.btn_dyh_retry) == null && state.findViewById(R.id.btn_copy_url) == null);

        // the headline page now goes straight to the status
        HeadLineActivity again = openHeadLine();
        waitFor("status", again::isFinishing);
        next(CheckTopTenStateActivity.class);
    }

    /**
     * Builds an application with every field set to "x", then overrides the id, subscriber name
     * and type, and stores it under this member. auditTopHrtt passes it only when status is "2";
     * any other value, such as "0", refuses it with refuseExplain. The returned object is the one
     * in the store, so callers that change it must hold the lock.
     */
    private JSONObject submitted(String status, String refuseExplain) {
        synchronized (server.store) {
            JSONObject app = new JSONObject(true);
            for (String k : new String[]{"auditType", "subscribeName", "idName", "idNumber", "telphoneNumber",
                    "headPortrait", "idPhoto"}) {
                app.put(k, "x");
            }
            app.put("topHrttId", server.store.newId());
            app.put("subscribeName", "小明的旅行");
            app.put("auditType", "1");
            server.store.topHrtt.put(me.memberId, app);
            server.store.auditTopHrtt(me.memberId, "2".equals(status), refuseExplain);
            return app;
        }
    }

    @Test
    public void aRefusedApplicationCanBeGivenUp() {
        // "0" is not "2", so this seeds a refused application with that reason, which the status
        // page shows.
        submitted("0", "证件照片不清晰");
        HeadLineActivity headLine = openHeadLine();
        waitFor("status", headLine::isFinishing);
        CheckTopTenStateActivity state = next(CheckTopTenStateActivity.class);
        assertEquals("证件照片不清晰", ((TextView) state.findViewById(R.id.tv_what_happen)).getText().toString());

        // "retry" reopens the form with what was sent
        tap(state, R.id.btn_dyh_retry);
        SubscriberNumActivity form = next(SubscriberNumActivity.class);
        assertEquals("小明的旅行", ((TextView) form.findViewById(R.id.et_dyh_name)).getText().toString());
        // Retry opens the form and closes the status page.
        assertTrue(state.isFinishing());

        // "give up" withdraws it
        HeadLineActivity again = openHeadLine();
        waitFor("status", again::isFinishing);
        state = next(CheckTopTenStateActivity.class);
        tap(state, R.id.btn_dyh_give_up);
        // Give up calls the reset endpoint. Once the page finishes, the member's application is
        // gone from the store.
        waitCalls(server, "tophrtt_resetTopHrttAudit.do");
        CheckTopTenStateActivity shown = state;
        waitFor("given up", shown::isFinishing);
        synchronized (server.store) {
            assertFalse(server.store.topHrtt.containsKey(me.memberId));
        }
    }

    @Test
    public void aRetriedApplicationDropsThePictureOpenedInTheViewer() {
        JSONObject app = submitted("0", "证件照片不清晰");
        // Adds two audit pictures to the stored record while holding the lock, because the object
        // lives in the server's store.
        synchronized (server.store) {
            app.put("topHrttAuidtImg", Arrays.asList(server.url("/files/a.png"), server.url("/files/b.png")));
        }
        HeadLineActivity headLine = openHeadLine();
        waitFor("status", headLine::isFinishing);
        tap(next(CheckTopTenStateActivity.class), R.id.btn_dyh_retry);
        SubscriberNumActivity form = next(SubscriberNumActivity.class);
        GridView grid = form.findViewById(R.id.rv_auxiliary_data);
        // Three cells: the two stored pictures plus the add cell.
        waitFor("pictures", () -> grid.getChildCount() == 3);

        // the first picture, opened and deleted in the viewer, leaves the second
        deleteFirst(grid);
        // The adapter now holds b.png and the add cell, with b.png first.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(server.url("/files/b.png"), grid.getAdapter().getItem(0));

        // a picture added goes up at once, and the application is sent again with its URL
        waitFor("add cell", () -> grid.getChildCount() == 2);
        // With one picture left, the add cell is at index 1.
        pickInto(form, grid.getChildAt(1).findViewById(R.id.iv_auxiliary_data));
        // On a retried form a new picture is uploaded as soon as it is picked, not at submit time.
        waitCalls(server, "uploadImg_uploadImg.do");
        // The condition never holds, so this idles for the whole 1000 limit and gives the upload
        // response time to reach the form before submit.
        TestSupport.idleUntil(() -> false, 1000);
        tap(form, R.id.btn_submit);
        waitFor("sent again", form::isFinishing);
        synchronized (server.store) {
            JSONArray pictures = server.store.topHrtt.get(me.memberId).getJSONArray("topHrttAuidtImg");
            // The resent list keeps the surviving b.png first and adds the new upload's URL after
            // it; the deleted a.png is not sent.
            assertEquals(2, pictures.size());
            assertEquals(server.url("/files/b.png"), pictures.getString(0));
            assertTrue(pictures.getString(1), pictures.getString(1).startsWith(server.url("/files/")));
        }
    }

    /** Opens the grid's first picture in the viewer and deletes it there. */
    private static void deleteFirst(GridView grid) {
        tap(grid.getChildAt(0).findViewById(R.id.iv_auxiliary_data));
        ArrayList<View> delete = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
        tap(delete.get(0));
    }

    @Test
    public void aPassedApplicationShowsItsAdminAddress() {
        // Status "2" makes auditTopHrtt pass the application.
        JSONObject app = submitted("2", null);
        HeadLineActivity headLine = openHeadLine();
        waitFor("status", headLine::isFinishing);
        CheckTopTenStateActivity state = next(CheckTopTenStateActivity.class);
        TextView url = state.findViewById(R.id.tv_url);
        // The expected admin address is the server URL plus /tophrtt/admin/ and the stored
        // topHrttId.
        String admin = server.url("/tophrtt/admin/" + app.getString("topHrttId"));
        // The address is waited for, not asserted at once, because the page fills it in after a
        // server reply.
        waitFor("admin url", () -> admin.equals(url.getText().toString()));
        assertTrue(((TextView) state.findViewById(R.id.tv_desc)).getText().toString().contains("小明的旅行"));
        tap(state, R.id.btn_copy_url);
        // Copy places exactly the admin address on the system clipboard.
        assertEquals(admin, ((ClipboardManager) state.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }
}
