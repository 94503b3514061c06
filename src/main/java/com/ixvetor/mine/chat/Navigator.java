/*
 * Static launchers for the screens of the mine module. Most build an explicit Intent for one
 * activity, put the arguments under the extra keys that activity reads, and start it;
 * openShowtimeMain routes through ARouter by path instead. Several launchers first call
 * NavigationUtil.ensureLoggedIn and start nothing when it returns false, and openReward also needs
 * a stored phone number. The extra key names here must match what each target activity reads, so
 * renaming a key on only one side silently drops the value.
 */
package com.ixvetor.mine.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.libs.util.ToastUtils;
import com.ixvetor.mine.R;
import com.ixvetor.mine.entities.ApplyTopTenInfo;
import com.ixvetor.mine.ui.activity.AboutVersionActivity;
import com.ixvetor.mine.ui.activity.CheckTopTenStateActivity;
import com.ixvetor.mine.ui.activity.EditInfoActivity;
import com.ixvetor.mine.ui.activity.EditSignActivity;
import com.ixvetor.mine.ui.activity.FansActivity;
import com.ixvetor.mine.ui.activity.FeedBackActivity;
import com.ixvetor.mine.ui.activity.FocusActivity;
import com.ixvetor.mine.ui.activity.FontActivity;
import com.ixvetor.mine.ui.activity.HeadLineActivity;
import com.ixvetor.mine.ui.activity.KefuActivity;
import com.ixvetor.mine.ui.activity.MessageActivity;
import com.ixvetor.mine.ui.activity.PersonalInfoActivity;
import com.ixvetor.mine.ui.activity.ReplaceBgActivity;
import com.ixvetor.mine.ui.activity.ReplayMessageActivity;
import com.ixvetor.mine.ui.activity.RewardActivity;
import com.ixvetor.mine.ui.activity.SettingActivity;
import com.ixvetor.mine.ui.activity.SystemMessageActivity;
import com.ixvetor.mine.ui.activity.SystemMessageDetailActivity;

public class Navigator {
    /**
     * Starts FontActivity for a result with request code 0, so the caller's onActivityResult sees
     * it under code 0. An Activity is required because a plain Context has no
     * startActivityForResult.
     */
    public static void openFontPage(Activity context) {
        Intent intent = new Intent(context, FontActivity.class);
        context.startActivityForResult(intent, 0);
    }

    /**
     * The same code is sent as the "state" extra and used as the request code. This lets both
     * EditSignActivity and the caller's onActivityResult tell which field is being edited. For
     * example, code 2 arrives as state 2 and returns under request code 2.
     */
    public static void openEditSign(Activity context, String title, String content, int code) {
        Intent intent = new Intent(context, EditSignActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("state", code);
        context.startActivityForResult(intent, code);
    }

    public static void openEditInfo(Context context) {
        // When ensureLoggedIn returns false, no activity is started and the call simply returns.
        if (NavigationUtil.ensureLoggedIn(context)) {
            Intent intent = new Intent(context, EditInfoActivity.class);
            context.startActivity(intent);
        }
    }

    public static void openSettings(Context context, Bundle params) {
        Intent intent = new Intent(context, SettingActivity.class);
        // Copies every entry of params into the intent's extras, so SettingActivity reads them
        // under the caller's own keys.
        intent.putExtras(params);
        context.startActivity(intent);
    }

    public static void openKefu(Context context, String userId) {
        Intent intent = new Intent(context, KefuActivity.class);
        // The userId argument travels under the key "serviceId", which is the name KefuActivity
        // sees.
        intent.putExtra("serviceId", userId);
        context.startActivity(intent);
    }

    public static void openCheckTopTenState(Context context, String from, ApplyTopTenInfo dyh_datas) {
        Intent intent = new Intent(context, CheckTopTenStateActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("dyh_datas", dyh_datas);
        context.startActivity(intent);
    }

    public static void openReplayMessage(Context context, String serviceId, String type) {
        Intent intent = new Intent(context, ReplayMessageActivity.class);
        intent.putExtra("serviceId", serviceId);
        // The type argument is stored under the key "isEnd".
        intent.putExtra("isEnd", type);
        context.startActivity(intent);
    }

    public static void openShowtimeMain(String customInfoId, boolean isDraft) {
        // Navigates by ARouter path rather than by class, with edit_type fixed to 0. No Context is
        // passed, so ARouter starts the target itself.
        ARouter.getInstance().build("/showtime/main/normal")
                .withInt("edit_type", 0)
                .withString("customInfoId", customInfoId)
                .withBoolean("isDraft", isDraft)
                .navigation();
    }

    public static void openMessages(Context context) {
        // Same login gate as openEditInfo; without a login the message list is not opened.
        if (NavigationUtil.ensureLoggedIn(context))
            context.startActivity(new Intent(context, MessageActivity.class));
    }


    public static void openPersonalInfo(Context context, String memberId) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        intent.putExtra("memberId", memberId);
        context.startActivity(intent);
    }

    public static void openReward(Context context) {
        if (NavigationUtil.ensureLoggedIn(context)) {
            // Two gates apply in order: the login check first, then a bound phone. An empty or
            // null phone (TextUtils.isEmpty covers both) shows a toast and opens the bind login
            // flow instead of RewardActivity.
            String phone = UserInfoStore.getUserPhone(context);
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(context, context.getString(R.string.please_bind_phone));
                NavigationUtil.openBindLogin();
            } else {
                context.startActivity(new Intent(context, RewardActivity.class));
            }
        }
    }

    public static void openFocus(Context context, String memberId) {
        if (NavigationUtil.ensureLoggedIn(context)) {
            Intent intent = new Intent(context, FocusActivity.class);
            intent.putExtra("memberId", memberId);
            context.startActivity(intent);
        }
    }

    public static void openReplaceBg(Context context) {
        // Opens without any login check, unlike the follow, fans and headline launchers.
        context.startActivity(new Intent(context, ReplaceBgActivity.class));
    }

    public static void openFans(Context context, String memberId) {
        if (NavigationUtil.ensureLoggedIn(context)) {
            Intent intent = new Intent(context, FansActivity.class);
            // FansActivity reads the member under "relMemberId", while FocusActivity and
            // PersonalInfoActivity use "memberId".
            intent.putExtra("relMemberId", memberId);
            context.startActivity(intent);
        }
    }

    public static void openHeadLine(Context context) {
        if (NavigationUtil.ensureLoggedIn(context))
            context.startActivity(new Intent(context, HeadLineActivity.class));
    }

    public static void openSystemMessageDetail(Context context, String msgId) {
        Intent intent = new Intent(context, SystemMessageDetailActivity.class);
        // The message id is passed under the key "memberMsgId".
        intent.putExtra("memberMsgId", msgId);
        context.startActivity(intent);
    }

    public static void openAboutVersion(Context context) {
        Intent intent = new Intent(context, AboutVersionActivity.class);
        context.startActivity(intent);
    }

    public static void openSystemMessages(Context context) {
        Intent intent = new Intent(context, SystemMessageActivity.class);
        context.startActivity(intent);
    }

    public static void openFeedBack(Context con) {
        Intent intent = new Intent(con, FeedBackActivity.class);
        con.startActivity(intent);
    }

}
