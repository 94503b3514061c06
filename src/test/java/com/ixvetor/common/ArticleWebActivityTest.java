/*
 * Robolectric tests that drive the article web screen the way a list opens it, against a local
 * AppServer whose store holds the articles, members, sessions, marks and reports it serves. setUp
 * seeds an author, a reader and one article with share text and a cover, and points NetManager at
 * the server. Each test opens the screen through open(), sometimes after signIn, and plays the
 * page's script by calling the JsBridge directly. Server calls finish off the main thread, so
 * checks on their effects poll with TestSupport.idleUntil. tearDown winds the screen's lifecycle
 * down before closing the server.
 */
package com.ixvetor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixvetor.common.beans.ArticleBean;
import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.common.storage.PublicSettings;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.common.ui.aty.ArticleWebActivity;
import com.ixvetor.editor.TestSupport;
import com.ixvetor.login.ui.LoginActivity;
import com.ixvetor.mine.ui.activity.PersonalInfoActivity;
import com.ixvetor.libs.net.NetManager;
import com.ixvetor.stubserver.AppServer;
import com.ixvetor.stubserver.Member;
import com.ixvetor.stubserver.Store;
import com.xw.repo.BubbleSeekBar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The article view as the lists open it: page, hit, collect, the function sheet (report, font, share, delete). */
@RunWith(RobolectricTestRunner.class)
public class ArticleWebActivityTest {

    /**
     * Fresh for each test; its store is both the seed data and what assertions read back.
     */
    private AppServer server;
    private Member author;
    private Member reader;
    private JSONObject article;
    /**
     * Null until open() runs, so tearDown only winds down a screen that was actually built.
     */
    private ActivityController<ArticleWebActivity> controller;
    /** The URL the article view loaded on creation (onResume then calls the page's music script). */
    private String loadedUrl;

    @Before
    public void setUp() {
        // The base URL is set before any screen exists so every request the screen makes reaches
        // this server.
        server = TestSupport.startServer();
        NetManager.getInstance().setBaseUrl(server.baseUrl());
        author = server.store.addMember("13800000001", "pw", "作者");
        reader = server.store.addMember("13800000002", "pw", "读者");
        // The article belongs to the author, so the author gets edit and delete while the reader
        // gets collect and report.
        article = server.store.addArticle(author.memberId, "秋天的西湖", "");
        // shareDescribe and coverImage are what the share test later expects as the shared text
        // and image URL.
        article.put("shareDescribe", "湖边的一天");
        article.put("coverImage", server.url("/files/cover.png"));
        // Resets the WeChat sign-in and the recorded last share so a share from an earlier test
        // cannot satisfy this one's checks.
        ShareSDK.setSignInAccount(Wechat.NAME, null);
        Platform.clearLastShared();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.close();
    }

    /** Signs the member in as the login screens leave it: the stored member JSON and its session. */
    private void signIn(Member m) {
        // Stores a MemberInfo carrying a session the server just issued, so UserInfoStore reports
        // signed in and requests carry a session the server accepts until its sessions are
        // cleared.
        MemberInfo info = new MemberInfo();
        info.setMemberId(m.memberId);
        info.setMemberPetName(m.petName);
        info.setSessionCode(server.login(m.memberId));
        UserInfoStore.saveMemberInfo(RuntimeEnvironment.getApplication(), info);
    }

    private String pageUrl() {
        // The article's HTML page; replacing .html with .json gives the share-data URL that
        // pageLoaded and the collect test fetch.
        return server.url(Store.articlePath(article.getString("customInfoId")));
    }

    /** Opens the article as a list screen does (NavigationUtil.openArticleWebWithInfo) and runs the started screen. */
    private ArticleWebActivity open() {
        // A bare Activity plays the list, so the Intent that NavigationUtil builds is recorded
        // instead of started.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtil.openArticleWebWithInfo(list, pageUrl(), article.getString("customInfoId"), author.memberId, "", 0);
        // getNextStartedActivity consumes the intent, so later started-activity checks only see
        // starts after this one.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(ArticleWebActivity.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(ArticleWebActivity.class, started).create();
        // Read right after create: onResume loads the page's music script, which would replace the
        // WebView's last loaded URL.
        loadedUrl = shadowOf(web(controller.get())).getLastLoadedUrl();
        controller.start().postCreate(null).resume().visible();
        return controller.get();
    }

