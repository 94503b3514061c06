/*
 * Drives the my page end to end against the stub server. The test seeds two members, a follow, two
 * of its own articles and a bookmark, logs one member in, and opens the my tab of the main screen.
 * It then waits for the header, the counts and the published list to match what was seeded. The
 * titles helper reads the rows of whichever list is currently shown.
 */
package com.ixvetor.mine;

import static com.ixvetor.mine.MineScreens.addMember;
import static com.ixvetor.mine.MineScreens.logIn;
import static com.ixvetor.mine.MineScreens.startServer;
import static com.ixvetor.mine.MineScreens.tap;
import static com.ixvetor.mine.MineScreens.waitCalls;
import static com.ixvetor.mine.MineScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixvetor.editor.ui.MainActivity;
import com.ixvetor.stubserver.AppServer;
import com.ixvetor.stubserver.Member;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /**
     * A new server is started before each test and closed after it, so each test sees only the
     * members and articles it adds.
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

    @Test
    public void myPageShowsHeaderCountsAndPublishedList() {
        Member me = addMember(server, "13800000001", "小明");
        Member other = addMember(server, "13800000002", "小红");
        // All seeding happens under the store's lock, the same lock MineScreens.addMember takes.
        synchronized (server.store) {
            me.signInfo = "写点什么";
            // With this argument order the other member follows me, which the header shows as 粉丝 1
            // with 关注 0.
            server.store.setFollowing(other.memberId, me.memberId, true);
            server.store.addArticle(me.memberId, "第一篇", "");
            server.store.addArticle(me.memberId, "第二篇", "");
            JSONObject theirs = server.store.addArticle(other.memberId, "她的文章", "");
            // A bookmark row that ties me to the other member's article through that article's
            // customInfoId.
            JSONObject mark = new JSONObject();
            mark.put("membermarkId", server.store.newId());
            mark.put("memberId", me.memberId);
            mark.put("membermarkBusId", theirs.getString("customInfoId"));
            mark.put("membermarkTitle", "她的文章");
            mark.put("membermarkInfoType", "1");
            mark.put("inputTime", System.currentTimeMillis());
            server.store.marks.add(mark);
        }
        logIn(server, me);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, com.ixvetor.editor.R.id.img_mine);
        // Waiting for the page-detail call first makes a missing request fail with its own message
        // rather than as a wrong header.
        waitCalls(server, "member_getMemberInfoPageDetail.do");
        TextView name = main.findViewById(R.id.tv_name);
        waitFor("header", () -> "小明".equals(name.getText().toString()));
        assertEquals("写点什么", ((TextView) main.findViewById(R.id.tv_signature)).getText().toString());
        assertEquals("粉丝 1", ((TextView) main.findViewById(R.id.tv_fans)).getText().toString());
        assertEquals("关注 0", ((TextView) main.findViewById(R.id.tv_attention)).getText().toString());
        // The article count is polled like the name rather than asserted at once.
        waitFor("count", () -> "2篇文章".equals(((TextView) main.findViewById(R.id.tv_head_num)).getText().toString()));

        // the published page (the pager opens on it) lists the two articles, newest first
        waitCalls(server, "custominfo_queryListCustominfoByMyPublish.do");
        // startsWith allows further rows after the two; the newer article, added second, must come
        // first.
        waitFor("published rows", () -> titles(main).startsWith("第二篇|第一篇"));
    }

    /** The titles the visible article list shows, joined by "|". */
    static String titles(MainActivity main) {
        StringBuilder b = new StringBuilder();
        // Scans every RecyclerView under the window's decor view. Lists on pager pages that are
        // not visible fail isShown and are skipped, so only the visible page's titles count.
        for (RecyclerView list : MineScreensLists.lists(main.getWindow().getDecorView())) {
            if (!list.isShown()) {
                continue;
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                // Rows without a tv_content view add nothing. Titles are trimmed and separated by
                // a bar with no leading one, for example 第二篇|第一篇.
                TextView t = list.getChildAt(i).findViewById(R.id.tv_content);
                if (t != null) {
                    b.append(b.length() == 0 ? "" : "|").append(t.getText().toString().trim());
                }
            }
        }
        return b.toString();
    }
}
