/*
 * Logs the user in either with a password or with an SMS verification code, or through a
 * third-party platform. The two selectable tabs switch between password and code mode, and the
 * validation in `login` follows whichever tab is selected. The country code defaults to "86" and
 * is replaced when a `CountryCode` event arrives on the default `EventBus`. The current country
 * code is used both for sending the SMS code and for the login request. A successful login stores
 * the server's result as the current user and clears the task down to `MainActivity`. Third-party
 * new users are sent to account binding instead.
 */
package com.ixvetor.editor.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.smssdk.SMSSDK;

import com.ixvetor.editor.AppContext;
import com.ixvetor.editor.R;
import com.ixvetor.editor.bean.CountryCode;
import com.ixvetor.editor.common.UIHelper;
import com.ixvetor.editor.network.NetManager;
import com.ixvetor.editor.network.OnOkHttpResponseHandler;
import com.ixvetor.editor.widget.VerifyCodeInputView;

import de.greenrobot.event.EventBus;

import net.ixvetor.app.AppManager;
import net.ixvetor.app.bean.BaseUser;


/**
 * As a `VerifyCodeInputView.OnGetVerifyCode`, it supplies the phone number and sends the SMS
 * request when the code input asks for one.
 */
public class LoginActivity extends OauthLoginActivity implements View.OnClickListener, VerifyCodeInputView.OnGetVerifyCode {
    private VerifyCodeInputView edit_verifycode;
    /**
     * The country selected for the phone number. It is read when a code is requested and when
     * logging in, so a change via `onEventMainThread` applies to the next request.
     */
    private CountryCode mCode;
    private TextView solid_login, dynamic_login, edit_code, edit_country;
    private View root_register, ll_other_login, ll_password;
    private EditText edit_account, edit_passwd;

    @Override
    public Integer getContentViewResId() {
        return R.layout.activity_login;
    }

