/*
 * Tests the article editor NormalEditAty against a stub server, with a logged-in member and one
 * picked photo as the starting section. setUp opens the editor and waits until the article cached
 * in AppSettings has an id. The tests add a formatted text section with a link through
 * TextEditActivity, check that empty text is refused, add images and a video, then delete and
 * reorder sections and save a draft, or discard instead. Child screens' results come back through
 * receiveResult or EditorSteps.pick. The static helpers leave, drafts, findText, type and cached
 * are also used by other editor tests in this package.
 */
package com.ixvetor.showtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixvetor.common.storage.AppSettings;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.editor.TestSupport;
import com.ixvetor.libs.net.NetManager;
import com.ixvetor.showtime.ui.aty.NormalEditAty;
import com.ixvetor.showtime.ui.aty.TextEditActivity;
import com.ixvetor.stubserver.AppServer;
import com.lib.greendao.base.ArticleDbManager;
import com.lib.greendao.entitys.Article;
import com.lib.greendao.entitys.Section;
import com.tencent.liteav.demo.shortvideo.editor.TCVideoEditerActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.DefaultItemTouchHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditSectionsTest {
    private AppServer server;
    private NormalEditAty editor;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // The base URL is set before the editor is built, because the editor's article id comes
        // from the server; the id is what setUp waits for.
        NetManager.getInstance().setBaseUrl(server.baseUrl());
        // The logged-in member's id is what drafts() keys its database manager on.
        EditorSteps.login(server);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(EditorSteps.photo("cover.png", 0x3366cc));
        // The single "selectedImgs" entry becomes the editor's first section, whose file name
        // "cover.png" shows up in the section checks below.
        Intent open = new Intent().putStringArrayListExtra("selectedImgs", picked).putExtra("isVideo", false);
        open.setClassName("com.ixvetor.editor", NormalEditAty.class.getName());
        editor = Robolectric.buildActivity(NormalEditAty.class, open).setup().get();
        // The id is filled in asynchronously, and every test reads cached().getCustomInfoId(), so
        // setUp fails here if it never arrives.
        assertTrue(EditorSteps.idle(() -> cached() != null && cached().getCustomInfoId() != null));
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void textWithFormatAndLinkGoesInAtTheTop() {
        editor.findViewById(R.id.img_add_session).performClick();
        editor.findViewById(R.id.img_text).performClick();
        // The started intent is kept so that receiveResult below can match the result to the same
        // request.
        Intent textIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        TextEditActivity text = Robolectric.buildActivity(TextEditActivity.class, textIntent).setup().get();
        type(text, "<p>第一段</p>");
        text.findViewById(R.id.button_bold).performClick();
        // Left is tapped and then centre; the saved alignment is "center", so the later tap wins.
        text.findViewById(R.id.ib_left).performClick();
        text.findViewById(R.id.imgb_center).performClick();
        text.findViewById(R.id.button_color).performClick();
        ViewGroup colors = text.findViewById(R.id.color_bar);
        // The second colour swatch is picked; its view tag is the value expected as the section's
        // font colour.
        colors.getChildAt(1).performClick();
        addLink(text);
        assertEquals(View.VISIBLE, text.findViewById(R.id.tv_hyperlink).getVisibility());
        text.findViewById(R.id.tv_right).performClick();
        shadowOf(editor).receiveResult(textIntent, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());

        // The new text section sits at index 0 and the starting photo moves to index 1, which
        // makes two sections in all.
        Section s = cached().getCustomInfoItemList().get(0);
        assertEquals("<p>第一段</p>", s.getText());
        assertEquals(1, s.getFontWeight());
        assertEquals("center", s.getTextAlign());
        assertEquals(colors.getChildAt(1).getTag(), s.getFontColor());
        assertEquals("官网", s.getLinkText());
        assertEquals("http://www.example.com/a", s.getLinkUrl());
        assertEquals(2, cached().getCustomInfoItemList().size());
    }

    /**
     * Opens the link dialog, fills in a label and a URL, and confirms. The 300 ms of looper time
     * lets delayed posts run, so the dialog exists before it is looked up.
     */
    private static void addLink(TextEditActivity text) {
        text.findViewById(R.id.button_hyperlink).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        DialogFragment link = (DialogFragment) text.getFragmentManager().findFragmentByTag("");
        ((EditText) link.getView().findViewById(R.id.et_content)).setText("官网");
        ((EditText) link.getView().findViewById(R.id.et_url)).setText("http://www.example.com/a");
        link.getView().findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void emptyTextIsRefused() {
        editor.findViewById(R.id.img_text).performClick();
        Intent textIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        TextEditActivity text = Robolectric.buildActivity(TextEditActivity.class, textIntent).setup().get();
        // Nothing has been typed, so confirming only shows a toast and the screen stays open.
        text.findViewById(R.id.tv_right).performClick();
        assertEquals("内容不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!text.isFinishing());

        // a link alone is content enough
        addLink(text);
        // With only a link and no text, confirming now finishes the screen.
        text.findViewById(R.id.tv_right).performClick();
        assertTrue(text.isFinishing());
        shadowOf(editor).receiveResult(textIntent, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        assertEquals("官网", cached().getCustomInfoItemList().get(0).getLinkText());
    }

    @Test
    public void imagesAndAVideoAreAddedThenSectionsMoveAndDelete() throws Exception {
        // The id is read first because saving the draft empties the article cache, as checked at
        // the end.
        String id = cached().getCustomInfoId();
        String p1 = EditorSteps.photo("p1.png", 0x111111);
        String p2 = EditorSteps.photo("p2.png", 0x222222);
        editor.findViewById(R.id.img_album).performClick();
        // The new photos are inserted before the starting photo, so the order is p1, p2,
        // cover.png.
        EditorSteps.pick(editor, 17, p1, p2);
        assertEquals(paths(p1, p2, "cover.png"), imagePaths());

        // the row "add" of the last section opens the gallery; a video goes through the video editor
        String movie = EditorSteps.video("clip.mp4");
        // row(2) is the third section, cover.png. The video picked from its row is appended after
        // it, giving four sections with the video at index 3.
        View lastRow = row(2);
        lastRow.findViewById(R.id.img_add_session).performClick();
        lastRow.findViewById(R.id.img_album).performClick();
        EditorSteps.pick(editor, 33, movie);
        Intent videoIntent = EditorSteps.nextStarted(editor);
        assertEquals(TCVideoEditerActivity.class.getName(), videoIntent.getComponent().getClassName());
        // The video editor must run and the looper must idle before the video section, with its
        // thumbnail file, shows up in the cache.
        Robolectric.buildActivity(TCVideoEditerActivity.class, videoIntent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        List<Section> sections = cached().getCustomInfoItemList();
        assertEquals(4, sections.size());
        assertEquals(movie, sections.get(3).getVodUrl());
        assertTrue(new File(sections.get(3).getVodImg()).isFile());

        // swipe the second section (p2) open and tap "删除"
        SwipeMenuLayout swiped = (SwipeMenuLayout) row(1);
        swiped.smoothOpenRightMenu(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // computeScroll applies the scroll that the smooth open started, so that the menu reports
        // itself open.
        swiped.computeScroll();
        assertTrue(swiped.isRightMenuOpen());
        View delete = findText(swiped, "删除");
        ((View) delete.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After p2 is deleted the order is p1, cover.png, video. Only the first two are compared,
        // because the video section has no image path and maps to null.
        assertEquals(paths(p1, "cover.png"), imagePaths().subList(0, 2));
        assertEquals(3, cached().getCustomInfoItemList().size());

        // drag the first section below the second, then leave with "保存草稿"
        SwipeMenuRecyclerView list = editor.findViewById(R.id.swipe_rv);
        // The private item-touch helper is read through reflection so that its move listener can
        // be called directly instead of simulating a drag.
        Field helper = SwipeMenuRecyclerView.class.getDeclaredField("mDefaultItemTouchHelper");
        helper.setAccessible(true);
        ((DefaultItemTouchHelper) helper.get(list)).getOnItemMoveListener()
                .onItemMove(list.getChildViewHolder(row(0)), list.getChildViewHolder(row(1)));
        leave(editor, "保存草稿");
        assertTrue(editor.isFinishing());
        // Saving the draft leaves an empty cache string, which cached() turns into null.
        assertEquals("", AppSettings.getArticleCache());
        Article draft = drafts().getDraftByKey(id);
        List<Section> saved = JSON.parseArray(draft.getSection(), Section.class);
        assertEquals(3, saved.size());
        assertEquals("cover.png", new File(saved.get(0).getImgUrl()).getName());
        assertEquals("p1.png", new File(saved.get(1).getImgUrl()).getName());
        assertEquals(movie, saved.get(2).getVodUrl());
    }

    @Test
    public void leavingWithDiscardKeepsNoDraft() {
        String id = cached().getCustomInfoId();
        leave(editor, "放弃");
        assertTrue(editor.isFinishing());
        // Discarding stores no draft under the article's id, and it also clears the cache.
        assertNull(drafts().getDraftByKey(id));
        assertEquals("", AppSettings.getArticleCache());
    }

    /** Back, then a choice of the action sheet. */
    static void leave(android.app.Activity screen, String choice) {
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) screen.getFragmentManager().findFragmentByTag("actionsheet");
        findText(sheet.getView(), choice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Draft storage is opened for the member id saved by EditorSteps.login, so login must come
     * first.
     */
    static ArticleDbManager drafts() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        return new ArticleDbManager(UserInfoStore.getMemberId(app), app);
    }

    /**
     * Lays the list out 1080 px wide with up to 100000 px of height so that every row gets a view
     * holder. Adapter position 0 is not a section, so section n is read from position n + 1.
     */
    private View row(int section) {
        RecyclerView list = editor.findViewById(R.id.swipe_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(section + 1).itemView;
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text equals the
     * given string, or null if there is none.
     */
    static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Lists the file name of each cached section's image, with null for sections that have no
     * image, such as text or video.
     */
    private static List<String> imagePaths() {
        List<String> names = new ArrayList<>();
        for (Section s : cached().getCustomInfoItemList()) {
            names.add(s.getImgUrl() == null ? null : new File(s.getImgUrl()).getName());
        }
        return names;
    }

    /**
     * Reduces paths to file names so that they compare with imagePaths() whatever the directory.
     */
    private static List<String> paths(String... p) {
        List<String> names = new ArrayList<>();
        for (String s : p) {
            names.add(new File(s).getName());
        }
        return names;
    }

    /** What the user types arrives from the editor page as its text-change callback. */
    static void type(TextEditActivity text, String html) {
        RichEditor rich = text.findViewById(R.id.edit);
        try {
            shadowOf(rich).getWebViewClient().shouldOverrideUrlLoading(rich, "re-callback://" + URLEncoder.encode(html, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static Article cached() {
        return NewArticleTest.articleCache();
    }
}
