package com.ixvetor.showtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.common.ui.aty.ArticleWebActivity;
import com.ixvetor.editor.TestSupport;
import com.ixvetor.libs.net.NetManager;
import com.ixvetor.showtime.ui.aty.EditActivity;
import com.ixvetor.showtime.ui.aty.NormalEditAty;
import com.ixvetor.showtime.ui.aty.PublishSettingActivity;
import com.ixvetor.stubserver.ApiError;
import com.ixvetor.stubserver.AppServer;
import com.ixvetor.stubserver.Member;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    private AppServer server;
    private Member author;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        NetManager.getInstance().setBaseUrl(server.baseUrl());
        author = EditorSteps.login(server);
        // ButterKnife re-enables clicks with a post to the main looper; a post an earlier test left
        // behind is dropped with that test's looper, so start enabled as a fresh process does.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void passwordArticleIsUploadedStoredReadBackAndEdited() throws Exception {
        NormalEditAty editor = newArticle(false, EditorSteps.photo("cover.png", 0x3366cc), EditorSteps.photo("p.png", 0x993300));
        String id = NewArticleTest.articleCache().getCustomInfoId();
        setTitle(editor, "我的游记");
        PublishSettingActivity settings = openSettings(editor);

        settings.findViewById(R.id.tv_privacy_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.check_encrypt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment pwd = (DialogFragment) settings.getFragmentManager().findFragmentByTag("menudialog2");
        ((EditText) pwd.getView().findViewById(R.id.edit_pwd)).setText("1234");
        pwd.getView().findViewById(R.id.tv_corfim).performClick();
        assertEquals("加密", ((TextView) settings.findViewById(R.id.tv_privacy_setting)).getText().toString());
        ((android.widget.CompoundButton) settings.findViewById(R.id.switch_button_1)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        settings.findViewById(R.id.tv_publish).performClick();
        assertTrue(EditorSteps.idle(() -> server.store.articles.containsKey(id)));

        JSONObject a = server.store.articles.get(id);
        assertEquals(author.memberId, a.getString("memberId"));
        assertEquals("我的游记", a.getString("infoTitle"));
        assertEquals(-1, a.getIntValue("isPublic"));
        assertEquals("1234", a.getString("custominfoPwd"));
        assertEquals("1", a.getString("isAward"));
        JSONArray items = a.getJSONArray("items");
        assertEquals(2, items.size());
        for (int i = 0; i < 2; i++) {
            assertTrue(fetch(items.getJSONObject(i).getString("imgUrl")) > 0);
        }
        assertTrue(fetch(a.getString("coverImage")) > 0);
        assertTrue(editor.isFinishing());

        // the article view's "edit" opens it again from the server
        Intent view = new Intent(settings, ArticleWebActivity.class).putExtra("url", server.url("/custominfo/page/" + id + ".html"))
                .putExtra("customInfoId", id).putExtra("memberId", author.memberId);
        ArticleWebActivity web = Robolectric.buildActivity(ArticleWebActivity.class, view).setup().get();
        web.findViewById(R.id.tv_edit).performClick();
        Intent edit = EditorSteps.nextStarted(web);
        assertEquals(1, edit.getIntExtra("edit_type", 0));
        NormalEditAty again = Robolectric.buildActivity(NormalEditAty.class, edit).setup().get();
        TextView title = again.findViewById(R.id.editText);
        assertTrue(EditorSteps.idle(() -> "我的游记".contentEquals(title.getText())));
        android.support.v7.widget.RecyclerView list = again.findViewById(R.id.swipe_rv);
        assertEquals(3, list.getAdapter().getItemCount());

        setTitle(again, "我的游记（修订）");
        PublishSettingActivity settings2 = openSettings(again);
        assertEquals("加密", ((TextView) settings2.findViewById(R.id.tv_privacy_setting)).getText().toString());
        settings2.findViewById(R.id.check_public).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settings2.findViewById(R.id.tv_publish).performClick();
        assertTrue(EditorSteps.idle(() -> "我的游记（修订）".equals(server.store.articles.get(id).getString("infoTitle"))));
        assertEquals(1, server.store.articles.get(id).getIntValue("isPublic"));
        assertEquals("", server.store.articles.get(id).getString("custominfoPwd"));
        assertEquals(2, server.store.articles.get(id).getJSONArray("items").size());
        assertTrue(server.calls().contains("custominfo_updateCustominfo.do"));

        // now public: the recommend list ("推荐") and the author's published list hold it
        String session = com.ixvetor.common.storage.UserInfoStore.getSessionCode(settings2);
        assertTrue(post("custominfo_queryRecommendListCustominfo.do", "{\"custominfo\":{\"channelId\":\"1\"}}", "").contains("\"" + id + "\""));
        assertTrue(post("custominfo_queryListCustominfoByMyPublish.do", "{\"lastId\":\"\"}", session).contains("\"" + id + "\""));
    }

    @Test
    public void videoGoesThroughTheUploadServiceAndItsIdIsStored() throws Exception {
        NormalEditAty editor = newArticle(true, EditorSteps.photo("thumb.png", 0x000000), EditorSteps.video("clip.mp4"));
        String id = NewArticleTest.articleCache().getCustomInfoId();
        setTitle(editor, "一段视频");
        openSettings(editor).findViewById(R.id.tv_publish).performClick();
        assertTrue(EditorSteps.idle(() -> server.store.articles.containsKey(id)));

        JSONObject item = server.store.articles.get(id).getJSONArray("items").getJSONObject(0);
        assertEquals("2", item.getString("vodType"));
        assertNotNull(server.store.videos.get(item.getString("vodId")));
        assertTrue(fetch(item.getString("vodUrl")) > 0);
        assertTrue(item.getString("vodImg").startsWith("http://127.0.0.1"));
    }

    @Test
    public void failedImageUploadIsReportedAndNothingIsStored() throws Exception {
        server.on("uploadImg_uploadImg.do", r -> {
            throw ApiError.fail("存储空间不足");
        });
        NormalEditAty editor = newArticle(false, EditorSteps.photo("cover.png", 0x3366cc));
        setTitle(editor, "标题");
        openSettings(editor).findViewById(R.id.tv_publish).performClick();
        assertTrue(EditorSteps.idle(() -> "存储空间不足".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(server.store.articles.isEmpty());
    }

    @Test
    public void titleIsRequiredBeforePublishSettings() throws Exception {
        NormalEditAty editor = newArticle(false, EditorSteps.photo("cover.png", 0x3366cc));
        editor.findViewById(R.id.tv_right).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(editor).getNextStartedActivity());
    }

    private NormalEditAty newArticle(boolean video, String... paths) {
        ArrayList<String> picked = new ArrayList<>();
        for (String p : paths) {
            picked.add(p);
        }
        Intent open = new Intent().putStringArrayListExtra("selectedImgs", picked).putExtra("isVideo", video);
        open.setClassName("com.ixvetor.editor", NormalEditAty.class.getName());
        NormalEditAty editor = Robolectric.buildActivity(NormalEditAty.class, open).setup().get();
        assertTrue(EditorSteps.idle(() -> NewArticleTest.articleCache() != null && NewArticleTest.articleCache().getCustomInfoId() != null));
        return editor;
    }

    private static void setTitle(NormalEditAty editor, String text) {
        editor.findViewById(R.id.editText).performClick();
        Intent titleIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        EditActivity title = Robolectric.buildActivity(EditActivity.class, titleIntent).setup().get();
        ((EditText) title.findViewById(R.id.et_sign)).setText(text);
        title.findViewById(R.id.tv_right).performClick();
        shadowOf(editor).receiveResult(titleIntent, shadowOf(title).getResultCode(), shadowOf(title).getResultIntent());
    }

    private static PublishSettingActivity openSettings(NormalEditAty editor) {
        editor.findViewById(R.id.tv_right).performClick();
        Intent[] next = new Intent[1];
        assertTrue(EditorSteps.idle(() -> (next[0] = shadowOf(editor).getNextStartedActivity()) != null
                && PublishSettingActivity.class.getName().equals(next[0].getComponent().getClassName())));
        return Robolectric.buildActivity(PublishSettingActivity.class, next[0]).setup().get();
    }

    /** What a list screen gets from the server for this request. */
    private String post(String action, String body, String session) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL(server.baseUrl() + action).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        c.setRequestProperty("sessionCode", session);
        c.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    private static int fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes().length;
        }
    }
}