    @Override
    public Resources getResources() {
        // Sets `fontScale` to 1.0 on the configuration object of the returned resources each time
        // they are requested.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        config.fontScale = 1.0f;
        res.updateConfiguration(null, null);
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in `onDestroy`, so country selections are received only
        // while this activity exists.
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.head_title)).setText(R.string.str_login);
        findViewById(R.id.action_bar_back).setOnClickListener(this);
        // Default country: the localized country name with dialing code "86".
        mCode = new CountryCode(getString(R.string.country), "86");
        initView();
    }

    private void initView() {
        solid_login = (TextView) findViewById(R.id.solid_login);
        // Starts in password mode: the password tab is selected and the code input is hidden.
        solid_login.setSelected(true);
        dynamic_login = (TextView) findViewById(R.id.dynamic_login);
        root_register = findViewById(R.id.root_register);
        ll_other_login = findViewById(R.id.ll_other_login);
        edit_verifycode = (VerifyCodeInputView) findViewById(R.id.edit_verifycode);
        edit_verifycode.setVisibility(View.GONE);
        ll_password = findViewById(R.id.ll_password);
        edit_country = (TextView) findViewById(R.id.edit_country);
        edit_code = (TextView) findViewById(R.id.edit_code);
        edit_account = (EditText) findViewById(R.id.edit_account);
        edit_passwd = (EditText) findViewById(R.id.edit_passwd);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_foget_passwd).setOnClickListener(this);
        findViewById(R.id.ll_country_code).setOnClickListener(this);
        findViewById(R.id.image_sina).setOnClickListener(this);
        findViewById(R.id.image_qq).setOnClickListener(this);
        findViewById(R.id.image_wechat).setOnClickListener(this);
        findViewById(R.id.image_facebook).setOnClickListener(this);
        findViewById(R.id.image_twitter).setOnClickListener(this);
        solid_login.setOnClickListener(this);
        dynamic_login.setOnClickListener(this);
        edit_verifycode.setOnGetVerifyCode(this);
    }

    @Override
    public String getPhoneNum() {
        // The account field doubles as the phone number that the SMS code is sent to.
        return edit_account.getText().toString();
    }

    @Override
    public void requestGetVerifyCode(String phoneNum) {
        // Uses the currently selected country code together with the typed number, so the country
        // must be chosen before requesting a code.
        SMSSDK.getVerificationCode(mCode.getCountryCode(), phoneNum);
    }

    /**
     * 登录样式改变
     */
    private void loginModel() {
        // Toggles modes based only on which tab is currently selected. Code mode hides
        // registration, third-party login and the password row and shows the code input. Password
        // mode reverses all four.
        if (solid_login.isSelected()) {
            solid_login.setSelected(false);
            dynamic_login.setSelected(true);
            root_register.setVisibility(View.GONE);
            ll_other_login.setVisibility(View.GONE);
            ll_password.setVisibility(View.GONE);
            edit_verifycode.setVisibility(View.VISIBLE);
        } else {
            solid_login.setSelected(true);
            dynamic_login.setSelected(false);
            root_register.setVisibility(View.VISIBLE);
            ll_other_login.setVisibility(View.VISIBLE);
            ll_password.setVisibility(View.VISIBLE);
            edit_verifycode.setVisibility(View.GONE);
        }
    }

    @Override
    public void otherLogin(final String userId, final String platformNname, final String userGender, final String userName, final String userIcon) {
        NetManager.otherLogin(this, userId, platformNname, userName, userIcon, new OnOkHttpResponseHandler(this, true) {
            @Override
            public void onSuccess(String result) {
                // setUser stores the raw result first, and getUser then returns it as a
                // BaseUser.
                AppContext.getInstance().setUser(result);
                BaseUser mUser = AppContext.getInstance().getUser();
                if (mUser.isFirst.equals("1")) {//第三方新用户

                    mUser.otherUserId = userId;
                    mUser.regType = platformNname;
                    // The user is saved again after `otherUserId` and `regType` are set on it, so
                    // those fields persist with the user.
                    AppContext.getInstance().setUser(mUser);//保存userId

                    // `StartActivity` is finished as well, so backing out of account binding does
                    // not return to it.
                    AppManager.getAppManager().finishActivity(StartActivity.class);
                    UIHelper.showBindingAccount(LoginActivity.this, "1");
                    LoginActivity.this.finish();
                } else if (mUser.isFirst.equals("0")) {
                    mUser.otherUserId = userId;
                    mUser.regType = platformNname;
                    AppContext.getInstance().setUser(mUser);//保存userId
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    // `NEW_TASK` together with `CLEAR_TASK` leaves `MainActivity` as the only
                    // activity in the task, so back does not return to login.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            }

        });
    }


    private void login() {
        String zone = mCode.getCountryCode();
        String memberMobilePhone = edit_account.getText().toString();
        // Only the credential of the current mode is filled in; the other one is sent as an empty
        // string.
        String memberPassword = "";
        String code = "";
        if (TextUtils.isEmpty(memberMobilePhone)) {
            UIHelper.ToastMessage(this, "帐号不能为空");
            return;
        }
        // The selected state of the password tab decides which field is required: in password mode
        // the password must be non-empty, otherwise the SMS code must be.
        if (solid_login.isSelected()) {
            memberPassword = edit_passwd.getText().toString();
            if (TextUtils.isEmpty(memberPassword)) {
                UIHelper.ToastMessage(this, "密码不能为空");
                return;
            }
        } else {
            code = edit_verifycode.getText().toString();
            if (TextUtils.isEmpty(code)) {
                UIHelper.ToastMessage(this, "验证码不能为空");
                return;
            }
        }
        NetManager.login(this, zone, memberMobilePhone, memberPassword, code, new OnOkHttpResponseHandler(this, true) {
            @Override
            public void onSuccess(String result) {
                AppContext.getInstance().setUser(result);
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("确定", okListener)
                .setNegativeButton("取消", null)
                .create().show();
    }

    /**
     * Receives a `CountryCode` posted on the default `EventBus`, delivered on the main thread. It
     * updates both the stored code and the two labels, e.g. "+86".
     */
    public void onEventMainThread(CountryCode item) {
        mCode = item;
        edit_code.setText("+" + mCode.getCountryCode());
        edit_country.setText(mCode.getCountryName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_country_code:
                UIHelper.showCountryCodeUI(this);
                break;
            case R.id.action_bar_back:
                finish();
                break;
            // Both tabs call the same toggle, so tapping the tab that is already selected also
            // switches modes.
            case R.id.solid_login:
            case R.id.dynamic_login:
                loginModel();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_register:
                UIHelper.showRegiter(this);
                break;
            case R.id.tv_foget_passwd:
                UIHelper.showForgotPasswordActivity(this);
                break;
            // Each platform button starts authorization with that platform's name.
            case R.id.image_sina:
                authorize(SinaWeibo.NAME);
                break;
            case R.id.image_qq:
                authorize(QQ.NAME);
                break;
            case R.id.image_wechat:
                authorize(Wechat.NAME);
                break;
            case R.id.image_facebook:
                authorize(Facebook.NAME);
                break;
            case R.id.image_twitter:
                authorize(Twitter.NAME);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The code input is released, and the `EventBus` registration from `onCreate` is undone.
        edit_verifycode.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