    private static WebView web(Activity a) {
        // The WebView comes from the shared library's layout, hence the library's R class.
        return (WebView) a.findViewById(com.lib.cooby.R.id.webview);
    }

    private static ArticleWebActivity.JsBridge bridge(Activity a) {
        // Looked up by the name the page's script uses, among the interfaces registered on the
        // WebView.
        return (ArticleWebActivity.JsBridge) shadowOf(web(a)).getJavascriptInterface("JSIxvetorNewsWebView");
    }

    /**
     * Blocking GET read to the end as UTF-8; under Robolectric the WebView makes no request, so
     * fetching here is what the server sees as a visit.
     */
    private static String get(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** What the page's script does once loaded: fetch its share data for the app's session, hand it over. */
    private void pageLoaded(ArticleWebActivity a) throws IOException {
        // Reporting the article's own URL as started is what lets the bridge hand out the session;
        // the collect test shows that a foreign URL gets an empty one.
        shadowOf(web(a)).getWebViewClient().onPageStarted(web(a), pageUrl(), null);
        String session = bridge(a).getAPPSessionCode();
        // The JSON fetched with the session carries the member's own fields, such as isCollection,
        // which setShareInfo hands to the screen.
        bridge(a).setShareInfo(get(pageUrl().replace(".html", ".json") + "?sessionCode=" + session));
        // Runs whatever setShareInfo posted to the main thread before the page is reported
        // complete.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.onLoadComplete();
    }

    private DialogFragment dialog(Activity a) {
        // Fragment transactions commit asynchronously; executing them first lets the lookup find a
        // dialog just shown. Every sheet here shares the tag, so this returns the latest.
        a.getFragmentManager().executePendingTransactions();
        return (DialogFragment) a.getFragmentManager().findFragmentByTag("menudialog");
    }

    private DialogFragment openMenu(ArticleWebActivity a) throws IOException {
        // The page is loaded first, as it would be before a user can open the menu.
        pageLoaded(a);
        a.findViewById(R.id.img_menu).performClick();
        return dialog(a);
    }

    private static void click(DialogFragment d, int id) {
        // Needs a shown dialog whose view is already created.
        d.getView().findViewById(id).performClick();
    }

    @Test
    public void opensTheArticlePageTheServerGaveAndTheServedPageCountsAHit() throws IOException {
        ArticleWebActivity a = open();

        assertEquals(pageUrl(), loadedUrl);
        // The screen appends the app's marker and the current font size to the user agent.
        assertTrue(web(a).getSettings().getUserAgentString().endsWith(";com.ixvetor.news;fontsize=1"));
        String html = get(loadedUrl);
        assertTrue(html.contains("<h1>秋天的西湖</h1>"));
        // Exactly one hit, from the fetch just above.
        assertEquals(1, article.getIntValue("hits"));
        // the page's like result is handed back to the list on leaving
        bridge(a).submitToAppLike("{\"customInfoId\":\"" + article.getString("customInfoId")
                + "\",\"isUpVote\":1,\"voteNum\":1,\"voteNumShow\":\"1\"}");
        // Back returns the liked state given by submitToAppLike to the list as the key_article
        // ArticleBean and finishes the screen.
        a.findViewById(R.id.img_back).performClick();
        assertEquals(819, shadowOf(a).getResultCode());
        ArticleBean back = (ArticleBean) shadowOf(a).getResultIntent().getSerializableExtra("key_article");
        assertEquals(1, back.getIsUpVote());
        assertTrue(a.isFinishing());
    }

    @Test
    public void collectTogglesTheServersMarkAndThePageKnowsIt() throws IOException {
        signIn(reader);
        ArticleWebActivity a = open();
        pageLoaded(a);
        // A signed-in reader, not the author, gets the collect button.
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_collect).getVisibility());

        a.findViewById(R.id.img_collect).performClick();
        // The mark is added off the main thread, so wait for both the call and the stored mark.
        assertTrue(TestSupport.idleUntil(() -> server.calls().contains("membermark_add.do") && !server.store.marks.isEmpty(), 5000));
        assertEquals(article.getString("customInfoId"), server.store.marks.get(0).getString("membermarkBusId"));
        assertEquals("秋天的西湖", server.store.marks.get(0).getString("membermarkTitle"));
        // The server now reports the article collected for this session, which is what the page
        // would show.
        assertTrue(get(pageUrl().replace(".html", ".json") + "?sessionCode=" + bridge(a).getAPPSessionCode())
                .contains("\"isCollection\":\"1\""));

