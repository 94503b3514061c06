/*
 * Receives JPush broadcasts and routes them by action. Registration and custom-message broadcasts
 * are only logged, and unknown actions are logged as unhandled. A received notification may post
 * an unread-message event, while an opened notification starts a screen. Both handlers parse the
 * notification's extra JSON into a JpBean with fastjson and branch on its numeric type. Types 10
 * and 108 are handled on arrival and on open, while types 1 and 2 are handled only when opened.
 */
package com.ixvetor.editor.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.ixvetor.common.events.UnreadMessageEvent;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.common.ui.aty.ArticleWebActivity;
import com.ixvetor.common.ui.aty.OutLinkWebAty;
import com.ixvetor.editor.beans.JpBean;
import com.ixvetor.libs.util.AppUtils;
import com.ixvetor.mine.ui.activity.MessageActivity;
import com.ixvetor.mine.ui.activity.SystemMessageActivity;

import org.greenrobot.eventbus.EventBus;

public class JpReceiver extends BroadcastReceiver {
    private NotificationManager notificationManager;

    /**
     * Runs when a notification arrives; it only signals unread state and never starts a screen.
     */
    private void handleNotification(Context context, Bundle extras) {
        Log.d("JpReceiver", " title : " + extras.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
        Log.d("JpReceiver", "message : " + extras.getString(JPushInterface.EXTRA_ALERT));
        Log.d("JpReceiver", "extras : " + extras.getString(JPushInterface.EXTRA_EXTRA));
        String jpcontent = extras.getString(JPushInterface.EXTRA_EXTRA);
        Log.d("JpReceiver", "jpcontent : " + jpcontent);
        JpBean jpBean = JSON.parseObject(jpcontent, JpBean.class);
        if (jpBean == null) {
            return;
        }
        int type = jpBean.getType();
        // Types 10 and 108 are the same types that open the message screens below. Here both just
        // post UnreadMessageEvent on the default EventBus so subscribers can refresh, and every
        // other type is ignored.
        switch (type) {
            case 10:
            case 108:
                EventBus.getDefault().post(new UnreadMessageEvent());
                break;
        }
    }

    /**
     * Runs when the user taps a notification. The receiver's context is not an activity, which is
     * why every in-app intent here carries FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP closes activities
     * above an existing instance of the target in the task.
     */
    private void handleNotificationOpened(Context context, Bundle extras) {
        String jpcontent = extras.getString(JPushInterface.EXTRA_EXTRA);
        JpBean jpBean = JSON.parseObject(jpcontent, JpBean.class);
        if (jpBean == null) {
            return;
        }
        int type = jpBean.getType();
        // Types 1 and 2 need a data object with a non-null isExtBrowsers value, since both call
        // equals on it.
        JpBean.JpDataBean dataBean = jpBean.getData();
        switch (type) {
            case 1:
                String pushUrl = dataBean.getPushUrl();
                // Only the value "1" sends the URL to an external browser; any other value opens
                // it inside the app.
                if (dataBean.getIsExtBrowsers().equals("1")) {
                    //外部浏览器
                    AppUtils.openBrowser(context, pushUrl);
                } else {
                    String articleId = dataBean.getCustomInfoId();
                    String memberId = dataBean.getMemberId();
                    String avatarUrl = dataBean.getMemberSmallImg();
                    // Type 1 is an article: besides the URL it passes the article id, member id
                    // and avatar URL as extras.
                    Intent intentWeb = new Intent(context, ArticleWebActivity.class);
                    intentWeb.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intentWeb.putExtra("url", pushUrl);
                    intentWeb.putExtra("customInfoId", articleId);
                    intentWeb.putExtra("memberId", memberId);
                    intentWeb.putExtra("avatarUrl", avatarUrl);
                    context.startActivity(intentWeb);
                }
                break;
            case 2:
                if (dataBean.getIsExtBrowsers().equals("1")) {
                    //外部浏览器
                    AppUtils.openBrowser(context, dataBean.getPushUrl());
                } else {
                    // Type 2 is a plain link: only the URL is passed, and it opens in the generic
                    // out-link web screen.
                    Intent intent = new Intent(context, OutLinkWebAty.class);
                    intent.putExtra("url", dataBean.getPushUrl());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
                break;
            case 10:
                // The message screens open only for a logged-in user; for anyone else the tap
                // starts nothing.
                if (UserInfoStore.isLoggedIn(context)) {
                    Intent intentSysMsg = new Intent(context, SystemMessageActivity.class);
                    intentSysMsg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intentSysMsg);
                }
                break;
            case 108:
                if (UserInfoStore.isLoggedIn(context)) {
                    Intent intentNewMsg = new Intent(context, MessageActivity.class);
                    intentNewMsg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intentNewMsg);
                }
                break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The notification manager is looked up on the first broadcast and kept on the receiver
        // instance.
        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        // Each comparison puts the constant first, so a broadcast without an action reaches the
        // final log line instead of throwing.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.d("JpReceiver", "JPush用户注册成功");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d("JpReceiver", "接受到推送下来的自定义消息");
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d("JpReceiver", "接受到推送下来的通知");
            handleNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d("JpReceiver", "用户点击打开了通知");
            handleNotificationOpened(context, bundle);
        } else {
            Log.d("JpReceiver", "Unhandled intent - " + intent.getAction());
        }
    }

}
