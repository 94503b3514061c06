/*
 * Tests SearchActivity and RelevantUserAty against a stub server seeded with articles and members.
 * A keyword is typed and sent with the keyboard search action; results come back as article rows
 * under a header that holds a grid of matching members, and the keyword is kept in SearchHistory.
 * Other tests reopen the screen through its lifecycle to check the hits a row shows, drive the
 * history list's search, delete and clear rows, follow members found under the grid's more entry,
 * and check that one fixed keyword opens IpConnectAty.
 */
package com.ixvetor.recommend;

import static com.ixvetor.recommend.RecommendScreens.article;
import static com.ixvetor.recommend.RecommendScreens.next;
import static com.ixvetor.recommend.RecommendScreens.row;
import static com.ixvetor.recommend.RecommendScreens.settle;
import static com.ixvetor.recommend.RecommendScreens.tap;
import static com.ixvetor.recommend.RecommendScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixvetor.common.ui.aty.ArticleWebActivity;
import com.ixvetor.editor.ui.IpConnectAty;
import com.ixvetor.libs.base.ui.adapter.HeaderFooterAdapter;
import com.ixvetor.recommend.beans.InfoList;
import com.ixvetor.recommend.beans.MemberList;
import com.ixvetor.recommend.history.SearchHistory;
import com.ixvetor.recommend.ui.aty.RelevantUserAty;
import com.ixvetor.recommend.ui.aty.SearchActivity;
import com.ixvetor.stubserver.AppServer;
import com.ixvetor.stubserver.Member;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Search (articles and members by keyword, history on the device) and the relevant-user list. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * A fresh stub server per test, closed in tearDown.
     */
    private AppServer server;
    /**
     * Author of every seeded article; the pet name contains the keyword 旅行, so the member grid
     * finds him too.
     */
    private Member author;

    @Before
    public void setUp() {
        server = RecommendScreens.startServer();
        author = server.store.addMember("13800000001", "secret1", "旅行家");
    }

    @After
    public void tearDown() {
        server.close();
    }

    private SearchActivity open() {
        // The activity goes through every lifecycle step before the test touches it.
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private static void search(SearchActivity aty, String keyword) {
        EditText field = aty.findViewById(R.id.et_search);
        field.setText(keyword);
        // Sends the search the way the keyboard's search key does, after the keyword is put in the
        // field.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> items(RecyclerView rv) {
        // Unchecked cast; the caller picks the row type each list is expected to hold.
        return ((HeaderFooterAdapter<T>) rv.getAdapter()).getItems();
    }

    @Test
    public void keywordFindsArticlesAndMembersAndIsKept() {
        JSONObject trip = article(server, author, "旅行日记", "");
        article(server, author, "美食地图", "");
        SearchActivity aty = open();
        RecyclerView results = aty.findViewById(R.id.recyclerview);
        search(aty, "旅行");
        // One matching article plus the member header means the search has answered.
        waitFor(() -> items(results).size() == 1 && ((HeaderFooterAdapter<?>) results.getAdapter()).hasHeader());
        assertEquals("旅行日记", ((InfoList) items(results).get(0)).getInfoTitle());
        // While results are shown the history area is hidden, and the keyword is saved as the only
        // entry.
        assertEquals(View.GONE, aty.findViewById(R.id.ll_bottom_history).getVisibility());
        assertEquals(Arrays.asList("旅行"), SearchHistory.loadHistory());

        RecyclerView grid = row(results, 0).findViewById(R.id.rv_grid);
        // The header grid's first member is the author, matched by pet name.
        assertEquals("旅行家", ((TextView) row(grid, 0).findViewById(R.id.tv_id)).getText().toString());

        // Position 1 is the first article, since 0 is the header.
        row(results, 1).performClick();
        Intent open = next(aty);
        assertEquals(ArticleWebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(trip.getString("customInfoId"), open.getStringExtra("customInfoId"));
        // The article is opened with key_source set to 1.
        assertEquals(1, open.getIntExtra("key_source", 0));
    }

    @Test
    public void hitsOfTheOpenedArticleStayOffTheRowsOfANewSearch() {
        // Hits 7 and 2 on the two articles, so each row's refreshed hits can be told apart.
        article(server, author, "旅行日记", "").put("hits", 7);
        article(server, author, "美食地图", "").put("hits", 2);
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity aty = screen.get();
        RecyclerView results = aty.findViewById(R.id.recyclerview);
        search(aty, "旅行");
        waitFor(() -> items(results).size() == 1 && ((HeaderFooterAdapter<?>) results.getAdapter()).hasHeader());

        // the article view covers the search; back, its hits are asked again
        row(results, 1).performClick();
        assertEquals(ArticleWebActivity.class.getName(), next(aty).getComponent().getClassName());
        // Stopping and restarting the screen stands for coming back from the article view; the
        // hits are then asked again.
        screen.pause().stop().restart().start().resume();
        settle(server);
        // The opened article's row shows its own 7.
        assertEquals("7", ((InfoList) items(results).get(0)).getHits());

        // a new search, the app left and opened again: the new row keeps its own hits
        search(aty, "美食");
        waitFor(() -> items(results).size() == 1 && "美食地图".equals(((InfoList) items(results).get(0)).getInfoTitle()));
        // A second round trip after a new search must refresh the new row, not bring back the 7 of
        // the article opened earlier.
        screen.pause().stop().restart().start().resume();
        settle(server);
        assertEquals("2", ((InfoList) items(results).get(0)).getHits());
        // Both the item and the row's view show 2.
        assertEquals("2", ((TextView) row(results, 1).findViewById(R.id.tv_hits)).getText().toString());
    }

    @Test
    public void historySearchesAgainDeletesAndClears() {
        article(server, author, "旅行日记", "");
        SearchHistory.addHistory("美食");
        // Added 美食 then 旅行, so the list shows 旅行 first.
        SearchHistory.addHistory("旅行");
        SearchActivity aty = open();
        RecyclerView history = aty.findViewById(R.id.rv_history);
        assertEquals(Arrays.asList("旅行", "美食"), items(history));

        // Tapping a history row puts its keyword in the field and searches again.
        row(history, 0).performClick();
        RecyclerView results = aty.findViewById(R.id.recyclerview);
        waitFor(() -> items(results).size() == 1);
        assertEquals("旅行", ((EditText) aty.findViewById(R.id.et_search)).getText().toString());

        // Deleting a row removes the keyword both from storage and from the shown list.
        row(history, 0).findViewById(R.id.tv_search_delete).performClick();
        assertEquals(Arrays.asList("美食"), SearchHistory.loadHistory());
        assertEquals(Arrays.asList("美食"), items(history));
        row(history, 0).performClick();
        assertEquals("美食", ((EditText) aty.findViewById(R.id.et_search)).getText().toString());

        // Row 1 is the row after the one remaining keyword, and it holds the clear control.
        row(history, 1).findViewById(R.id.tv_clear_history).performClick();
        // After clearing, loadHistory gives null rather than an empty list.
        assertNull(SearchHistory.loadHistory());
        assertTrue(items(history).isEmpty());
        // Lets the search started by the last tap finish before tearDown closes the server.
        settle(server);
    }

    @Test
    public void moreMembersListRelevantUsersToFollow() {
        for (int i = 1; i <= 6; i++) {
            // Six members 旅人1 to 旅人6, all matching the keyword.
            server.store.addMember("1390000000" + i, "pw", "旅人" + i);
        }
        Member reader = server.store.addMember("13700000000", "pw", "读者");
        RecommendScreens.loginAs(server, reader);
        SearchActivity aty = open();
        RecyclerView results = aty.findViewById(R.id.recyclerview);
        search(aty, "旅人");
        waitFor(() -> ((HeaderFooterAdapter<?>) results.getAdapter()).hasHeader());
        RecyclerView grid = row(results, 0).findViewById(R.id.rv_grid);
        // The grid shows five cells, the fifth one being "更多" rather than a member.
        assertEquals(5, grid.getAdapter().getItemCount());
        View more = row(grid, 4);
        assertEquals("更多", ((TextView) more.findViewById(R.id.tv_id)).getText().toString());
        more.performClick();
        Intent relevant = next(aty);
        assertEquals(RelevantUserAty.class.getName(), relevant.getComponent().getClassName());
        // The more cell opens RelevantUserAty with the keyword as its keywords extra.
        assertEquals("旅人", relevant.getStringExtra("keywords"));

        // The relevant-user screen is built from the very intent the more cell started.
        RelevantUserAty users = Robolectric.buildActivity(RelevantUserAty.class, relevant).setup().get();
        RecyclerView list = users.findViewById(R.id.recyclerview);
        // All six matching members are listed, 旅人1 first.
        waitFor(() -> items(list).size() == 6);
        MemberList first = (MemberList) items(list).get(0);
        assertEquals("旅人1", first.getMemberPetName());
        assertEquals("未关注", ((TextView) row(list, 0).findViewById(R.id.tv_follow)).getText().toString());

        row(list, 0).findViewById(R.id.ll_follow).performClick();
        // Following toggles isFollow to 1, records the follow in the store and shows "已关注".
        waitFor(() -> ((MemberList) items(list).get(0)).getIsFollow() == 1);
        assertTrue(server.store.isFollowing(reader.memberId, first.getMemberId()));
        assertEquals("已关注", ((TextView) row(list, 0).findViewById(R.id.tv_follow)).getText().toString());

        // A second tap unfollows, so isFollow returns to 0 and the store no longer records the
        // follow.
        row(list, 0).findViewById(R.id.ll_follow).performClick();
        waitFor(() -> ((MemberList) items(list).get(0)).getIsFollow() == 0);
        assertTrue(!server.store.isFollowing(reader.memberId, first.getMemberId()));
    }

    @Test
    public void secretKeywordOpensServerSwitch() {
        SearchActivity aty = open();
        // This keyword opens IpConnectAty, seen among the application's started activities.
        search(aty, "bbnnmmm");
        Intent ip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IpConnectAty.class.getName(), ip.getComponent().getClassName());
        settle(server);
        // Tapping cancel finishes the search screen.
        tap(aty.findViewById(R.id.tv_cancle));
        assertTrue(aty.isFinishing());
    }
}
