/*
 * Follows a member from the feedback form to the customer service dialogue, and checks the FAQ web
 * page's access to files and to its bridge. setUp logs a member in on the server, opens the main
 * screen and switches to the mine tab. It waits for the member info call so later taps meet a
 * loaded page. openFeedback passes through settings to the feedback tab. addPictures picks gallery
 * files into a picture grid through the picker, using EditProfileTest.pick. The staff side is
 * played by calling staffReply on the server's store, and store reads and writes happen while
 * holding its monitor. Screens this code opens with buildActivity are moved through their
 * lifecycle by hand, through the controllers it keeps.
 */
package com.ixvetor.mine;

import static com.ixvetor.mine.MessagesTest.row;
import static com.ixvetor.mine.MessagesTest.rows;
import static com.ixvetor.mine.MineScreens.addMember;
import static com.ixvetor.mine.MineScreens.logIn;
import static com.ixvetor.mine.MineScreens.next;
import static com.ixvetor.mine.MineScreens.startServer;
import static com.ixvetor.mine.MineScreens.tap;
import static com.ixvetor.mine.MineScreens.waitCalls;
import static com.ixvetor.mine.MineScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.ixvetor.editor.ui.MainActivity;
import com.ixvetor.libs.base.ui.WebFragment;
import com.ixvetor.mine.ui.activity.FeedBackActivity;
import com.ixvetor.mine.ui.activity.KefuActivity;
import com.ixvetor.mine.ui.activity.MessageActivity;
import com.ixvetor.mine.ui.activity.ReplayMessageActivity;
import com.ixvetor.mine.ui.activity.SettingActivity;
import com.ixvetor.stubserver.AppServer;
import com.ixvetor.stubserver.Member;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    private AppServer server;
    private Member me;
    private MainActivity main;

    @Before
    public void setUp() {
        server = startServer();
        me = addMember(server, "13800000401", "小明");
        logIn(server, me);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, com.ixvetor.editor.R.id.img_mine);
        // The mine tab loads member details on open; waiting for that call keeps later taps from
        // racing it.
        waitCalls(server, "member_getMemberInfoPageDetail.do");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Settings → 意见反馈, on its feedback tab. */
    private FeedBackActivity openFeedback() {
        tap(main, R.id.iv_setting);
        SettingActivity settings = next(SettingActivity.class);
        tap(settings, R.id.rl_member_feedback);
        FeedBackActivity feedback = next(FeedBackActivity.class);
        // the first page is the FAQ
        WebView faq = feedback.findViewById(R.id.webview);
        // The feedback screen opens on the FAQ tab, whose web view has loaded the FAQ page.
        assertTrue(shadowOf(faq).getLastLoadedUrl().endsWith("/web/mobile/editFAQ/commonproblem.html"));
        CommonTabLayout tabs = feedback.findViewById(R.id.tl_tab);
        assertEquals("意见反馈", tabs.getTitleView(1).getText().toString());
        // Tab 1 is the feedback form; the pager must follow the tab tap.
        tap(tabs.getTitleView(1));
        assertEquals(1, ((ViewPager) feedback.findViewById(R.id.viewpager)).getCurrentItem());
        return feedback;
    }

    private static JSONObject only(java.util.Map<String, JSONObject> services) {
        // Fails unless the server holds exactly one service session, and returns that session.
        assertEquals(1, services.size());
        return services.values().iterator().next();
    }

    /** The text of the dialogue's last message, scrolled into view. */
    private static String lastRow(KefuActivity kefu) {
        android.support.v7.widget.RecyclerView list = kefu.findViewById(R.id.recyclerview);
        // Scrolls to the last message. The measure and layout at the current size then make the
        // RecyclerView bind the rows now in view, so rows() sees the newest one.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // rows() joins the texts of the rows in view with "|", so the last piece is the last
        // message shown.
        String[] rows = rows(kefu, R.id.tv_content).split("\\|");
        return rows[rows.length - 1];
    }

    /** Lays the screen out (its picture grid gets a width), taps the grid's add cell and picks the pictures. */
    private static void addPictures(Activity screen, String... names) {
        View root = screen.getWindow().getDecorView();
        // A fixed 1080 x 1920 layout gives the grid a width; with a width of 0 the add cell could
        // not be found.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ViewGroup grid = screen.findViewById(R.id.gv_photos);
        assertTrue(grid.getWidth() > 0);
        // The grid's last child is its add cell; tapping its thumb opens the picture picker.
        tap(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.media_thumb));
        Intent pickIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pickIntent).setup().get();
        EditProfileTest.pick(picker, names);
        shadowOf(screen).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Each picked picture adds one cell and the add cell stays; for example, two names give 3
        // children.
        assertEquals(names.length + 1, grid.getChildCount());
    }

    /** The item's pictures went through the upload: URLs of files the server stored. */
    private void assertUploaded(int pictures, JSONObject item) {
        JSONArray urls = item.getJSONArray("imgUrl");
        assertEquals(pictures, urls.size());
        for (Object url : urls) {
            // Each URL must lie under the server's /files/ path, meaning the picture was uploaded
            // rather than sent as a local path.
            assertTrue(url.toString(), url.toString().startsWith(server.url("/files/")));
        }
    }

    @Test
    public void aTicketWithPicturesOpensASessionThatTakesRepliesUntilItEnds() {
        MineScreens.pictureInGallery("a.png");
        MineScreens.pictureInGallery("b.png");
        FeedBackActivity feedback = openFeedback();
        addPictures(feedback, "a.png", "b.png");
        ((EditText) feedback.findViewById(R.id.et_title)).setText("无法上传图片");
        ((EditText) feedback.findViewById(R.id.et_advice)).setText("选好图片后一直转圈");
        // The counter shows the advice text's length against 200; the advice typed above is 9
        // characters, so it reads 9/200.
        assertEquals("9/200", ((TextView) feedback.findViewById(R.id.tv_num)).getText().toString());
        tap(feedback, R.id.tv_finish);
        waitFor("sent", feedback::isFinishing);
        assertEquals(feedback.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
        String serviceId;
        synchronized (server.store) {
            // The ticket becomes the first item of the one session. staffReply adds an answer
            // without ending the session, since its last argument is false.
            JSONObject service = only(server.store.services);
            serviceId = service.getString("serviceId");
            JSONArray items = service.getJSONArray("items");
            assertEquals("无法上传图片", items.getJSONObject(0).getString("title"));
            assertEquals("选好图片后一直转圈", items.getJSONObject(0).getString("content"));
            assertUploaded(2, items.getJSONObject(0));
            server.store.staffReply(serviceId, "请更新到最新版本再试", false);
        }

        // the message centre lists the session with its unread answer
        tap(main, R.id.iv_message);
        MessageActivity centre = next(MessageActivity.class);
        waitFor("session row", () -> "请更新到最新版本再试".equals(rows(centre, R.id.tv_title)));
        // The staff answer is unread, so the row's red tip shows 1.
        assertEquals("1", ((TextView) row(centre, 0).findViewById(R.id.message_red_tip)).getText().toString());
        tap(row(centre, 0));
        // The controller is kept so the dialogue screen can be paused and resumed later.
        ActivityController<KefuActivity> kefuController = Robolectric.buildActivity(KefuActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        KefuActivity kefu = kefuController.get();
        waitFor("dialogue", () -> "选好图片后一直转圈|请更新到最新版本再试".equals(rows(kefu, R.id.tv_content)));

        // a reply
        tap(kefu, R.id.iv_replay);
        ActivityController<ReplayMessageActivity> replyController = Robolectric.buildActivity(ReplayMessageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        ReplayMessageActivity reply = replyController.get();
        addPictures(reply, "a.png", "b.png");
        ((EditText) reply.findViewById(R.id.et_advice)).setText("更新后好了，谢谢");
        tap(reply, R.id.tv_right);
        waitFor("replied", reply::isFinishing);
        // The reply screen is taken down first; the dialogue screen then goes through pause and
        // resume, and the test waits for the new row to show.
        replyController.pause().stop().destroy();
        kefuController.pause().resume();
        waitFor("reply shown", () -> lastRow(kefu).equals("更新后好了，谢谢"));

        // once the service ends the session, no more replies
        synchronized (server.store) {
            // Items so far: 0 is the ticket, 1 is the staff answer, 2 is the member's reply, which
            // must carry its two uploaded pictures.
            assertUploaded(2, only(server.store.services).getJSONArray("items").getJSONObject(2));
            // Passing true ends the session with this staff message.
            server.store.staffReply(serviceId, "问题已解决，会话结束", true);
        }
        kefuController.pause().resume();
        waitFor("ended", () -> lastRow(kefu).equals("问题已解决，会话结束"));
        tap(kefu, R.id.iv_replay);
        assertEquals("该会话已结束", ShadowToast.getTextOfLatestToast());
        // Once the session has ended, the reply button shows a toast and starts no screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aTicketNeedsATitleAndText() {
        FeedBackActivity feedback = openFeedback();
        ((EditText) feedback.findViewById(R.id.et_title)).setText("没有内容");
        tap(feedback, R.id.tv_finish);
        // Only a title is set; the request still reaches the server, which refuses it, so no
        // session is stored.
        waitCalls(server, "customerservice_add.do");
        waitFor("refused", () -> "请填写标题和内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
        synchronized (server.store) {
            assertTrue(server.store.services.isEmpty());
        }
    }

    @Test
    public void theFaqPageGetsTheFileItChoseAndOnlyItUsesTheBridge() {
        FeedBackActivity feedback = openFeedback();
        WebView faq = feedback.findViewById(R.id.webview);
        WebViewClient client = shadowOf(faq).getWebViewClient();
        WebFragment.JsBridge bridge = (WebFragment.JsBridge) shadowOf(faq).getJavascriptInterface("JSIxvetorNewsWebView");
        // Marks the FAQ address as the page now showing, which is what lets the bridge act for it
        // below.
        client.onPageStarted(faq, shadowOf(faq).getLastLoadedUrl(), null);

        // a file input: the picture chosen goes back to the page
        WebChromeClient chrome = shadowOf(faq).getWebChromeClient();
        Uri[][] given = new Uri[1][];
        // The callback stores the URIs the chooser returns, so the test can compare them with the
        // pick.
        chrome.onShowFileChooser(faq, uris -> given[0] = uris, null);
        ShadowActivity.IntentForResult chooser = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Hands the chooser's result to the feedback screen, which must pass the picked URI on to
        // the page.
        shadowOf(feedback).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, given[0][0]);
        // Clears the record of started screens, so the checks below see only what the bridge
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // the FAQ page may open the browser; a page its links lead to may not, nor read the device id
        bridge.openByExtBrowsers("http://www.app.example/help.html");
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // Navigation moves to another host; after that page starts, the bridge must start no
        // browser and give out no device id.
        client.shouldOverrideUrlLoading(faq, "http://elsewhere.example/");
        client.onPageStarted(faq, "http://elsewhere.example/", null);
        bridge.openByExtBrowsers("http://elsewhere.example/more.html");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", bridge.getAvlMachineId());
    }
}