        // A second tap on a collected article removes the mark.
        a.findViewById(R.id.img_collect).performClick();
        assertTrue(TestSupport.idleUntil(() -> server.calls().contains("membermark_del.do") && server.store.marks.isEmpty(), 5000));

        // a page that the article's links lead to is not given the session
        shadowOf(web(a)).getWebViewClient().shouldOverrideUrlLoading(web(a), "http://elsewhere.example/");
        shadowOf(web(a)).getWebViewClient().onPageStarted(web(a), "http://elsewhere.example/", null);
        assertEquals("", bridge(a).getAPPSessionCode());
    }

    @Test
    public void loggedOutCollectAndPageLoginOpenLoginAndSendNothing() throws IOException {
        ArticleWebActivity a = open();
        pageLoaded(a);

        a.findViewById(R.id.img_collect).performClick();
        // Runs the click's posted work before looking for the login screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertLoginOpened();
        // assertLoginOpened consumes the started intent, so this second check needs a second start
        // from the page's own login call.
        bridge(a).openLogin();
        assertLoginOpened();

        assertFalse(UserInfoStore.isLoggedIn(a));
        // server.calls() lists the endpoints requested; logged out, the mark is never requested.
        assertFalse(server.calls().contains("membermark_add.do"));
        assertTrue(server.store.marks.isEmpty());
    }

    /** NavigationUtil.openLogin's "/login/login" started the login screen. */
    private static void assertLoginOpened() {
        // a navigation from a network thread reaches the main thread first
        assertTrue(TestSupport.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000));
        // The peek above waits without consuming; this call consumes, so consecutive checks each
        // need their own start.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void collectOfAnArticleGoneFromTheServerShowsTheServersMessage() throws IOException {
        signIn(reader);
        ArticleWebActivity a = open();
        pageLoaded(a);
        // Emptying the articles after the page loaded makes the server reject the mark, and its
        // message is shown as a toast.
        server.store.articles.clear();

        a.findViewById(R.id.img_collect).performClick();
        assertTrue(TestSupport.idleUntil(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(server.store.marks.isEmpty());
    }

    @Test
    public void collectWithASessionTheServerNoLongerKnowsLogsOutAndOpensLogin() throws IOException {
        signIn(reader);
        ArticleWebActivity a = open();
        pageLoaded(a);
        // Dropping the server's sessions makes the stored one stale; the screen then signs the
        // member out and opens login.
        server.store.sessions.clear();

        a.findViewById(R.id.img_collect).performClick();
        assertTrue(TestSupport.idleUntil(() -> !UserInfoStore.isLoggedIn(a), 5000));
        assertLoginOpened();
        assertTrue(server.store.marks.isEmpty());
    }

    @Test
    public void theSheetsAvatarAndThePageOpenTheAuthorsPage() throws IOException {
        signIn(reader);
        ArticleWebActivity a = open();
        // The sheet's avatar opens the author's member page, which then loads the author's name
        // from the server.
        click(openMenu(a), R.id.tv_avatar);
        PersonalInfoActivity page = memberPage();
        TextView name = page.findViewById(com.ixvetor.mine.R.id.tv_name);
        assertTrue(TestSupport.idleUntil(() -> "作者".equals(name.getText().toString()), 5000));

        // the page's script asks for the same through the bridge
        bridge(a).openMemberPage(author.memberId);
        // Checks the second start the same way, consuming its intent.
        memberPage();
    }

    /** The member page ARouter's "/mine/personalinfo" started for the article's author, created and shown. */
    private PersonalInfoActivity memberPage() {
        // Consumes the application's next started intent, so each call needs its own navigation.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(author.memberId, started.getStringExtra("memberId"));
        // Fully set up so the page loads the member from the server.
        return Robolectric.buildActivity(PersonalInfoActivity.class, started).setup().get();
    }

    @Test
    public void reportFromTheMenuStoresTheChosenReasonOrTheFreeText() throws IOException {
        signIn(reader);
        ArticleWebActivity a = open();
        DialogFragment menu = openMenu(a);
        // The menu's report item opens the report dialog under the same tag, so dialog() now
        // returns it.
        click(menu, R.id.tv_report);
        DialogFragment report = dialog(a);
        assertEquals("ReportDialog", report.getClass().getSimpleName());
        RecyclerView reasons = (RecyclerView) report.getView().findViewById(R.id.rv_report_custom);
        // The five reasons come from the server, so wait for the adapter to fill.
        assertTrue(TestSupport.idleUntil(() -> reasons.getAdapter().getItemCount() == 5, 5000));
        // A RecyclerView creates no rows until measured and laid out, and
        // findViewHolderForAdapterPosition would otherwise return null.
        layout(report.getView());

        // Position 1 is stored as cause type "2", one more than the position, as position 4 gives
        // "5" below.
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Inside the report dialog, tv_report is the submit button.
        click(report, R.id.tv_report);
        assertTrue(TestSupport.idleUntil(() -> server.store.informs.size() == 1, 5000));
        JSONObject stored = server.store.informs.get(0);
        assertEquals("1", stored.getString("informTargetType"));
        assertEquals(article.getString("customInfoId"), stored.getString("informRelId"));
        assertEquals("2", stored.getString("informCauseType"));
        assertEquals(reader.memberId, stored.getString("memberId"));
        assertTrue(TestSupport.idleUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // the last reason is "other": a free text goes with it
        a.findViewById(R.id.img_menu).performClick();
        click(dialog(a), R.id.tv_report);
        DialogFragment other = dialog(a);
        RecyclerView list = (RecyclerView) other.getView().findViewById(R.id.rv_report_custom);
        assertTrue(TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 5, 5000));
        layout(other.getView());
        // Choosing the last row shows the free-text box; its text goes out with tv_finish as
        // informDescribe.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(View.VISIBLE, other.getView().findViewById(R.id.ll_report_custom).getVisibility());
        ((EditText) other.getView().findViewById(R.id.report_edit)).setText("标题党");
        click(other, R.id.tv_finish);
        assertTrue(TestSupport.idleUntil(() -> server.store.informs.size() == 2, 5000));
        assertEquals("5", server.store.informs.get(1).getString("informCauseType"));
        assertEquals("标题党", server.store.informs.get(1).getString("informDescribe"));
    }

    /**
     * Sizes the view exactly to 1080 by 1920 so its list rows exist.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    @Test
    public void loggedOutReportOpensLoginAndKeepsTheMenu() throws IOException {
        ArticleWebActivity a = open();
        DialogFragment menu = openMenu(a);

        click(menu, R.id.tv_report);

        assertLoginOpened();
        // Still the same menu instance: logged out, no report dialog replaced it.
        assertTrue(menu == dialog(a));
        // The reasons were never requested either.
        assertFalse(server.calls().contains("inform_getInformCauseList.do"));
    }

    @Test
    public void fontSizeIsSavedAndAppliedToThePage() throws IOException {
        ArticleWebActivity a = open();
        click(openMenu(a), R.id.tv_font);
        DialogFragment font = dialog(a);
        BubbleSeekBar bar = (BubbleSeekBar) font.getView().findViewById(R.id.seekbar_font);
        // With no saved size the sheet starts at 33.
        assertEquals(33, bar.getProgress());

        // 90 is 10 from 100 and 23 from 67, so the release snaps to 100, which the test expects
        // saved as "3".
        bar.setProgress(90); // released between the marks 67 and 100, nearer 100
        // setProgress does not end a touch, so the release is delivered to the listener by hand.
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onStopTrackingTouch(bar);

        assertEquals("3", PublicSettings.getFontSize(a));
        // The new size reaches the page by loading a javascript: URL.
        assertEquals("javascript:window.webfn.changeFontSize(3)", shadowOf(web(a)).getLastLoadedUrl());
    }

    @Test
    public void shareToAPlatformHandsTheArticleToShareSdk() throws IOException {
        ArticleWebActivity a = open();
        click(openMenu(a), R.id.tv_share);
        DialogFragment share = dialog(a);
        assertEquals("ShareDialog", share.getClass().getSimpleName());

        click(share, R.id.tv_wechat);

        // Platform.lastShared keeps the params of the last share, cleared in setUp.
        Platform.ShareParams shared = Platform.lastShared();
        assertNotNull(shared);
        assertEquals("秋天的西湖", shared.getTitle());
        assertEquals(pageUrl(), shared.getUrl());
        assertEquals("湖边的一天", shared.getText());
        assertEquals(server.url("/files/cover.png"), shared.getImageUrl());
        // The share has a URL, so it goes out as a web page rather than an image.
        assertEquals(Platform.SHARE_WEBPAGE, shared.getShareType());
        // After sharing, nothing is left under the sheet's tag: the sheet closed.
        a.getFragmentManager().executePendingTransactions();
        assertNull(a.getFragmentManager().findFragmentByTag("menudialog"));
    }

    @Test
    public void ownArticleOffersDeleteWhichRemovesItOnTheServer() throws IOException {
        signIn(author);
        ArticleWebActivity a = open();
        // The author sees edit and no collect as soon as the screen opens, before the page loads.
        assertEquals(View.GONE, a.findViewById(R.id.img_collect).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_edit).getVisibility());
        DialogFragment menu = openMenu(a);
        assertEquals(View.VISIBLE, menu.getView().findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, menu.getView().findViewById(R.id.tv_report).getVisibility());

        click(menu, R.id.tv_delete);
        // Delete asks for confirmation first; the positive button confirms it.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The screen finishes once the delete succeeds on the server.
        assertTrue(TestSupport.idleUntil(a::isFinishing, 5000));
        assertTrue(server.store.articles.isEmpty());
    }

    @Test
    public void pageImagesOpenTheViewerAndTheLongImageShareOpensItsPreview() throws IOException {
        ArticleWebActivity a = open();
        pageLoaded(a);

        // The URLs travel as one comma-separated string with a zero-based index, so index 1 of two
        // opens the second image.
        bridge(a).doSlideshow("{\"urls\":\"" + server.url("/files/a.png") + "," + server.url("/files/b.png")
                + "\",\"index\":1,\"memberPetName\":\"作者\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog viewer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        // The viewer's pager is found by searching its window's view tree.
        android.support.v4.view.ViewPager pager = findPager(viewer.getWindow().getDecorView());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        viewer.dismiss();

        // The page's more-share call opens the sheet with the long-image option.
        bridge(a).openMoreShare("{\"title\":\"秋天的西湖\",\"content\":\"湖边的一天\",\"url\":\"" + pageUrl() + "\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment sheet = dialog(a);
        assertEquals(View.VISIBLE, sheet.getView().findViewById(R.id.tv_share_image).getVisibility());
        click(sheet, R.id.tv_share_image);
        // Before capturing, the page is told to hide its ads and comments.
        assertEquals("javascript:window.webfn.hideAdAndComment(true)", shadowOf(web(a)).getLastLoadedUrl());
        // the page's content size (a WebView here renders nothing)
        web(a).setMinimumWidth(360);
        // Without a size the capture fails, as the next test shows.
        web(a).setMinimumHeight(1200);
        // The page's reply that hiding is done starts the capture.
        bridge(a).contentHidenSucc();
        // Advances the main looper's clock so work the capture posted with a delay runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // Capture and file writing end off the main thread; the assertion message carries the
        // latest toast, so a failure shows why.
        boolean previewed = TestSupport.idleUntil(() -> {
            Intent next = shadowOf(a).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith("PreviewLongImageActivity");
        }, 8000);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), previewed);
        // The preview gets the saved file's path as its url extra.
        String shot = shadowOf(a).getNextStartedActivity().getStringExtra("url");
        assertTrue(new java.io.File(shot).exists());
        // After the capture the page is told to show ads and comments again.
        assertEquals("javascript:window.webfn.hideAdAndComment(false)", shadowOf(web(a)).getLastLoadedUrl());
    }

    @Test
    public void aLongImageThatCannotBeTakenIsReportedAndThePageShownWhole() throws IOException {
        ArticleWebActivity a = open();
        pageLoaded(a);
        bridge(a).openMoreShare("{\"title\":\"秋天的西湖\",\"content\":\"湖边的一天\",\"url\":\"" + pageUrl() + "\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(dialog(a), R.id.tv_share_image);
        // a page with no size to capture (a WebView here renders nothing): the screenshot fails
        bridge(a).contentHidenSucc();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue(TestSupport.idleUntil(() -> "截取失败！".equals(ShadowToast.getTextOfLatestToast()), 8000));
        // The latest dialog shown during the capture is no longer showing.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // A failed capture also restores the page.
        assertEquals("javascript:window.webfn.hideAdAndComment(false)", shadowOf(web(a)).getLastLoadedUrl());
    }

    /**
     * Depth-first search for the first ViewPager under v; null when there is none.
     */
    private static android.support.v4.view.ViewPager findPager(View v) {
        if (v instanceof android.support.v4.view.ViewPager) {
            return (android.support.v4.view.ViewPager) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.support.v4.view.ViewPager p = findPager(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }
}
