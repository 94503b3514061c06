/*
 * Drives the symposium screen against a local stub server. Each test seeds a member, two articles
 * and a symposium that lists both articles and two banner images, then opens SubjectActivity with
 * the symposium id and waits for the article list to fill. It checks the header texts, the number
 * of banner pages and the article rows. It then taps the second row's image to check that
 * ArticleWebActivity is started with that article's id, and taps share to check that the share
 * menu dialog is showing.
 */
package com.ixvetor.recommend;

import static com.ixvetor.recommend.RecommendScreens.article;
import static com.ixvetor.recommend.RecommendScreens.next;
import static com.ixvetor.recommend.RecommendScreens.row;
import static com.ixvetor.recommend.RecommendScreens.tap;
import static com.ixvetor.recommend.RecommendScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixvetor.common.ui.aty.ArticleWebActivity;
import com.ixvetor.common.widgets.ShareMenuDialogFragment;
import com.ixvetor.libs.base.ui.adapter.HeaderFooterAdapter;
import com.ixvetor.recommend.ui.aty.SubjectActivity;
import com.ixvetor.stubserver.AppServer;
import com.ixvetor.stubserver.Member;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A symposium ("subject"): its banner, intro and articles, opened from a list entry; its share menu. */
@RunWith(RobolectricTestRunner.class)
public class SubjectActivityTest {

    /**
     * A fresh server is started before each test and closed after it, so seeded members, articles
     * and symposiums never carry over between tests.
     */
    private AppServer server;

    @Before
    public void setUp() {
        server = RecommendScreens.startServer();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void showsSymposiumArticlesOpensOneAndShares() {
        Member author = server.store.addMember("13800000001", "secret1", "小鹿");
        // Each article's "customInfoId" is read back below, both to build the symposium's article
        // list and to check which article is opened.
        JSONObject one = article(server, author, "第一站", "");
        JSONObject two = article(server, author, "第二站", "");
        // The one stored image is listed twice for the symposium, so the banner is expected to
        // have two pages while only one file exists.
        String img = server.putFile("s.png", AppServer.png(8, 8, 0x336633), "image/png");
        JSONObject sym = server.store.addSymposium(author.memberId, "西北之旅", "七天的路", Arrays.asList(img, img),
                Arrays.asList(one.getString("customInfoId"), two.getString("customInfoId")));

        // The symposium id travels under the extra key "customInfoId", the same key the opened
        // article intent is checked with further down.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectActivity.class)
                .putExtra("customInfoId", sym.getString("symposiumId"));
        SubjectActivity aty = Robolectric.buildActivity(SubjectActivity.class, intent).setup().get();
        RecyclerView list = aty.findViewById(R.id.recyclerView);
        // The assertions below wait until the adapter holds both articles, because the symposium
        // data arrives from the server asynchronously after setup.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("西北之旅", ((TextView) aty.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("七天的路", ((TextView) aty.findViewById(R.id.tv_subcontent)).getText().toString());
        // The count "2篇文章" matches the two article ids given to addSymposium.
        assertEquals("2篇文章", ((TextView) aty.findViewById(R.id.tv_subject_num)).getText().toString());
        assertEquals(2, ((com.zhouwei.mzbanner.MZBannerView) aty.findViewById(R.id.mz_banner)).getViewPager().getAdapter().getCount());
        assertEquals("第一站", ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString());
        // The adapter's backing item list holds exactly the two articles, the same number that
        // getItemCount reported above.
        assertEquals(2, ((HeaderFooterAdapter<?>) list.getAdapter()).getItems().size());

        // Row 1 is the second article ("第二站"), so the started intent has to carry two's id, not
        // one's.
        row(list, 1).findViewById(R.id.img_content).performClick();
        Intent open = next(aty);
        assertEquals(ArticleWebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(two.getString("customInfoId"), open.getStringExtra("customInfoId"));

        tap(aty.findViewById(R.id.img_share));
        // Fragment commits run asynchronously, and until pending transactions are executed,
        // findFragmentByTag would not see the share dialog.
        aty.getFragmentManager().executePendingTransactions();
        ShareMenuDialogFragment menu = (ShareMenuDialogFragment) aty.getFragmentManager().findFragmentByTag("menudialog");
        assertNotNull(menu);
        assertTrue(menu.getDialog().isShowing());
    }
}
