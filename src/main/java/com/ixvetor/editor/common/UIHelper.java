/*
 * Opens the app's screens by building explicit Intents, attaching the extras each target reads,
 * and starting them from the caller's Activity or Context. It also shows two dialogs: a one-button
 * alert and a host-address prompt. The address prompt rewrites the shared static URL fields of
 * ApiHttpClient, so any code reading those fields afterwards sees the new host. DEFAULT_HTML_URL
 * is read once when the class loads, which lets the prompt restore it later. The browse-self
 * launches take the display name from the article or, failing that, from the logged-in user held
 * by AppContext.
 */
package com.ixvetor.editor.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.ixvetor.editor.AppContext;
import com.ixvetor.editor.R;
import com.ixvetor.editor.bean.WebArticle;
import com.ixvetor.editor.constant.IntentConstant;
import com.ixvetor.editor.ui.AboutVersionActivity;
import com.ixvetor.editor.ui.BindingAccountActivity;
import com.ixvetor.editor.ui.ChangePasswordActivity;
import com.ixvetor.editor.ui.CountryCodeUI;
import com.ixvetor.editor.ui.FeedbackActivity;
import com.ixvetor.editor.ui.ForgotPasswordActivity;
import com.ixvetor.editor.ui.ImageChooseActivity;
import com.ixvetor.editor.ui.LoginActivity;
import com.ixvetor.editor.ui.MainActivity;
import com.ixvetor.editor.ui.MusicSelectActivity;
import com.ixvetor.editor.ui.RegiterActivity;
import com.ixvetor.editor.ui.RewardActivity;
import com.ixvetor.editor.ui.StartActivity;
import com.ixvetor.editor.ui.UserInfoActivity;
import com.ixvetor.editor.ui.web.BrowseSelfActivity;
import com.ixvetor.editor.ui.web.SetRewardActivity;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import net.ixvetor.app.ApiHttpClient;
import net.ixvetor.app.common.BaseUIHelper;
import net.ixvetor.app.dialog.SimpleAlertDialog;

public class UIHelper extends BaseUIHelper {

    /**
     * Copied when UIHelper is first initialised, before showSetIp can overwrite
     * ApiHttpClient.HTML_URL, so it keeps the starting HTML host for the reset path.
     */
    private static final String DEFAULT_HTML_URL = ApiHttpClient.HTML_URL;

    public static void showLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    public static void showForgotPasswordActivity(Activity activity) {
        Intent intent = new Intent(activity, ForgotPasswordActivity.class);
        activity.startActivity(intent);
    }

    public static void showRegiter(Activity activity) {
        Intent intent = new Intent(activity, RegiterActivity.class);
        activity.startActivity(intent);
    }

    public static void showAboutVersion(Activity act, boolean isNewVersion) {
        Intent intent = new Intent(act, AboutVersionActivity.class);
        // The flag travels as a boolean extra under the key isNewVersion, so the receiving screen
        // has to read it with that same key.
        intent.putExtra("isNewVersion", isNewVersion);
        act.startActivity(intent);
    }

    public static void showMain(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    public static void showUserInfo(Activity activity) {
        Intent intent = new Intent(activity, UserInfoActivity.class);
        activity.startActivity(intent);
    }

    public static void showChangePassword(Activity activity) {
        Intent intent = new Intent(activity, ChangePasswordActivity.class);
        activity.startActivity(intent);
    }

    public static void showFeedback(Activity activity) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        activity.startActivity(intent);
    }

    public static void showKeFu(Activity activity, String imgurl, String info) {
        Bundle bundle = new Bundle();
        bundle.putString("img_url", imgurl);
        // Built with the help-desk IntentBuilder rather than a plain Intent, carrying the service
        // IM number, the image URL and the phone info string into the chat screen.
        Intent intent = new IntentBuilder(activity)
                .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                .setImgurl(imgurl)
                .setPhoneInfo(info)
                .build();
        activity.startActivity(intent);
    }

    public static void showCountryCodeUI(Activity activity) {
        Intent intent = new Intent(activity, CountryCodeUI.class);
        activity.startActivity(intent);
    }

    //绑定
    public static void showBindingAccount(Activity activity) {
        Intent intent = new Intent(activity, BindingAccountActivity.class);
        // This variant always sends "0" under ISSHOWBINGING; the overload below passes a
        // caller-chosen value under the same key.
        intent.putExtra(IntentConstant.ISSHOWBINGING,"0");
        activity.startActivity(intent);
    }
    //绑定
    public static void showBindingAccount(Activity activity,String isShowBanding) {
        Intent intent = new Intent(activity, BindingAccountActivity.class);
        intent.putExtra(IntentConstant.ISSHOWBINGING,isShowBanding);
        activity.startActivity(intent);
    }

