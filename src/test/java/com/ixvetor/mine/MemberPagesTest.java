/*
 * Robolectric tests of member-facing pages against a stub AppServer: another member's page with
 * follow and unfollow, the fans list with follow-back and refresh, an empty follows list, and the
 * logged-out "mine" tab. Each test adds its own members, seeds follows or articles into
 * server.store while holding its lock, then logs in and opens the page. Row texts are read through
 * MineScreensLists.lists and the helpers at the end. titles and titlesOrEmpty are package-visible
 * so other tests in this package can reuse them.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixvetor.editor.ui.MainActivity;
import com.ixvetor.mine.ui.activity.FansActivity;
import com.ixvetor.mine.ui.activity.PersonalInfoActivity;
import com.ixvetor.stubserver.AppServer;
import com.ixvetor.stubserver.Member;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MemberPagesTest {

    private AppServer server;

    @Before
    public void setUp() {
        // Members are added per test rather than here, and each test uses its own phone numbers.
        server = startServer();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void memberPageFollowsAndListsHisPublicArticles() {
        Member me = addMember(server, "13800000011", "我");
        Member him = addMember(server, "13800000012", "作者");
        synchronized (server.store) {
            server.store.addArticle(him.memberId, "公开的", "");
            // Only the second article gets isPublic -2, so the list on his page shows the first
            // title alone.
            server.store.addArticle(him.memberId, "私密的", "").put("isPublic", -2);
        }
        logIn(server, me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class);
        intent.putExtra("memberId", him.memberId);
        // The memberId extra picks whose page opens; here it is another member's page, so the
        // follow button appears.
        PersonalInfoActivity page = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
        TextView follow = page.findViewById(R.id.tv_mine_focus);
        waitFor("header", () -> "作者".equals(((TextView) page.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals("+关注", follow.getText().toString());
        waitFor("his list", () -> "公开的".equals(titles(page.getWindow().getDecorView())));

        tap(follow);
        waitFor("followed", () -> "已关注".equals(follow.getText().toString()));
        // Each tap toggles the follow on the server, and the button text follows that state.
        assertTrue(server.store.isFollowing(me.memberId, him.memberId));
        tap(follow);
        waitFor("unfollowed", () -> "+关注".equals(follow.getText().toString()));
        assertFalse(server.store.isFollowing(me.memberId, him.memberId));
    }

    @Test
    public void fansListFollowsBack() {
        Member me = addMember(server, "13800000021", "我");
        Member fan = addMember(server, "13800000022", "粉丝甲");
        synchronized (server.store) {
            // The fan follows me before login, so my header shows one fan.
            server.store.setFollowing(fan.memberId, me.memberId, true);
        }
        logIn(server, me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class);
        intent.putExtra("memberId", me.memberId);
        PersonalInfoActivity page = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
        waitFor("header", () -> "粉丝 1".equals(((TextView) page.findViewById(R.id.tv_fans)).getText().toString()));
        tap(page, R.id.tv_fans);

        FansActivity fans = next(FansActivity.class);
        waitCalls(server, "memberfollow_fans.do");
        // The fans list is the first RecyclerView found under the fans screen's window.
        RecyclerView list = MineScreensLists.lists(fans.getWindow().getDecorView()).get(0);
        waitFor("fan row", () -> list.getChildCount() == 1
                && "粉丝甲".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString()));
        // The follow button inside the fan's own row; tapping it makes me follow the fan.
        TextView button = list.getChildAt(0).findViewById(R.id.tv_add_focus);
        tap(button);
        waitFor("followed back", () -> server.store.isFollowing(me.memberId, fan.memberId));
    }

    @Test
    public void refreshedFansListOffersFollowOnEveryOtherFan() {
        Member me = addMember(server, "13800000023", "我");
        Member him = addMember(server, "13800000024", "作者");
        Member first = addMember(server, "13800000025", "粉丝甲");
        Member later = addMember(server, "13800000026", "粉丝乙");
        synchronized (server.store) {
            // Both me and the first fan follow him, so his fans list has two rows, with the
            // logged-in member second.
            server.store.setFollowing(me.memberId, him.memberId, true);
            server.store.setFollowing(first.memberId, him.memberId, true);
        }
        logIn(server, me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class);
        intent.putExtra("memberId", him.memberId);
        PersonalInfoActivity page = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
        waitFor("header", () -> "粉丝 2".equals(((TextView) page.findViewById(R.id.tv_fans)).getText().toString()));
        tap(page, R.id.tv_fans);
        FansActivity fans = next(FansActivity.class);
        RecyclerView list = MineScreensLists.lists(fans.getWindow().getDecorView()).get(0);
        waitFor("fan rows", () -> "粉丝甲|我".equals(fanNames(list)));
        // My own row (index 1) hides the follow button.
        assertEquals(View.GONE, followButton(list, 1).getVisibility());

        // a new fan, a pull: the rows are bound again, and only my own row has no follow button
        synchronized (server.store) {
            server.store.setFollowing(later.memberId, him.memberId, true);
        }
        ((com.ixvetor.libs.base.ui.PullView) fans.findViewById(R.id.refresh)).startRefresh();
        // The new fan heads the list, ahead of the two earlier rows.
        waitFor("refreshed", () -> "粉丝乙|粉丝甲|我".equals(fanNames(list)));
        assertEquals(View.VISIBLE, followButton(list, 0).getVisibility());
        assertEquals(View.VISIBLE, followButton(list, 1).getVisibility());
        assertEquals(View.GONE, followButton(list, 2).getVisibility());
    }

    /**
     * Joins the nicknames of the rows currently laid out, in child order, with "|"; rows scrolled
     * off are not included.
     */
    private static String fanNames(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            b.append(i == 0 ? "" : "|").append(((TextView) list.getChildAt(i).findViewById(R.id.tv_nickname)).getText());
        }
        return b.toString();
    }

    private static View followButton(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.tv_add_focus);
    }

    @Test
    public void myFollowsListIsEmptyAtFirst() {
        Member me = addMember(server, "13800000031", "我");
        logIn(server, me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, com.ixvetor.editor.R.id.img_mine);
        // A new member follows nobody, so the header shows "关注 0".
        waitFor("header", () -> "关注 0".equals(((TextView) main.findViewById(R.id.tv_attention)).getText().toString()));
        tap(main, R.id.tv_attention);
        com.ixvetor.mine.ui.activity.FocusActivity focus = next(com.ixvetor.mine.ui.activity.FocusActivity.class);
        waitCalls(server, "memberfollow_follow.do");
        // Once the follows query returns with nothing, the screen shows its no-message view.
        waitFor("empty note", () -> focus.findViewById(R.id.no_message).getVisibility() == View.VISIBLE);
        // the published and collected pages of a new member show their empty rows
        waitFor("empty published", () -> titlesOrEmpty(main).contains("还没有发布的文章"));
    }

    @Test
    public void loggedOutMyPageAsksForLogin() {
        // No logIn in this test: the server runs, but the app has no member.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, com.ixvetor.editor.R.id.img_mine);
        assertEquals("", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        // Logged out, the name is empty and the page never asks the server for member info.
        assertFalse(server.calls().contains("member_getMemberInfoPageDetail.do"));
        tap(main, R.id.tv_name);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Tapping the name starts an activity from the login package instead of opening a profile.
        assertTrue(started != null && started.getComponent().getClassName().startsWith("com.ixvetor.login."));
    }

    /**
     * Walks every RecyclerView under root and reads tv_content from each laid-out row that has
     * one, trimmed. The texts are joined with "|"; rows without that view are skipped, and an
     * empty string means none was found.
     */
    static String titles(View root) {
        StringBuilder b = new StringBuilder();
        for (RecyclerView list : MineScreensLists.lists(root)) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(R.id.tv_content);
                if (t != null) {
                    b.append(b.length() == 0 ? "" : "|").append(t.getText().toString().trim());
                }
            }
        }
        return b.toString();
    }

    /**
     * Collects the tv_no_message text of every laid-out row that has one, each followed by "|". It
     * then idles the main looper before returning, so each poll from waitFor also lets pending
     * main-thread work run. The string returned was built before that idle.
     */
    static String titlesOrEmpty(MainActivity main) {
        StringBuilder b = new StringBuilder();
        for (RecyclerView list : MineScreensLists.lists(main.getWindow().getDecorView())) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(R.id.tv_no_message);
                if (t != null) {
                    b.append(t.getText()).append('|');
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return b.toString();
    }
}
