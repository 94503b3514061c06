/*
 * Registration screen that collects a phone number, verification code, password and nickname, plus
 * agreement to the user terms. It shares LoginPresenter with the login screen: taps are read in
 * onViewClicked and forwarded to the presenter, and results come back through the LoginCallback
 * and CountdownCallback overrides. At start it asks the presenter to restore a running countdown
 * and disables the code button if that returns true. When started with login_from equal to 1, the
 * back action is replaced by a close menu item. Registration is sent only when the agreement box
 * is ticked; a successful result finishes the screen.
 */
package com.ixvetor.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.config.UrlConfig;
import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.editor.R;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.util.ToastUtils;
import com.ixvetor.login.beans.CountryCode;
import com.ixvetor.login.callback.CountdownCallback;
import com.ixvetor.login.callback.LoginCallback;
import com.ixvetor.login.navigation.LoginNavigator;
import com.ixvetor.login.presenter.LoginPresenter;

/**
 * 功能 : 手机号注册的页面
 */

public class RegisterActivity extends ToolBarActivity implements View.OnFocusChangeListener,
        LoginCallback ,CountdownCallback {
    /**
     * Read from the "login_from" extra; it stays 0 when no extras are present, and only the value
     * 1 changes the toolbar.
     */
    private int loginFrom;
    private LoginPresenter presenter;
    @BindView(com.ixvetor.login.R.id.tv_countrycode)
    TextView mTvCountrycode;
    @BindView(com.ixvetor.login.R.id.tv_area)
    TextView mTvArea;
    @BindView(com.ixvetor.login.R.id.tv_verification)
    TextView mTvVerification;
    @BindView(com.ixvetor.mine.R.id.tv_register)
    TextView mTvReg;
    @BindView(com.ixvetor.login.R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(com.ixvetor.login.R.id.edt_code)
    EditText mEdtCode;
    @BindView(com.ixvetor.login.R.id.edt_paseword)
    EditText mEdtPaseword;
    @BindView(com.ixvetor.login.R.id.iv_giraffe)
    ImageView ivIcon;
    @BindView(R.id.edt_nickname)
    EditText mEdtNickName;
    @BindView(R.id.check)
    CheckBox check;

    @Override
    public void onCountdownTick(long leftMills) {
        // Whole seconds with a suffix, so 42000 ms shows as "42秒".
        mTvVerification.setText(leftMills / 1000 + "秒");
    }

    @Override
    public void onLoginSuccess(MemberInfo memberInfo) {
        finish();
    }

    @Override
    public void onCountrySelected(CountryCode code) {
        mTvArea.setText(code.getCountryName());
        // A code of "1" shows as "+1".
        mTvCountrycode.setText("+" + code.getCountryCode());
    }

    @Override
    protected int getLayoutId() {
        return com.ixvetor.login.R.layout.aty_register;
    }

    @Override
    protected void initListeners() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt yields 0 when the key is absent, the same as the field's default.
            loginFrom = bundle.getInt("login_from");
        }
        presenter = new LoginPresenter(this, this);
        getToolbarLayout().setBackground(null);
        // When the presenter reports a countdown still running, the code button starts
        // unclickable, matching what onCountdownStarted would do.
        boolean runing = presenter.restoreCountDown();
        mTvVerification.setClickable(!runing);
        // Both the password and the code field swap the image in onFocusChange.
        mEdtPaseword.setOnFocusChangeListener(this);
        mEdtCode.setOnFocusChangeListener(this);
        if(loginFrom == 1) {
            // Navigation is given a zero icon and no listener, and the close menu item ends the
            // activity instead.
            setNavigationAction(0, (View.OnClickListener) null);
            setMenu(com.ixvetor.login.R.menu.menu_close, new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    finish();
                    return false;
                }
            });
        }
    }

    @Override
    public void onCountdownStarted() {
        mTvVerification.setClickable(false);
    }

    public void requestVerificationCode() {
        String countryCode = presenter.getCountryCode().getCountryCode();
        String phone = mEdtPhone.getText().toString();
        presenter.sendVerificationCode(countryCode, phone);
    }

    private void submitRegister() {
        // With the box unticked only a toast asking the user to read and agree is shown, and
        // nothing goes to the presenter.
        if(!check.isChecked()){
            ToastUtils.showToast(context, "阅读并同意用户协议");
        }else{
            String countryCode = presenter.getCountryCode().getCountryCode();
            String code = mEdtCode.getText().toString();
            String phone = mEdtPhone.getText().toString();
            String password = mEdtPaseword.getText().toString();
            String nickName = mEdtNickName.getText().toString();
            // The last argument is always true at this point, because the unticked case returned
            // through the other branch.
            presenter.register(countryCode, code, phone, password, nickName,check.isChecked());
        }
    }

    @Override
    public void onLoginFailed() {

    }

    @Override
    public void onCountdownEnded() {
        mTvVerification.setClickable(true);
        mTvVerification.setText("验证码");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent is read as a country pick, whatever the request or result code.
        if (data != null) {
            CountryCode code = (CountryCode) data.getSerializableExtra("country_select");
            presenter.changeCountryCode(code);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops countdown callbacks from touching views after the activity is
        // destroyed.
        presenter.cancelCountDown();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ivIcon.setImageResource(com.ixvetor.login.R.drawable.giraffe_oneeyes);
        } else {
            ivIcon.setImageResource(com.ixvetor.login.R.drawable.giraffe_openeyes);
        }
    }

    /**
     * tv_countrycode is registered here, but the handler below takes no action for it.
     */
    @OnClick({com.ixvetor.login.R.id.tv_area, com.ixvetor.login.R.id.tv_countrycode, com.ixvetor.login.R.id.tv_verification,
            com.ixvetor.login.R.id.tv_register, com.ixvetor.login.R.id.tv_agreement_info})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.ixvetor.login.R.id.tv_area) {
            LoginNavigator.openCountryCodePage(this);
        } else if (id != com.ixvetor.login.R.id.tv_countrycode) {
            if (id == com.ixvetor.login.R.id.tv_verification) {
                requestVerificationCode();
            } else if (id == com.ixvetor.login.R.id.tv_agreement_info) {
                // Opens a web page with the agreement URL, titled by the user_protecol string; the
                // trailing "" and "3" are passed to NavigationUtil as they are.
                NavigationUtil.openBaseWeb(this, getString(com.ixvetor.login.R.string.user_protecol), UrlConfig.agreementUrl,"","3");
            } else if (id == com.ixvetor.login.R.id.tv_register) {
                submitRegister();
            }
        }
    }
}
