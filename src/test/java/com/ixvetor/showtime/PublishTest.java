/*
 * Runs the editor's publish flow end to end under Robolectric, against an AppServer that setUp
 * starts and tearDown closes for each test. A test builds NormalEditAty with picked media, sets a
 * title through EditActivity, opens PublishSettingActivity, taps publish, and then checks what the
 * server's store holds and what the app's lists, toasts and drafts show. The helpers must run in
 * order: newArticle waits for the article cache to get an id, setTitle must come before
 * openSettings, and publish needs both activities to be finishing. Server failures are injected by
 * replacing endpoint handlers with server.on.
 */
package com.ixvetor.showtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.common.ui.aty.ArticleWebActivity;
import com.ixvetor.editor.TestSupport;
import com.ixvetor.editor.ui.MainActivity;
import com.ixvetor.libs.net.NetManager;
import com.ixvetor.showtime.ui.aty.EditActivity;
import com.ixvetor.showtime.ui.aty.NormalEditAty;
import com.ixvetor.showtime.ui.aty.PublishSettingActivity;
import com.ixvetor.stubserver.ApiError;
import com.ixvetor.stubserver.AppServer;
import com.ixvetor.stubserver.Member;
import com.luck.picture.lib.PictureSelectorActivity;
import com.tencent.liteav.demo.shortvideo.editor.TCVideoEditerActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    private AppServer server;
    /**
     * The member signed in by EditorSteps.login; its memberId is what the stored article's
     * memberId must equal.
     */
    private Member author;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // The base URL is pointed at this test's server before the login step, so app requests
        // made through NetManager reach it from the first call on.
        NetManager.getInstance().setBaseUrl(server.baseUrl());
        author = EditorSteps.login(server);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void passwordArticleIsUploadedStoredReadBackAndEdited() throws Exception {
        // Two photos are picked, so the server later holds two items; after reopening, the
        // editor's list reports three adapter entries for those two items.
        ActivityController<NormalEditAty> editing = newArticle(false, EditorSteps.photo("cover.png", 0x3366cc), EditorSteps.photo("p.png", 0x993300));
        // The cache's custom info id is the key the server's store files this article under, so
        // every later store lookup in this test uses it.
        String id = NewArticleTest.articleCache().getCustomInfoId();
        setTitle(editing.get(), "我的游记");
        ActivityController<PublishSettingActivity> settingsScreen = openSettings(editing.get());
        PublishSettingActivity settings = settingsScreen.get();

        settings.findViewById(R.id.tv_privacy_setting).performClick();
        // The main looper is idled after each click so the privacy menu shows and the password
        // dialog's fragment transaction commits before findFragmentByTag looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.check_encrypt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment pwd = (DialogFragment) settings.getFragmentManager().findFragmentByTag("menudialog2");
        ((EditText) pwd.getView().findViewById(R.id.edit_pwd)).setText("1234");
        pwd.getView().findViewById(R.id.tv_corfim).performClick();
        assertEquals("加密", ((TextView) settings.findViewById(R.id.tv_privacy_setting)).getText().toString());
        ((android.widget.CompoundButton) settings.findViewById(R.id.switch_button_1)).setChecked(true);
        // Idling for one second also runs main-looper tasks that were posted with a delay, not
        // only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        publish(settingsScreen, editing);
        assertTrue(EditorSteps.idle(() -> server.store.articles.containsKey(id)));

        JSONObject a = server.store.articles.get(id);
        assertEquals(author.memberId, a.getString("memberId"));
        assertEquals("我的游记", a.getString("infoTitle"));
        // An encrypted article is stored with isPublic -1 and the password typed into the dialog;
        // switching to public later turns these into 1 and an empty password.
        assertEquals(-1, a.getIntValue("isPublic"));
        assertEquals("1234", a.getString("custominfoPwd"));
        assertEquals("1", a.getString("isAward"));
        JSONArray items = a.getJSONArray("items");
        assertEquals(2, items.size());
        for (int i = 0; i < 2; i++) {
            // Each item's image URL and the cover URL must return a non-empty body, which shows
            // the files were uploaded and are served back, not only named.
            assertTrue(fetch(items.getJSONObject(i).getString("imgUrl")) > 0);
        }
        assertTrue(fetch(a.getString("coverImage")) > 0);

        // my published list opens it in the article view, whose "edit" opens it again from the server
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping img_mine shows the my page; page 1 of its inner pager is the published list,
        // which must hold exactly this one article.
        main.findViewById(com.ixvetor.editor.R.id.img_mine).performClick();
        RecyclerView published = myPage(main, 1).findViewById(com.ixvetor.mine.R.id.recyclerview);
        assertTrue(EditorSteps.idle(() -> published.getChildCount() == 1
                && published.getChildAt(0).findViewById(com.ixvetor.mine.R.id.tv_content) != null));
        published.getChildAt(0).findViewById(com.ixvetor.mine.R.id.tv_content).performClick();
        // Reading the started intent from the shadow takes it off the queue, so it can be checked
        // and then used to build the article view.
        Intent view = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ArticleWebActivity.class.getName(), view.getComponent().getClassName());
        ArticleWebActivity web = Robolectric.buildActivity(ArticleWebActivity.class, view).setup().get();
        assertEquals(View.VISIBLE, web.findViewById(R.id.tv_edit).getVisibility());
        web.findViewById(R.id.tv_edit).performClick();
        Intent edit = EditorSteps.nextStarted(web);
        // The article view's edit button starts the editor with edit_type 1, and the editor then
        // loads the article from the server instead of from picked files.
        assertEquals(1, edit.getIntExtra("edit_type", 0));
        ActivityController<NormalEditAty> editingAgain = Robolectric.buildActivity(NormalEditAty.class, edit).setup();
        NormalEditAty again = editingAgain.get();
        TextView title = again.findViewById(R.id.editText);
        // The title arrives only after the server answers, so the check passes through
        // EditorSteps.idle rather than reading the view at once.
        assertTrue(EditorSteps.idle(() -> "我的游记".contentEquals(title.getText())));
        android.support.v7.widget.RecyclerView list = again.findViewById(R.id.swipe_rv);
        assertEquals(3, list.getAdapter().getItemCount());

        setTitle(again, "我的游记（修订）");
        ActivityController<PublishSettingActivity> settingsScreen2 = openSettings(again);
        PublishSettingActivity settings2 = settingsScreen2.get();
        // The reopened settings still show the encrypted state, read back from the stored article.
        assertEquals("加密", ((TextView) settings2.findViewById(R.id.tv_privacy_setting)).getText().toString());
        settings2.findViewById(R.id.check_public).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        publish(settingsScreen2, editingAgain);
        assertTrue(EditorSteps.idle(() -> "我的游记（修订）".equals(server.store.articles.get(id).getString("infoTitle"))));
        assertEquals(1, server.store.articles.get(id).getIntValue("isPublic"));
        // Publishing as public clears the stored password to an empty string; the item count stays
        // two, so editing replaced items rather than adding to them.
        assertEquals("", server.store.articles.get(id).getString("custominfoPwd"));
        assertEquals(2, server.store.articles.get(id).getJSONArray("items").size());
        // The second publish must go through the update endpoint, since the article already exists
        // on the server.
        assertTrue(server.calls().contains("custominfo_updateCustominfo.do"));

        // now public: the recommend list ("推荐") and the author's published list hold it
        String session = com.ixvetor.common.storage.UserInfoStore.getSessionCode(settings2);
        // The raw response text must contain the id in quotes, which matches it as a JSON string
        // value and not as part of a longer id.
        assertTrue(post("custominfo_queryRecommendListCustominfo.do", "{\"custominfo\":{\"channelId\":\"1\"}}", "").contains("\"" + id + "\""));
        assertTrue(post("custominfo_queryListCustominfoByMyPublish.do", "{\"lastId\":\"\"}", session).contains("\"" + id + "\""));
    }

    @Test
    public void myPublishedListShowsTheUploadingRowThenThePublishedArticle() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.ixvetor.editor.R.id.img_mine).performClick();
        RecyclerView published = myPage(main, 1).findViewById(com.ixvetor.mine.R.id.recyclerview);
        // Before anything is published, the my-publish query has been made and the list shows a
        // single tv_no_message row.
        assertTrue(EditorSteps.idle(() -> server.calls().contains("custominfo_queryListCustominfoByMyPublish.do")
                && published.getChildCount() == 1 && published.getChildAt(0).findViewById(com.ixvetor.mine.R.id.tv_no_message) != null));

        ActivityController<NormalEditAty> editing = newArticle(false, EditorSteps.photo("cover.png", 0x3366cc));
        String id = NewArticleTest.articleCache().getCustomInfoId();
        setTitle(editing.get(), "新游记");
        publish(openSettings(editing.get()), editing);

        // while the upload runs: a placeholder row with the title and the spinner instead of the time
        layout(published);
        View uploading = published.getChildAt(0);
        assertEquals("新游记", ((TextView) uploading.findViewById(com.ixvetor.mine.R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, uploading.findViewById(com.ixvetor.mine.R.id.img_loading).getVisibility());
        assertEquals(View.GONE, uploading.findViewById(com.ixvetor.mine.R.id.tv_time).getVisibility());
        // The placeholder row is shown while the store does not yet hold the article, so it is
        // built from local data and not from the server.
        assertTrue(!server.store.articles.containsKey(id));

        // published: the list reloads and shows the server's article
        assertTrue(EditorSteps.idle(() -> {
            // Each poll lays the list out again, because the rows change as the upload ends and
            // the list reloads.
            layout(published);
            // between the upload's end and the list's answer, row 0 is the empty row (no spinner): not there yet
            View row = published.getChildAt(0);
            View loading = row == null ? null : row.findViewById(com.ixvetor.mine.R.id.img_loading);
            // All four conditions are needed: the stored article, a single row, and a row whose
            // spinner is gone and whose time is shown, which the placeholder and empty rows never
            // show together.
            return server.store.articles.containsKey(id) && published.getChildCount() == 1 && loading != null
                    && loading.getVisibility() == View.GONE
                    && row.findViewById(com.ixvetor.mine.R.id.tv_time).getVisibility() == View.VISIBLE;
        }));
        assertEquals("新游记", ((TextView) published.getChildAt(0).findViewById(com.ixvetor.mine.R.id.tv_content)).getText().toString());
    }

    /** The root view of the my page's pager page (0 drafts, 1 published, 2 collected). */
    private static View myPage(MainActivity main, int index) {
        ViewPager outer = main.findViewById(com.ixvetor.editor.R.id.viewpager);
        Fragment my = ((FragmentPagerAdapter) outer.getAdapter()).getItem(outer.getAdapter().getCount() - 1);
        ViewPager pager = my.getView().findViewById(com.ixvetor.mine.R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static void layout(View v) {
        // Exact specs of 1080 by 4000 give the list a fixed size, so it lays out its rows without
        // depending on the window.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    @Test
    public void videoPickedInTheAlbumGoesThroughTheUploadServiceAndItsIdIsStored() throws Exception {
        ActivityController<NormalEditAty> editing = newArticle(false, EditorSteps.photo("cover.png", 0x3366cc));
        NormalEditAty editor = editing.get();
        String id = NewArticleTest.articleCache().getCustomInfoId();

        // the header album lists the device's videos too; the picked one goes through the video editor
        EditorSteps.video("clip.mp4");
        editor.findViewById(R.id.img_album).performClick();
        Intent pickIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        ActivityController<PictureSelectorActivity> picker = Robolectric.buildActivity(PictureSelectorActivity.class, pickIntent).setup();
        com.ixvetor.mine.EditProfileTest.pick(picker.get(), "clip.mp4");
        // The picker's result code and intent are handed back to the editor as the answer to the
        // album request, which makes the editor start the video editor.
        shadowOf(editor).receiveResult(pickIntent, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        picker.pause().stop().destroy();
        Intent videoIntent = EditorSteps.nextStarted(editor);
        assertEquals(TCVideoEditerActivity.class.getName(), videoIntent.getComponent().getClassName());
        // The video editor is only built and destroyed; idling the looper then lets the editor
        // handle the picked clip before the title is set.
        Robolectric.buildActivity(TCVideoEditerActivity.class, videoIntent).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        setTitle(editor, "一段视频");
        publish(openSettings(editor), editing);
        assertTrue(EditorSteps.idle(() -> server.store.articles.containsKey(id)));

        JSONObject item = server.store.articles.get(id).getJSONArray("items").getJSONObject(0);
        // A video item is stored with vodType "2" and a vodId that the server's video store knows,
        // a fetchable vodUrl and a vodImg on the local server.
        assertEquals("2", item.getString("vodType"));
        assertNotNull(server.store.videos.get(item.getString("vodId")));
        assertTrue(fetch(item.getString("vodUrl")) > 0);
        assertTrue(item.getString("vodImg").startsWith("http://127.0.0.1"));
    }

    @Test
    public void failedImageUploadIsReportedAndNothingIsStored() throws Exception {
        // The image upload endpoint now fails with this message, so publishing stops before the
        // article is added.
        server.on("uploadImg_uploadImg.do", r -> {
            throw ApiError.fail("存储空间不足");
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The my page is shown before publishing, so its lists exist when the failure comes back.
        main.findViewById(com.ixvetor.editor.R.id.img_mine).performClick();
        ActivityController<NormalEditAty> editing = newArticle(false, EditorSteps.photo("cover.png", 0x3366cc));
        String id = NewArticleTest.articleCache().getCustomInfoId();
        setTitle(editing.get(), "标题");
        publish(openSettings(editing.get()), editing);
        assertTrue(EditorSteps.idle(() -> "发布失败,保存到草稿...".equals(ShadowToast.getTextOfLatestToast())));
        // Both the general failure toast and the server's own message must have been shown.
        assertTrue(ShadowToast.showedToast("存储空间不足"));
        // the article stays in my drafts
        assertTrue(EditorSteps.idle(() -> EditSectionsTest.drafts().getDraftByKey(id) != null));
        // Nothing reached the store, because the add request never ran after the upload failed.
        assertTrue(server.store.articles.isEmpty());
    }

    @Test
    public void refusedPublishKeepsTheArticleInMyDrafts() throws Exception {
        // Here uploads succeed and only the add request is refused, so the failure comes at the
        // last step.
        server.on("custominfo_addCustominfo.do", r -> {
            throw ApiError.fail("发布失败");
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.ixvetor.editor.R.id.img_mine).performClick();
        ActivityController<NormalEditAty> editing = newArticle(false, EditorSteps.photo("cover.png", 0x3366cc));
        String id = NewArticleTest.articleCache().getCustomInfoId();
        setTitle(editing.get(), "没发出去的");
        publish(openSettings(editing.get()), editing);
        assertTrue(EditorSteps.idle(() -> "发布失败,保存到草稿...".equals(ShadowToast.getTextOfLatestToast())));

        // the my page's published list saves it as a draft; the drafts list shows it
        assertTrue(EditorSteps.idle(() -> EditSectionsTest.drafts().getDraftByKey(id) != null));
        // The saved draft keeps the title typed before publishing.
        assertEquals("没发出去的", EditSectionsTest.drafts().getDraftByKey(id).getInfoTitle());
        // Page 0 of the my page's inner pager is the drafts list, whose first row must show the
        // same title.
        RecyclerView drafts = myPage(main, 0).findViewById(com.ixvetor.mine.R.id.recyclerview);
        assertTrue(EditorSteps.idle(() -> {
            layout(drafts);
            TextView t = drafts.getChildAt(0).findViewById(com.ixvetor.mine.R.id.tv_content);
            return t != null && "没发出去的".contentEquals(t.getText());
        }));
        assertTrue(server.store.articles.isEmpty());
    }

    @Test
    public void syncSwitchFollowsTheHeadlineAccount() throws Exception {
        NormalEditAty editor = newArticle(false, EditorSteps.photo("cover.png", 0x3366cc)).get();
        setTitle(editor, "同步");
        PublishSettingActivity settings = openSettings(editor).get();
        android.widget.CompoundButton sync = settings.findViewById(R.id.switch_button_3);
        // The switch is only usable once it has become enabled, so the test waits for that before
        // checking it.
        assertTrue(EditorSteps.idle(sync::isEnabled));
        // Checking the switch while the author has no topHrtt entry brings up this AlertDialog
        // instead of keeping it on.
        sync.setChecked(true);
        android.app.AlertDialog ask = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("您还没入驻头条号，是否现在入驻？", shadowOf(ask).getMessage().toString());
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the positive answer, the switch is off again and HeadLineActivity has been
        // started.
        assertTrue(!sync.isChecked());
        assertEquals("com.ixvetor.mine.ui.activity.HeadLineActivity",
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // a passed application: the switch comes on by itself and the article goes public
        JSONObject passed = new JSONObject();
        passed.put("auditStatus", "2");
        // A topHrtt entry with auditStatus "2" for the author is what makes the reopened settings
        // turn the switch on and show the article as public.
        server.store.topHrtt.put(author.memberId, passed);
        PublishSettingActivity again = openSettings(editor).get();
        android.widget.CompoundButton sync2 = again.findViewById(R.id.switch_button_3);
        assertTrue(EditorSteps.idle(sync2::isChecked));
        assertEquals("公开", ((TextView) again.findViewById(R.id.tv_privacy_setting)).getText().toString());
    }

    @Test
    public void titleIsRequiredBeforePublishSettings() throws Exception {
        NormalEditAty editor = newArticle(false, EditorSteps.photo("cover.png", 0x3366cc)).get();
        editor.findViewById(R.id.tv_right).performClick();
        // Without a title, tv_right only shows this toast and starts no activity, so openSettings
        // would not find PublishSettingActivity.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(editor).getNextStartedActivity());
    }

    /**
     * Every call here passes false for video; the paths go into selectedImgs, and the method
     * returns only once the article cache has a custom info id, which callers read next.
     */
    private ActivityController<NormalEditAty> newArticle(boolean video, String... paths) {
        ArrayList<String> picked = new ArrayList<>();
        for (String p : paths) {
            picked.add(p);
        }
        Intent open = new Intent().putStringArrayListExtra("selectedImgs", picked).putExtra("isVideo", video);
        // The intent names the editor's package and class explicitly, as a started intent would.
        open.setClassName("com.ixvetor.editor", NormalEditAty.class.getName());
        ActivityController<NormalEditAty> editor = Robolectric.buildActivity(NormalEditAty.class, open).setup();
        assertTrue(EditorSteps.idle(() -> NewArticleTest.articleCache() != null && NewArticleTest.articleCache().getCustomInfoId() != null));
        return editor;
    }

    private static void setTitle(NormalEditAty editor, String text) {
        // Tapping the title field starts EditActivity for a result; the editor's title changes
        // only once receiveResult delivers that activity's result.
        editor.findViewById(R.id.editText).performClick();
        Intent titleIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        EditActivity title = Robolectric.buildActivity(EditActivity.class, titleIntent).setup().get();
        ((EditText) title.findViewById(R.id.et_sign)).setText(text);
        title.findViewById(R.id.tv_right).performClick();
        shadowOf(editor).receiveResult(titleIntent, shadowOf(title).getResultCode(), shadowOf(title).getResultIntent());
    }

    private static ActivityController<PublishSettingActivity> openSettings(NormalEditAty editor) {
        editor.findViewById(R.id.tv_right).performClick();
        // A one-slot array lets the lambda store the intent it polled, since lambdas can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // Each poll takes the next started intent off the queue, so intents for other activities
        // are dropped until the settings activity's intent turns up.
        assertTrue(EditorSteps.idle(() -> (next[0] = shadowOf(editor).getNextStartedActivity()) != null
                && PublishSettingActivity.class.getName().equals(next[0].getComponent().getClassName())));
        return Robolectric.buildActivity(PublishSettingActivity.class, next[0]).setup();
    }

    /** Taps 发布: the publish settings and the editor close, and are destroyed as on a device. */
    private static void publish(ActivityController<PublishSettingActivity> settings, ActivityController<NormalEditAty> editor) {
        settings.get().findViewById(R.id.tv_publish).performClick();
        assertTrue(settings.get().isFinishing() && editor.get().isFinishing());
        // Robolectric does not destroy an activity when it finishes, so both are driven through
        // pause, stop and destroy to run their teardown callbacks as a device would.
        settings.pause().stop().destroy();
        editor.pause().stop().destroy();
    }

    /** What a list screen gets from the server for this request. */
    private String post(String action, String body, String session) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL(server.baseUrl() + action).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        // The session goes in the sessionCode header; the two list queries above send either the
        // author's code or an empty string.
        c.setRequestProperty("sessionCode", session);
        c.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // HttpURLConnection throws here if the server answers with an error status, so a refused
        // query fails the test instead of returning text.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    private static int fetch(String url) throws Exception {
        // Returns the body's length in bytes: 0 for an empty body, and an exception if the URL
        // cannot be read.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes().length;
        }
    }
}
