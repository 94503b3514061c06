/*
 * Covers the three lists inside the my page, reached through page(): drafts kept in the member's
 * local database, published articles, and collected articles. Each test seeds the stub server's
 * store, opens the my tab, then acts on rows it finds by title. Long presses bring up an action
 * sheet or a confirm dialog, and title taps open the article view. Each outcome is checked both on
 * screen and in the store. setUp starts a new server and logs in the one member that every test
 * acts as, and page titles are read with MemberPagesTest.titles.
 */
package com.ixvetor.mine;

import static com.ixvetor.mine.MineScreens.addMember;
import static com.ixvetor.mine.MineScreens.logIn;
import static com.ixvetor.mine.MineScreens.startServer;
import static com.ixvetor.mine.MineScreens.tap;
import static com.ixvetor.mine.MineScreens.waitCalls;
import static com.ixvetor.mine.MineScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixvetor.common.ui.aty.ArticleWebActivity;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.editor.ui.MainActivity;
import com.ixvetor.stubserver.AppServer;
import com.ixvetor.stubserver.Member;
import com.ixvetor.stubserver.Store;
import com.lib.greendao.base.ArticleDbManager;
import com.lib.greendao.entitys.Article;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

    /**
     * Both are new for each test. me is the logged-in member who owns the drafts, articles and
     * marks the tests seed.
     */
    private AppServer server;
    private Member me;

    @Before
    public void setUp() {
        server = startServer();
        me = addMember(server, "13800000051", "我");
        logIn(server, me);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Builds the main screen and switches to the my tab. Callers still wait for the lists they
     * need, because the content comes through the stub server.
     */
    private MainActivity openMyPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, com.ixvetor.editor.R.id.img_mine);
        return main;
    }

    @Test
    public void pinUnpinAndDeleteOwnArticles() {
        JSONObject first, second;
        // 乙 is added after 甲, so the list first shows 乙|甲.
        synchronized (server.store) {
            first = server.store.addArticle(me.memberId, "甲", "");
            second = server.store.addArticle(me.memberId, "乙", "");
        }
        MainActivity main = openMyPage();
        waitFor("list", () -> "乙|甲".equals(MemberPagesTest.titles(page(main, 1))));

        // Long presses go to the row's image, while a tap on the title opens the article instead,
        // as openRow does.
        longPress(main, 1, "甲");
        chooseAction("置顶");
        waitFor("pinned first", () -> "甲|乙".equals(MemberPagesTest.titles(page(main, 1))));
        // Pinning is read from the JSON object that addArticle returned, so the store's change
        // shows up on first.
        assertEquals(1, first.getIntValue("isTop"));

        // another pin asks first, then moves the pin
        longPress(main, 1, "乙");
        chooseAction("置顶");
        // The dialog that moves the pin is a platform AlertDialog; confirm also handles the
        // support library one.
        waitFor("confirm", () -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        confirm();
        // Afterwards only 乙 carries isTop, so the order goes back to 乙|甲.
        waitFor("moved", () -> second.getIntValue("isTop") == 1 && first.getIntValue("isTop") == 0);
        waitFor("list order", () -> "乙|甲".equals(MemberPagesTest.titles(page(main, 1))));

        longPress(main, 1, "乙");
        chooseAction("取消置顶");
        // After unpinning, only the store flag is checked, not the on-screen order.
        waitFor("unpinned", () -> second.getIntValue("isTop") == 0);

        longPress(main, 1, "甲");
        // Deleting goes through the action sheet and then a confirm dialog; after that the row and
        // the store entry must both be gone.
        chooseAction("删除");
        confirm();
        waitFor("deleted", () -> "乙".equals(MemberPagesTest.titles(page(main, 1))));
        assertFalse(server.store.articles.containsKey(first.getString("customInfoId")));
    }

    @Test
    public void publishedAndCollectedRowsOpenTheArticleAndPublishedLikesReachTheServer() {
        Member author = addMember(server, "13800000053", "作者");
        JSONObject mine, theirs;
        synchronized (server.store) {
            mine = server.store.addArticle(me.memberId, "我的文章", "");
            theirs = server.store.addArticle(author.memberId, "收藏的文章", "");
            JSONObject mark = new JSONObject();
            mark.put("membermarkId", server.store.newId());
            mark.put("memberId", me.memberId);
            mark.put("membermarkBusId", theirs.getString("customInfoId"));
            mark.put("inputTime", System.currentTimeMillis());
            server.store.marks.add(mark);
        }
        // id is the published article's key, used in its URL, in the view's extras and in the vote
        // records.
        String id = mine.getString("customInfoId");
        MainActivity main = openMyPage();
        waitFor("published row", () -> "我的文章".equals(MemberPagesTest.titles(page(main, 1))));

        // own row: the view opens as the logged-in member's; the page liked it, back hands that to the row
        ArticleWebActivity view = openRow(main, 1, "我的文章", id, me.memberId);
        // The server-side vote and hit are set before the view hands its like back, so the list's
        // refresh finds them.
        synchronized (server.store) {
            server.store.setVote(me.memberId, id, 1);
            mine.put("hits", 1);
        }
        // The JSON carries the article id, my vote, the count and its display text, in the form
        // the page passes to submitToAppLike.
        backFrom(main, view, "{\"customInfoId\":\"" + id + "\",\"isUpVote\":1,\"voteNum\":1,\"voteNumShow\":\"1\"}");
        waitFor("row liked, hit counted", () -> "1".equals(text(main, 1, "我的文章", R.id.tv_hits))
                && "1".equals(text(main, 1, "我的文章", R.id.tv_votes)));
        // The pressed-like image must also be visible once the result has been applied.
        assertEquals(View.VISIBLE, row(main, 1, "我的文章").findViewById(R.id.img_like_press).getVisibility());

        // the row's like withdraws the vote, a second tap gives it again
        tap(row(main, 1, "我的文章").findViewById(R.id.rl_like));
        // With the vote withdrawn, the votes label shows 投票 in place of a count.
        waitFor("unliked", () -> server.store.voteOf(me.memberId, id) == 0 && "投票".equals(text(main, 1, "我的文章", R.id.tv_votes)));
        tap(row(main, 1, "我的文章").findViewById(R.id.rl_like));
        waitFor("liked", () -> server.store.voteOf(me.memberId, id) == 1 && "1".equals(text(main, 1, "我的文章", R.id.tv_votes)));

        // a collected row opens as its author's
        tap(tab(main, 2));
        waitFor("collected row", () -> "收藏的文章".equals(MemberPagesTest.titles(page(main, 2))));
        backFrom(main, openRow(main, 2, "收藏的文章", theirs.getString("customInfoId"), author.memberId), null);
        // A result without a like leaves the collected list as it was.
        assertEquals("收藏的文章", MemberPagesTest.titles(page(main, 2)));
    }

    /** Taps the row's title: the list starts the article view for a result with the article's page, id and author. */
    private ArticleWebActivity openRow(MainActivity main, int page, String title, String id, String memberId) {
        // Tapping the title starts the view for a result. Its intent must carry the stub server's
        // article URL, the id and the expected memberId.
        tap(row(main, page, title).findViewById(R.id.tv_content));
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ArticleWebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(server.url(Store.articlePath(id)), open.getStringExtra("url"));
        assertEquals(id, open.getStringExtra("customInfoId"));
        assertEquals(memberId, open.getStringExtra("memberId"));
        // The recorded intent is used to build and show the view here.
        return Robolectric.buildActivity(ArticleWebActivity.class, open).setup().get();
    }

    /** The page's like result (if any) handed to the view, the view's back, its result delivered to the list. */
    private static void backFrom(MainActivity main, ArticleWebActivity view, String pageLike) {
        if (pageLike != null) {
            // The bridge is fetched by the name it was registered under on the WebView and is
            // given the like as the page would send it.
            WebView web = view.findViewById(com.lib.cooby.R.id.webview);
            ((ArticleWebActivity.JsBridge) shadowOf(web).getJavascriptInterface("JSIxvetorNewsWebView")).submitToAppLike(pageLike);
        }
        tap(view, com.ixvetor.common.R.id.img_back);
        assertTrue(view.isFinishing());
        // The view must finish with 819. That code and its result intent are then fed to main, and
        // the looper is idled so the list applies them.
        assertEquals(819, shadowOf(view).getResultCode());
        shadowOf(main).receiveResult(view.getIntent(), 819, shadowOf(view).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads one TextView of the row with the given title; it fails if that row is missing.
     */
    private static String text(MainActivity main, int page, String title, int id) {
        return ((TextView) row(main, page, title).findViewById(id)).getText().toString();
    }

    @Test
    public void cancelCollectRemovesTheRow() {
        // The article belongs to another member and is bookmarked for me, so it appears only on my
        // collected page.
        Member author = addMember(server, "13800000052", "作者");
        synchronized (server.store) {
            JSONObject a = server.store.addArticle(author.memberId, "收藏的文章", "");
            JSONObject mark = new JSONObject();
            mark.put("membermarkId", server.store.newId());
            mark.put("memberId", me.memberId);
            mark.put("membermarkBusId", a.getString("customInfoId"));
            mark.put("inputTime", System.currentTimeMillis());
            server.store.marks.add(mark);
        }
        MainActivity main = openMyPage();
        tap(tab(main, 2));
        // Waiting for the mark-list call first keeps a missing request distinct from a wrong row.
        waitCalls(server, "custominfo_queryListCustomInfoByMyMark.do");
        waitFor("collected row", () -> "收藏的文章".equals(MemberPagesTest.titles(page(main, 2))));
        // The collected row shows the article author's name, not mine.
        assertEquals("作者", ((TextView) row(main, 2, "收藏的文章").findViewById(R.id.tv_username)).getText().toString());

        // On a collected row the long press leads straight to a confirm dialog, with no action
        // sheet in between.
        longPress(main, 2, "收藏的文章");
        confirm();
        waitFor("removed", () -> server.store.marks.isEmpty());
        // Once the mark is gone from the store, the page shows its empty text instead of rows.
        waitFor("empty row", () -> MemberPagesTest.titlesOrEmpty(main).contains("还没有收藏的文章"));
    }

    @Test
    public void draftsListNewestFirstPrunedAndDeleted() {
        // Drafts are kept in a database per member id, and this one belongs to me.
        ArticleDbManager db = new ArticleDbManager(me.memberId, RuntimeEnvironment.getApplication());
        db.saveDraft(draft("d1", "第一稿"));
        db.saveDraft(draft("d2", "第二稿"));
        db.saveDraft(draft("d3", "已发布的稿"));
        // The published copy is also stored under the key d3, the draft's customInfoId, so the
        // server reports that id as existing.
        synchronized (server.store) {
            // d3 has since been published: the drafts page drops it
            server.store.articles.put("d3", server.store.addArticle(me.memberId, "已发布的稿", ""));
        }
        // a draft of another member's database is not shown
        new ArticleDbManager("someone-else", RuntimeEnvironment.getApplication()).saveDraft(draft("x1", "别人的稿"));

        MainActivity main = openMyPage();
        tap(tab(main, 0));
        // Opening drafts asks the server whether draft ids exist; d3 is then removed from the
        // local database and left off the list.
        waitCalls(server, "custominfo_isExistCustomInfo.do");
        waitFor("d3 pruned", () -> db.getDraftByKey("d3") == null);
        // All drafts share the same input time, so d2 listing before d1 cannot come from that
        // field alone.
        waitFor("drafts", () -> "第二稿|第一稿".equals(MemberPagesTest.titles(page(main, 0))));

        longPress(main, 0, "第二稿");
        confirm();
        waitFor("deleted", () -> "第一稿".equals(MemberPagesTest.titles(page(main, 0))));
        // The delete also reaches the database and leaves only d1 there; x1 sits in another
        // member's database and never counts.
        assertNull(db.getDraftByKey("d2"));
        List<Article> left = db.getDrafts();
        assertEquals(1, left.size());
        assertEquals("d1", left.get(0).getCustomInfoId());
        // The stored login still belongs to me after all the draft work.
        assertEquals(me.memberId, UserInfoStore.getMemberId(RuntimeEnvironment.getApplication()));
    }

    /**
     * Builds an unsaved draft with only its id, title and a fixed input time set.
     */
    private static Article draft(String id, String title) {
        Article a = new Article();
        a.setCustomInfoId(id);
        a.setInfoTitle(title);
        a.setInputTime("2024-01-01 10:00");
        return a;
    }

    /**
     * Children of the tl_tab strip, in the same order as the pages.
     */
    private static View tab(MainActivity main, int index) {
        return ((ViewGroup) main.findViewById(R.id.tl_tab)).getChildAt(index);
    }

    /** The root view of the pager's page (0 drafts, 1 published, 2 collected). */
    private static View page(MainActivity main, int index) {
        android.support.v4.view.ViewPager outer = main.findViewById(com.ixvetor.editor.R.id.viewpager);
        // The my page is the outer pager's last page. The view of the fragment that getItem
        // returns for that index is searched for the inner pager.
        View my = ((android.support.v4.app.FragmentPagerAdapter) outer.getAdapter()).getItem(outer.getAdapter().getCount() - 1).getView();
        android.support.v4.view.ViewPager pager = my.findViewById(R.id.viewpager);
        android.support.v4.app.Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        // A fragment with no view yet yields an empty placeholder View, so row lookups find no
        // list instead of hitting null.
        return f.getView() == null ? new View(main) : f.getView();
    }

    /**
     * Returns the first row, across all lists of the page, whose trimmed tv_content equals the
     * title, and fails the test if there is none.
     */
    private static View row(MainActivity main, int page, String title) {
        for (RecyclerView list : MineScreensLists.lists(page(main, page))) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(R.id.tv_content);
                if (t != null && title.equals(t.getText().toString().trim())) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * performLongClick runs the listener at once; idling then runs whatever it queued on the main
     * looper, such as showing the sheet.
     */
    private static void longPress(MainActivity main, int page, String title) {
        row(main, page, title).findViewById(R.id.img_content).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of the action sheet the long press opened. */
    private static void chooseAction(String label) {
        // Expects the sheet's content view to hold one container whose children are TextView rows,
        // one for each action label.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup rows = (ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (label.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                tap(rows.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no action " + label);
    }

    /** Confirms the latest alert dialog. */
    private static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog may be the platform AlertDialog or the support library's; both use the
        // same constant for the positive button.
        View ok = d instanceof android.app.AlertDialog
                ? ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE);
        tap(ok);
    }
}
