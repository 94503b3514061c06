/*
 * Robolectric tests of the message centre, the system messages, and the unread dots raised by push
 * notifications, all against a stub AppServer. setUp starts the server, adds two members and logs
 * in the first; tearDown closes the server. Messages are seeded into server.store under its lock,
 * and myPage opens the "mine" tab before each flow. rows and row read the activity's recyclerview.
 * confirm and pickFromSheet answer dialogs. push and plainPush send the broadcasts the app's JPush
 * receivers see.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixvetor.common.ui.aty.ArticleWebActivity;
import com.ixvetor.common.widgets.ActionSheetDialog;
import com.ixvetor.editor.ui.MainActivity;
import com.ixvetor.mine.ui.activity.MessageActivity;
import com.ixvetor.mine.ui.activity.SystemMessageActivity;
import com.ixvetor.mine.ui.activity.SystemMessageDetailActivity;
import com.ixvetor.stubserver.AppServer;
import com.ixvetor.stubserver.Member;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private AppServer server;
    private Member me;
    private Member other;

    @Before
    public void setUp() {
        server = startServer();
        me = addMember(server, "13800000301", "小明");
        other = addMember(server, "13800000302", "小红");
        logIn(server, me);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Takes the controller rather than building one, so a caller can keep it and pause and resume
     * the main screen later to make it refresh.
     */
    private MainActivity myPage(ActivityController<MainActivity> controller) {
        MainActivity main = controller.setup().get();
        tap(main, com.ixvetor.editor.R.id.img_mine);
        waitCalls(server, "member_getMemberInfoPageDetail.do");
        return main;
    }

    /** The rows a list shows: the given text view of each row, joined by "|". */
    static String rows(Activity a, int textId) {
        RecyclerView list = a.findViewById(R.id.recyclerview);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null) {
                b.append(b.length() == 0 ? "" : "|").append(t.getText());
            }
        }
        return b.toString();
    }

    /**
     * Returns the laid-out child at that index, or null when fewer rows are laid out.
     */
    static View row(Activity a, int index) {
        return ((RecyclerView) a.findViewById(R.id.recyclerview)).getChildAt(index);
    }

    private static void confirm() {
        // Assumes the latest dialog is an AlertDialog and presses its positive button.
        tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void pickFromSheet(Activity a, int index) {
        // The sheet is found as the fragment tagged "actionsheet", and index picks a child of its
        // root view; in these tests 0 marks everything read and 1 clears.
        ActionSheetDialog sheet = (ActionSheetDialog) a.getFragmentManager().findFragmentByTag("actionsheet");
        tap(((ViewGroup) sheet.getView()).getChildAt(index));
    }

    @Test
    public void messageCentreListsOpensDeletesAndClears() {
        JSONObject article;
        synchronized (server.store) {
            article = server.store.addArticle(me.memberId, "我的游记", "");
            server.store.addMessage(me.memberId, other.memberId, "关注了你", "", null);
            // The second message points at the article by customInfoId, which its row shows and
            // opens.
            server.store.addMessage(me.memberId, other.memberId, "赞了你", "写得真好", article.getString("customInfoId"));
        }
        MainActivity main = myPage(Robolectric.buildActivity(MainActivity.class));
        // Unread messages raise the tip on my page before the centre is opened.
        waitFor("unread tip", () -> main.findViewById(R.id.left_info_tip).getVisibility() == View.VISIBLE);
        tap(main, R.id.iv_message);
        MessageActivity centre = next(MessageActivity.class);
        // The centre lists newest first, so the like comes before the follow.
        waitFor("rows", () -> "赞了你|关注了你".equals(rows(centre, R.id.tv_comment_typt)));
        assertEquals("小红", ((TextView) row(centre, 0).findViewById(R.id.tv_member_name)).getText().toString());
        assertEquals("我的游记", ((TextView) row(centre, 0).findViewById(R.id.tv_share)).getText().toString());

        // the article block opens the article
        tap(row(centre, 0).findViewById(R.id.sns_share_linear));
        // The share block starts ArticleWebActivity carrying the same customInfoId.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArticleWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(article.getString("customInfoId"), web.getStringExtra("customInfoId"));

        // a long press deletes the row
        row(centre, 1).performLongClick();
        confirm();
        waitFor("deleted", () -> "赞了你".equals(rows(centre, R.id.tv_comment_typt)));
        synchronized (server.store) {
            assertEquals(1, server.store.msgCenter.size());
        }

        // "clear" empties the centre
        tap(centre, R.id.tv_right);
        // The wait allows one adapter item to remain while no row shows a message type. This
        // matches an empty centre that may still hold a non-message row.
        waitFor("cleared", () -> ((RecyclerView) centre.findViewById(R.id.recyclerview)).getAdapter().getItemCount() <= 1
                && rows(centre, R.id.tv_comment_typt).isEmpty());
        synchronized (server.store) {
            assertTrue(server.store.msgCenter.isEmpty());
        }
    }

    @Test
    public void systemMessagesAreReadDeletedMarkedAndCleared() {
        JSONObject article;
        synchronized (server.store) {
            article = server.store.addArticle(me.memberId, "入选精选", "");
            // Three system messages; only the last one points at an article, and the list shows
            // them newest first.
            server.store.addSystemMessage(me.memberId, "欢迎加入", "欢迎使用艾迪特", null);
            server.store.addSystemMessage(me.memberId, "通知", "系统维护", null);
            server.store.addSystemMessage(me.memberId, "文章入选", "您的文章入选精选", article.getString("customInfoId"));
        }
        MainActivity main = myPage(Robolectric.buildActivity(MainActivity.class));
        tap(main, R.id.iv_message);
        MessageActivity centre = next(MessageActivity.class);
        waitFor("unread dot", () -> centre.findViewById(R.id.message_red_tip).getVisibility() == View.VISIBLE);

        tap(centre, R.id.rl_system_message);
        // The system list is built from the started intent with a kept controller, so later steps
        // can pause and resume it to reload.
        ActivityController<SystemMessageActivity> listController = Robolectric.buildActivity(SystemMessageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        SystemMessageActivity list = listController.get();
        waitFor("rows", () -> "文章入选|通知|欢迎加入".equals(rows(list, R.id.mmtitle)));
        // Row 0, the message with an article, shows its message image.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.message_image).getVisibility());

        // the detail shows the text and the article, and counts as read
        tap(row(list, 0));
        SystemMessageDetailActivity detail = next(SystemMessageDetailActivity.class);
        TextView content = detail.findViewById(R.id.tv_msg_content);
        waitFor("detail", () -> "您的文章入选精选".equals(content.getText().toString()));
        assertEquals("入选精选", ((TextView) detail.findViewById(R.id.tv_share)).getText().toString());
        synchronized (server.store) {
            // Index 2 in the store is the third message added, the one just opened.
            assertEquals("1", server.store.systemMessages.get(2).getString("isRead"));
        }
        tap(detail, R.id.sns_share_linear);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(article.getString("customInfoId"), web.getStringExtra("customInfoId"));

        // delete closes the detail; the list shows what is left
        tap(detail, R.id.tv_right);
        // Deleting from the detail asks for confirmation; the detail finishes once the server has
        // removed the message.
        confirm();
        waitFor("deleted", detail::isFinishing);
        synchronized (server.store) {
            assertEquals(2, server.store.systemMessages.size());
        }
        // The list reloads on resume; without this it would still show the deleted row.
        listController.pause().resume();
        waitFor("two left", () -> "通知|欢迎加入".equals(rows(list, R.id.mmtitle)));

        // the menu marks all read, then clears
        tap(list, R.id.tv_right);
        // Sheet item 0 marks every message read.
        pickFromSheet(list, 0);
        // the call is counted before the server has handled it
        waitFor("all read", () -> {
            synchronized (server.store) {
                return server.store.systemMessages.stream().allMatch(m -> "1".equals(m.getString("isRead")));
            }
        });
        tap(list, R.id.tv_right);
        // Sheet item 1 clears the list, and the empty note appears once the store is empty.
        pickFromSheet(list, 1);
        waitFor("cleared", () -> list.findViewById(R.id.no_message).getVisibility() == View.VISIBLE);
        synchronized (server.store) {
            assertTrue(server.store.systemMessages.isEmpty());
        }

        // a message that comes after the clear hides the empty note again
        synchronized (server.store) {
            server.store.addSystemMessage(me.memberId, "通知", "新版本上线", null);
        }
        // Resuming reloads the list, picking up the message added after the clear.
        listController.pause().resume();
        waitFor("new row", () -> "通知".equals(rows(list, R.id.mmtitle)));
        assertEquals(View.GONE, list.findViewById(R.id.no_message).getVisibility());
    }

    /** What JPush's service broadcasts for a notification of the given type. */
    private static void push(String action, int type) {
        // The extras JSON carries the type and an empty data object; idling the main looper runs
        // the receivers before the caller asserts.
        Intent intent = new Intent(action);
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "艾迪特");
        intent.putExtra(JPushInterface.EXTRA_ALERT, "您有一条新消息");
        intent.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":" + type + ",\"data\":{}}");
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What JPush's service broadcasts for a plain notification: no custom fields. */
    private static void plainPush(String action) {
        // No EXTRA_EXTRA is set, so the receivers get a notification with no type.
        Intent intent = new Intent(action);
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "艾迪特");
        intent.putExtra(JPushInterface.EXTRA_ALERT, "欢迎使用艾迪特");
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPushShowsTheUnreadDotUntilTheMessageIsRead() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity main = myPage(controller);
        View tabDot = main.findViewById(com.ixvetor.editor.R.id.sns_mine_tip);
        View pageDot = main.findViewById(R.id.left_info_tip);
        // Both dots are checked only after the not-read count call, so their hidden state reflects
        // the server's answer.
        waitCalls(server, "membermsg_getNotReadCount.do");
        assertEquals(View.GONE, tabDot.getVisibility());
        assertEquals(View.GONE, pageDot.getVisibility());

        // a plain notification, received and opened, changes nothing
        plainPush(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        plainPush(JPushInterface.ACTION_NOTIFICATION_OPENED);
        assertEquals(View.GONE, tabDot.getVisibility());

        synchronized (server.store) {
            server.store.addSystemMessage(me.memberId, "通知", "系统维护", null);
        }
        // A type 10 notification raises the dot on the tab and the one on my page.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, 10);
        assertEquals(View.VISIBLE, tabDot.getVisibility());
        assertEquals(View.VISIBLE, pageDot.getVisibility());

        // opening the notification opens the system messages; reading the message clears both dots
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, 10);
        SystemMessageActivity list = next(SystemMessageActivity.class);
        waitFor("row", () -> "通知".equals(rows(list, R.id.mmtitle)));
        tap(row(list, 0));
        SystemMessageDetailActivity detail = next(SystemMessageDetailActivity.class);
        waitFor("read", () -> "系统维护".equals(((TextView) detail.findViewById(R.id.tv_msg_content)).getText().toString()));
        // Resuming the main screen makes it fetch the unread count again, which clears both dots
        // now that the message is read.
        controller.pause().resume();
        waitFor("dots cleared", () -> tabDot.getVisibility() == View.GONE && pageDot.getVisibility() == View.GONE);

        // a message-centre notification opens the message centre
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, 108);
        next(MessageActivity.class);
    }
}
