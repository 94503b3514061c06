/*
 * Exercises the splash screen against the replacement server. With no stored ad it moves to
 * MainActivity after a short countdown. With an ad stored by an earlier start it shows the image
 * and a skip countdown, and skipping or tapping the ad moves on. setUp starts the server and
 * grants the start permissions before each test builds StartActivity. launchWithStoredAd needs two
 * launches because the first start only fetches the ads and stores them through AppSettings, and
 * the second shows them.
 */
package com.ixvetor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ixvetor.common.storage.AppSettings;
import com.ixvetor.common.ui.aty.ArticleWebActivity;
import com.ixvetor.editor.ui.MainActivity;
import com.ixvetor.editor.ui.StartActivity;
import com.ixvetor.stubserver.AppServer;
import com.ixvetor.stubserver.Member;
import com.ixvetor.stubserver.Store;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private AppServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.grantStartPermissions();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private StartActivity launch() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    private Intent nextStarted(StartActivity start) {
        // getNextStartedActivity removes the Intent it returns, so each call yields the next one,
        // the latest started first, and null once none are left.
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void withoutAdGoesToMainAfterCountdown() {
        StartActivity start = launch();
        // The ad request must reach the server before anything is checked; with no stored ad the
        // skip button stays gone.
        assertTrue(TestSupport.idleUntil(() -> server.calls().contains("ad_getAppAd.do"), 5000));
        assertEquals(View.GONE, start.findViewById(R.id.skip_button).getVisibility());

        // Two simulated seconds are enough for the countdown used when no ad is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent main = nextStarted(start);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    /** The first start stores the server's ads; the next start shows the first one with the skip countdown. */
    private StartActivity launchWithStoredAd() {
        return launchWithStoredAd("2", server.url("/page"));
    }

    /**
     * Adds one image ad, runs a first start until the ad list is stored, then launches again and
     * waits until that ad's image and the skip button are shown.
     */
    private StartActivity launchWithStoredAd(String relType, String url) {
        server.addImageAd(relType, url);
        StartActivity first = launch();
        // The second launch reads what this first start stored, so the list must be non-empty
        // before going on.
        assertTrue(TestSupport.idleUntil(() -> AppSettings.getAd() != null && !AppSettings.getAd().isEmpty(), 5000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The first start's Intent is taken and dropped so it is not mistaken for one started by
        // the second start.
        nextStarted(first);

        StartActivity second = launch();
        ImageView image = second.findViewById(R.id.splash_image);
        View skip = second.findViewById(R.id.skip_button);
        // The image and the skip button may only appear after work from other threads is posted to
        // the main looper, so both are polled together.
        assertTrue(TestSupport.idleUntil(() -> image.getDrawable() != null && skip.getVisibility() == View.VISIBLE, 5000));
        return second;
    }

    @Test
    public void storedAdShowsImageAndCountdownThenGoesOn() {
        StartActivity start = launchWithStoredAd();
        // After one second the ad is still showing and nothing has been started; five more seconds
        // let the countdown finish, so it ends between one and six seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, start.findViewById(R.id.tv_splash_ad).getVisibility());
        assertNull(nextStarted(start));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainActivity.class.getName(), nextStarted(start).getComponent().getClassName());
    }

    @Test
    public void skipGoesOnAtOnce() {
        StartActivity start = launchWithStoredAd();
        // The skip click starts MainActivity at once, without any looper time passing.
        start.findViewById(R.id.skip_button).performClick();
        Intent main = nextStarted(start);
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void adTapGoesOnAndOpensTheArticleTheAdLinks() {
        Member author = server.store.addMember("13800000001", "pw", "作者");
        // The ad links to the page of a real article in the server's store, so the article screen
        // must load exactly this URL.
        String page = server.url(Store.articlePath(server.store.addArticle(author.memberId, "广告里的文章", "").getString("customInfoId")));
        StartActivity start = launchWithStoredAd("1", page);
        start.findViewById(R.id.tv_splash_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // MainActivity, then the article view above it (the latest started comes first)
        Intent article = nextStarted(start);
        assertEquals(ArticleWebActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), nextStarted(start).getComponent().getClassName());
        // create() is enough for the WebView to be given its URL; the activity is not resumed.
        ArticleWebActivity view = Robolectric.buildActivity(ArticleWebActivity.class, article).create().get();
        assertEquals(page, shadowOf((WebView) view.findViewById(com.lib.cooby.R.id.webview)).getLastLoadedUrl());
    }
}