    public static void showStart(Context context) {
        Intent intent = new Intent(context, StartActivity.class);
        context.startActivity(intent);
    }

    public static void showSecretExpression(FragmentActivity activity) {

    }

    /**
     * 浏览自己的文章
     */
    public static void showBrowseSelf(Context mContext, WebArticle article, int showType) {
        Intent intent = new Intent(mContext, BrowseSelfActivity.class);
        // article is dereferenced for each field, so it must not be null; the content and share
        // URLs are sent in their full forms.
        intent.putExtra("customInfoId", article.customInfoId);
        intent.putExtra("infoTitle", article.infoTitle);
        intent.putExtra("infoContentUrl", article.infoContentFullUrl);
        intent.putExtra("shareUrl", article.shareFullUrl);
        intent.putExtra("infoMineContentUrl", article.infoMineContentFullUrl);
        intent.putExtra("shareDescribe", article.shareDescribe);
        intent.putExtra("infoImage", article.infoImage);
        intent.putExtra("showType", showType);
        // Falls back to the logged-in user's pet name when the article's is null or empty, which
        // requires AppContext to hold a user at this point.
        intent.putExtra("memberPetName", TextUtils.isEmpty(article.memberPetName) ? AppContext.getInstance().getUser().memberPetName : article.memberPetName);
        mContext.startActivity(intent);
    }

    /**
     * 浏览或编辑自己的文章
     */
    public static void showBrowseSelf(Context mContext, int mDbID, int showType) {
        Intent intent = new Intent(mContext, BrowseSelfActivity.class);
        // Unlike the WebArticle overload, only the database id is sent, with no title or URLs, and
        // the name always comes from the current user.
        intent.putExtra("article_dbid", mDbID);
        intent.putExtra("showType", showType);
        intent.putExtra("memberPetName", AppContext.getInstance().getUser().memberPetName);
        mContext.startActivity(intent);
    }

    /**
     * 选择个人图片
     */
    public static void showImageChoose(Context mContext) {
        Intent intent = new Intent(mContext, ImageChooseActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 选择背景音乐
     */
    public static void showMusicSelect(Activity mActivity, String path) {
        Intent intent = new Intent(mActivity, MusicSelectActivity.class);
        intent.putExtra("backgroundMusicPath", path);
        // Started for a result with request code 11, so the chosen track comes back through
        // mActivity's onActivityResult under that code.
        mActivity.startActivityForResult(intent, 11);
    }

    /**
     * 显示对话框
     */
    public static void showAlertDialog(Context mContext, String content, SimpleAlertDialog.onButtonClick mListener) {
        SimpleAlertDialog exitAppDialog = new SimpleAlertDialog(mContext, mListener, content,
                mContext.getString(R.string.ok), mContext.getString(R.string.cancel));
        // Both button labels are supplied, but the cancel button is hidden, leaving a single OK
        // button.
        exitAppDialog.hideCancelButton();
        exitAppDialog.show();
    }

    /**
     * 设置ip地址
     */
    public static void showSetIp(final Activity activity) {
        final EditText et = new EditText(activity);
        et.setText("");
        // Number input limits the keyboard to digits, since the entry becomes the final part of a
        // 192.168.0.x address.
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("连接地址变更").setIcon(android.R.drawable.ic_dialog_info)
                .setView(et).setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String id = et.getText().toString();
                // An empty entry switches both URLs back to the default host.
                if (TextUtils.isEmpty(id)) {
                    ApiHttpClient.API_URL = "http://www.api-host.example/%s";
                    // Restores the HTML host saved at class load rather than a literal, so it
                    // matches whatever ApiHttpClient held at startup.
                    ApiHttpClient.HTML_URL = DEFAULT_HTML_URL;
                } else {
                    ApiHttpClient.API_URL = "http://192.168.0." + id + ":9999/%s";
                    ApiHttpClient.HTML_URL = "http://192.168.0." + id + ":9999/";
                }
                // The toast echoes the API template now in effect, so the switch can be seen at
                // once.
                Toast.makeText(activity, ApiHttpClient.API_URL, Toast.LENGTH_SHORT)
                        .show();
            }
        });
        builder.show();
    }

    public static void showReward(Context context) {
        Intent intent = new Intent(context, RewardActivity.class);
        context.startActivity(intent);

    }

    public static void showRewardWeb(Context context,String title,String url) {
        Intent intent = new Intent(context, SetRewardActivity.class);
        // Title and URL are sent under the plain keys title and url for SetRewardActivity.
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }
}
