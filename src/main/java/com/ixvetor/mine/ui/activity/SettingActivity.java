/*
 * Settings page: shows the app version, a new-version marker when the caller passes
 * key_new_version, and the chosen font size, and routes each row to its page. Font size comes from
 * PublicSettings as a stored index, defaults to 1, and is read again each time a result returns.
 * The share row builds a bundle from stored member info for the share menu, and the password row
 * first checks for a bound phone. The quit button logs out only after a confirmation dialog.
 */
package com.ixvetor.mine.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.config.UrlConfig;
import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.common.storage.PublicSettings;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.mine.R;
import com.ixvetor.libs.util.AppUtils;
import com.ixvetor.libs.util.HtmlUtils;
import com.ixvetor.libs.util.ToastUtils;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.mine.constants.FontSizes;
import com.ixvetor.mine.chat.Navigator;
import com.ixvetor.common.widgets.ShareMenuDialogFragment;

public class SettingActivity extends ToolBarActivity {

    @BindView(R.id.img_update_tip)
    ImageView mImgUpdateTip;

    /**
     * Index into FontSizes.labels; 0 to 3 have labels, and 1 is used when nothing is stored.
     */
    private int fontSizeIndex;
    private String[] fontSizeOptions;
    /**
     * Set from the key_new_version extra; false when the extra is absent.
     */
    private boolean hasNewVersion;
    @BindView(R.id.font_size_tv)
    TextView fontSizeTv;//字体设置

    @BindView(R.id.tv_version)
    TextView tvVersion;

    private void loadFontSize() {
        String fontSize = PublicSettings.getFontSize(context);
        // A blank or missing setting falls back to index 1. A stored value must be a decimal
        // integer, since Integer.valueOf throws NumberFormatException otherwise.
        if (HtmlUtils.isBlank(fontSize)) {
            fontSizeIndex = 1;
        } else {
            fontSizeIndex = Integer.valueOf(fontSize);
        }
        updateFontSizeText();
    }

    @SuppressLint("SetTextI18n")
    private void updateFontSizeText() {
        fontSizeOptions = FontSizes.labels;
        // Only indices 0 to 3 are handled; any other value leaves the label as it was.
        switch (fontSizeIndex) {
            case 0:
                fontSizeTv.setText(fontSizeOptions[0]);
                break;
            case 1:
                fontSizeTv.setText(fontSizeOptions[1]);
                break;
            case 2:
                fontSizeTv.setText(fontSizeOptions[2]);
                break;
            case 3:
                fontSizeTv.setText(fontSizeOptions[3]);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_setting;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initListeners() {
        hasNewVersion = getIntent().getBooleanExtra("key_new_version", false);

        if (hasNewVersion) {
            // The marker is only ever made visible here, never hidden, so its default comes from
            // the layout.
            mImgUpdateTip.setVisibility(View.VISIBLE);
        }

        loadFontSize();
        // Name and version are separated by a tab and wrapped in corner brackets, as in
        // 「name\tversion」.
        tvVersion.setText("「" + context.getString(R.string.app_name) + "\t" + AppUtils.getAppVersion(context) + "」");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any returning result, whatever its request or result code, so a font size
        // stored by another page shows once a result comes back here.
        loadFontSize();
    }

    @OnClick({R.id.rl_member_share_homepage, R.id.rl_member_font, R.id.rl_member_change_pwd, R.id.rl_member_adware, R.id.rl_member_headline, R.id.rl_member_feedback, R.id.rl_member_about_us, R.id.rl_member_about_verson, R.id.rl_member_privacy, R.id.btn_quit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_member_share_homepage://分享
                MemberInfo memberInfo = UserInfoStore.getMemberInfo(context);
                Bundle bundle = new Bundle();
                // state and menu_type are both set to 1 for ShareMenuDialogFragment; the other
                // values come from the stored member info.
                bundle.putInt("state", 1);
                bundle.putInt("menu_type", 1);
                bundle.putString("content", memberInfo.getShareDescribe());
                bundle.putString("imageUrl", memberInfo.getMemberSmallImg());
                bundle.putString("url", memberInfo.getShareMemberFullUrl());
                bundle.putString("title", memberInfo.getShareTitle());
                ShareMenuDialogFragment.newInstance(this, bundle).showFromActivity((Activity) context);
                break;
            case R.id.rl_member_font:
                Navigator.openFontPage(this);
                break;
            case R.id.rl_member_change_pwd:
                String mobilePhone = UserInfoStore.getUserPhone(context);
                // Without a stored phone the password cannot be changed here, so the user is told
                // to bind one and sent to the binding page instead.
                if (TextUtils.isEmpty(mobilePhone)) {
                    ToastUtils.showToast(context, context.getString(R.string.please_bind_phone));
                    NavigationUtil.openBindLogin();
                } else {
                    NavigationUtil.openChangeLogin();
                }
                break;
            case R.id.rl_member_adware://打赏设置
                Navigator.openReward(context);
                break;
            case R.id.rl_member_headline://头条推荐
                // The headline page opens only when ensureLoggedIn returns true.
                if (NavigationUtil.ensureLoggedIn(context)) {
                    Navigator.openHeadLine(context);
                }
                break;
            case R.id.rl_member_feedback://意见反馈
                Navigator.openFeedBack(context);
                break;
            case R.id.rl_member_about_us://关于我们
                NavigationUtil.openBaseWeb(this, getString(R.string.member_about_us), UrlConfig.aboutUsUrl, "", "1");
                break;
            case R.id.rl_member_about_verson:
                Navigator.openAboutVersion(context);
                break;
            case R.id.rl_member_privacy://隐私协议
                NavigationUtil.openBaseWeb(this, getString(R.string.member_privacy), UrlConfig.privacyUrl, "", "1");
                break;
            case R.id.btn_quit://退出登录
                new AlertDialog.Builder(context)
                        .setTitle(R.string.tips)
                        .setMessage(R.string.member_quit_confirm)
                        .setNegativeButton(getString(R.string.cancle), null)
                        .setPositiveButton(R.string.member_quit_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Logout runs only from the positive button; the negative button
                                // has no listener and just dismisses. finish() then closes
                                // settings after logging out.
                                NavigationUtil.logoutAndNotify(context);
                                finish();
                            }
                        }).show();
                break;
        }
    }
}
