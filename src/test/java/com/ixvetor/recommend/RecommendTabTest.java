/*
 * Tests the recommend tab of MainActivity against a stub server: channels and tabs, the channel
 * list with its banner header, paging, failed loads, an emptied list, banner targets and votes.
 * Each test seeds the server store with articles, banners or members, then openTab builds
 * MainActivity and polls until the first channel's list has answered. Assertions read rows through
 * RecommendScreens.row, where adapter position 0 is the banner header whenever banners exist, and
 * check the next started activity or the store's vote records. The list fragment that openTab
 * finds is kept in a field that later steps use to reach its PullView.
 */
package com.ixvetor.recommend;

import static com.ixvetor.recommend.RecommendScreens.article;
import static com.ixvetor.recommend.RecommendScreens.child;
import static com.ixvetor.recommend.RecommendScreens.next;
import static com.ixvetor.recommend.RecommendScreens.row;
import static com.ixvetor.recommend.RecommendScreens.settle;
import static com.ixvetor.recommend.RecommendScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixvetor.common.ui.aty.ArticleWebActivity;
import com.ixvetor.editor.ui.MainActivity;
import com.ixvetor.libs.base.ui.PullView;
import com.ixvetor.libs.base.ui.adapter.HeaderFooterAdapter;
import com.ixvetor.login.ui.LoginActivity;
import com.ixvetor.recommend.beans.NewList;
import com.ixvetor.recommend.ui.aty.SearchActivity;
import com.ixvetor.recommend.ui.aty.SubjectActivity;
import com.ixvetor.recommend.ui.frg.RecommendFragment;
import com.ixvetor.recommend.ui.frg.RecommentListFragment;
import com.ixvetor.recommend.widgets.PagerSlidingTabStrip;
import com.ixvetor.stubserver.ApiError;
import com.ixvetor.stubserver.AppServer;
import com.ixvetor.stubserver.Member;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The recommend tab in MainActivity's first page: channels, a channel's list, banners, votes. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTabTest {

    /**
     * The stub server for this test, started in setUp and closed in tearDown.
     */
    private AppServer server;
    /**
     * The member every test writes its articles as.
     */
    private Member author;
    /**
     * Set only by openTab; null in a test until that call.
     */
    private MainActivity main;
    /**
     * Assigned inside openTab's wait condition, as a side effect of the check that finds the
     * visible list fragment.
     */
    private RecommentListFragment list;

    @Before
    public void setUp() {
        server = RecommendScreens.startServer();
        author = server.store.addMember("13800000001", "secret1", "小鹿");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Opens the app's main screen and waits until the first channel's list has answered. */
    private RecyclerView openTab() {
        // MainActivity is built through every lifecycle step, so its recommend fragment can start
        // loading at once.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition is evaluated left to right: first the list call must have reached the
        // server, then the recommend fragment and its visible list child must exist, and last the
        // list's iv_main_bg must be GONE; the list field is filled by the third check.
        waitFor(() -> server.calls().contains("custominfo_queryRecommendListCustominfo.do") && recommend() != null
                && (list = child(recommend(), RecommentListFragment.class)) != null
                && list.getView() != null && list.getView().findViewById(R.id.iv_main_bg).getVisibility() == View.GONE);
        return list.getView().findViewById(R.id.recyclerview);
    }

    /**
     * The first RecommendFragment among MainActivity's fragments, or null while none is attached
     * yet, which keeps openTab's condition polling.
     */
    private Fragment recommend() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecommendFragment) {
                return f;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<NewList> items(RecyclerView rv) {
        // The cast is unchecked; rows of this list are expected to be NewList items behind a
        // HeaderFooterAdapter.
        return ((HeaderFooterAdapter<NewList>) rv.getAdapter()).getItems();
    }

    @Test
    public void channelsAndNewestArticlesWithBannerOpenAnArticle() {
        article(server, author, "第一篇", "2");
        JSONObject newest = article(server, author, "第二篇", "");
        server.store.addBanner("1", server.putFile("b.png", AppServer.png(8, 8, 0x3366cc), "image/png"), "http://x/", "1", "");
        // Two articles, one in channel "2" and one with an empty channel id, plus one banner, so
        // the list shows a header.
        RecyclerView rv = openTab();

        ViewGroup tabs = (ViewGroup) ((PagerSlidingTabStrip) recommend().getView().findViewById(R.id.indicator)).getChildAt(0);
        // Four tab views and four pager pages, one per channel, with "推荐" first.
        assertEquals(4, tabs.getChildCount());
        assertEquals("推荐", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("美食", ((TextView) tabs.getChildAt(2)).getText().toString());
        assertEquals(4, ((ViewPager) recommend().getView().findViewById(R.id.pager)).getAdapter().getCount());

        // "推荐" lists every public article, newest first, under the banner header
        assertEquals(2, items(rv).size());
        assertEquals("第二篇", items(rv).get(0).getInfoTitle());
        assertTrue(((HeaderFooterAdapter<?>) rv.getAdapter()).hasHeader());
        // Position 1 because position 0 is the banner header.
        View first = row(rv, 1);
        assertEquals("第二篇", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("小鹿", ((TextView) first.findViewById(R.id.tv_username)).getText().toString());
        // An article without votes shows the label "投票" instead of a number.
        assertEquals("投票", ((TextView) first.findViewById(R.id.tv_votes)).getText().toString());

        // Tapping the cover opens ArticleWebActivity with the article's id, its author's member id
        // and the page url built from the server's address.
        first.findViewById(R.id.img_content).performClick();
        Intent open = next(main);
        assertEquals(ArticleWebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(newest.getString("customInfoId"), open.getStringExtra("customInfoId"));
        assertEquals(author.memberId, open.getStringExtra("memberId"));
        assertEquals(server.url("/custominfo/page/" + newest.getString("customInfoId") + ".html"), open.getStringExtra("url"));

        // Taps through RecommendScreens.tap, which re-enables the click debounce before clicking.
        RecommendScreens.tap(recommend().getView().findViewById(R.id.et_search));
        assertEquals(SearchActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void scrollingToTheEndAppendsEachPageOnceRefreshReplaces() {
        // Twenty-three articles give pages of 10, 10 and 3, then an empty page at the end.
        for (int i = 1; i <= 23; i++) {
            article(server, author, "文章" + i, "");
        }
        RecyclerView rv = openTab();
        assertEquals(10, items(rv).size());
        // the screen has laid the list out: one quick scroll to the end of the first page, then a step at a
        // time to the end (where an empty page answers)
        rv.scrollBy(0, 100000);
        do {
            settle(server);
            rv.scrollBy(0, 600);
        } while (rv.canScrollVertically(1));
        settle(server);
        // 10 + 10 + 3 = 23 rows, so no page was appended twice.
        assertEquals(23, items(rv).size());
        for (int i = 0; i < 23; i++) {
            // Newest first: row 0 is 文章23, row 22 is 文章1.
            assertEquals("文章" + (23 - i), items(rv).get(i).getInfoTitle());
        }

        article(server, author, "新文章", "");
        ((PullView) list.getView().findViewById(R.id.refresh)).startRefresh();
        waitFor(() -> "新文章".equals(items(rv).get(0).getInfoTitle()));
        // A refresh replaces the 23 rows with the first page of 10, headed by the article added
        // last.
        assertEquals(10, items(rv).size());
    }

    @Test
    public void aFailedPageCanBeAskedForAgain() {
        for (int i = 1; i <= 12; i++) {
            article(server, author, "文章" + i, "");
        }
        RecyclerView rv = openTab();
        String action = "custominfo_queryRecommendListCustominfo.do";
        // Every later list call fails with an API error, after the first page is already shown.
        server.on(action, r -> {
            throw ApiError.fail("服务器忙");
        });
        PullView pull = list.getView().findViewById(R.id.refresh);
        // Lets pending work finish before the call count is taken, so the baseline does not move.
        settle(server);
        int before = Collections.frequency(server.calls(), action);
        for (int tries = 1; tries <= 2; tries++) {
            pull.startLoadMore();
            settle(server);
            // Each load-more try asks the server once more, so the count rises by exactly one per
            // try.
            assertEquals(before + tries, Collections.frequency(server.calls(), action));
        }
        // Failed pages append nothing; the 10 rows from the first page stay.
        assertEquals(10, items(rv).size());
    }

    @Test
    public void emptyListShowsNoRows() {
        JSONObject a = article(server, author, "文章", "");
        RecyclerView rv = openTab();
        assertEquals(1, items(rv).size());
        // No banner is stored, so the list has no header.
        assertFalse(((HeaderFooterAdapter<?>) rv.getAdapter()).hasHeader());
        assertEquals(View.GONE, list.getView().findViewById(R.id.progressContainer).getVisibility());

        // the author makes it private: the refreshed first page is [] and the list empties
        a.put("isPublic", -2);
        ((PullView) list.getView().findViewById(R.id.refresh)).startRefresh();
        // With isPublic set to -2 the refreshed first page is expected to be empty and to clear
        // the list.
        waitFor(() -> items(rv).isEmpty());
        // The adapter counts no header or footer rows either, so the list shows nothing.
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void bannersOpenInnerPageArticleAndSubject() {
        JSONObject a = article(server, author, "文章", "");
        JSONObject sym = server.store.addSymposium(author.memberId, "专题", "介绍", Collections.<String>emptyList(),
                Collections.singletonList(a.getString("customInfoId")));
        String img = server.putFile("b.png", AppServer.png(8, 8, 0x3366cc), "image/png");
        // Three banners differing in their fourth argument and target id: a page url, an article
        // and the symposium.
        server.store.addBanner("1", img, server.url("/inner.html"), "1", "");
        server.store.addBanner("1", img, server.url("/a.html"), "2", a.getString("customInfoId"));
        server.store.addBanner("1", img, server.url("/s.html"), "3", sym.getString("symposiumId"));
        RecyclerView rv = openTab();

        // The banner sits in the list's header, at adapter position 0.
        MZBannerView banner = row(rv, 0).findViewById(R.id.mz_banner);
        ViewPager pages = banner.getViewPager();
        assertEquals(3, pages.getAdapter().getCount());

        // The first banner opens its url in ArticleWebActivity.
        click(rv, pages, 0);
        Intent inner = next(main);
        assertEquals(ArticleWebActivity.class.getName(), inner.getComponent().getClassName());
        assertEquals(server.url("/inner.html"), inner.getStringExtra("url"));

        // The second opens the article by id along with its author.
        click(rv, pages, 1);
        Intent article = next(main);
        assertEquals(ArticleWebActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(a.getString("customInfoId"), article.getStringExtra("customInfoId"));
        assertEquals(author.memberId, article.getStringExtra("memberId"));

        // The third opens SubjectActivity with the symposium id passed as the customInfoId extra.
        click(rv, pages, 2);
        Intent subject = next(main);
        assertEquals(SubjectActivity.class.getName(), subject.getComponent().getClassName());
        assertEquals(sym.getString("symposiumId"), subject.getStringExtra("customInfoId"));
    }

    /** Turns the banner to a page and taps its image. */
    private void click(RecyclerView rv, ViewPager pages, int page) {
        // Jumps without smooth scrolling so the pager's scroll position is final at once.
        pages.setCurrentItem(page, false);
        // Lays the list out again so the pager places its children for the new page.
        row(rv, 0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            ViewPager.LayoutParams lp = (ViewPager.LayoutParams) pages.getChildAt(i).getLayoutParams();
            // The page on screen is the non-decor child whose left edge equals the pager's scroll
            // offset.
            if (!lp.isDecor && pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                pages.getChildAt(i).performClick();
                return;
            }
        }
        // Reached only when no child lines up with the scroll offset, so a missing page fails the
        // test.
        throw new AssertionError("no page " + page);
    }

    @Test
    public void likeAndUnlikeAsLoggedInMember() {
        Member reader = server.store.addMember("13800000002", "secret2", "读者");
        // The reader is stored as logged in before the activity starts, so the vote goes out under
        // the reader's session.
        RecommendScreens.loginAs(server, reader);
        JSONObject a = article(server, author, "文章", "");
        RecyclerView rv = openTab();

        row(rv, 0).findViewById(R.id.rl_like).performClick();
        waitFor(() -> items(rv).get(0).getIsUpVote() == 1);
        // The store records one up vote by the reader for the article.
        assertEquals(1, server.store.voteOf(reader.memberId, a.getString("customInfoId")));
        assertEquals("1", ((TextView) row(rv, 0).findViewById(R.id.tv_votes)).getText().toString());
        // The row shows the count "1" and the pressed like image.
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.img_like_press).getVisibility());

        // A second like on the same article removes the vote and brings the label back to "投票".
        row(rv, 0).findViewById(R.id.rl_like).performClick();
        waitFor(() -> items(rv).get(0).getIsUpVote() == 0);
        assertEquals(0, server.store.voteOf(reader.memberId, a.getString("customInfoId")));
        assertEquals("投票", items(rv).get(0).getVoteNumShow());

        // A dislike stores -1 and the row's label shows "-1".
        row(rv, 0).findViewById(R.id.rl_dislike).performClick();
        waitFor(() -> items(rv).get(0).getIsDownVote() == 1);
        assertEquals(-1, server.store.voteOf(reader.memberId, a.getString("customInfoId")));
        assertEquals("-1", items(rv).get(0).getVoteNumShow());
    }

    @Test
    public void likeWhileLoggedOutOpensLoginAndVotesNothing() {
        article(server, author, "文章", "");
        RecyclerView rv = openTab();
        row(rv, 0).findViewById(R.id.rl_like).performClick();
        settle(server);
        // No vote call reaches the server and the store holds no votes.
        assertFalse(server.calls().contains("custominfo_addCustomInfoVote.do"));
        assertTrue(server.store.votes.isEmpty());
        assertEquals(0, items(rv).get(0).getIsUpVote());
        // The login screen is read from the application's started activities rather than from
        // main's.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
