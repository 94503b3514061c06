/*
 * Password reset by phone number. The user selects a country code and requests an SMS code through
 * SMSSDK, then enters a new password twice. The fields are validated and sent with
 * NetManager.forgetPwd. The country code defaults to "86" until CountryCodeUI posts a CountryCode
 * over EventBus. This activity registers for EventBus in onCreate and unregisters in onDestroy.
 * VerifyCodeInputView calls back getPhoneNum and requestGetVerifyCode when the user asks for a
 * code.
 */
package com.ixvetor.editor.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.ixvetor.editor.R;
import com.ixvetor.editor.bean.CountryCode;
import com.ixvetor.editor.common.UIHelper;
import com.ixvetor.editor.network.NetManager;
import com.ixvetor.editor.network.OnOkHttpResponseHandler;
import com.ixvetor.editor.widget.VerifyCodeInputView;

import de.greenrobot.event.EventBus;

import net.ixvetor.app.base.BaseFragmentActivity;
import net.ixvetor.app.common.BaseStringUtils;

/**
 * @desc 找回密码
 */
public class ForgotPasswordActivity extends BaseFragmentActivity implements View.OnClickListener, VerifyCodeInputView.OnGetVerifyCode {
    private EditText edit_account;
    private VerifyCodeInputView edit_verifycode;
    private EditText edit_passwd;
    private EditText edit_affirm_passwd;
    private TextView edit_code;
    private TextView edit_country;
    private Button btn_regiter;

    private CountryCode mCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive the picked CountryCode; it is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_forgot_password);
        ((TextView) findViewById(R.id.head_title)).setText(R.string.str_forgotpassword);
        findViewById(R.id.action_bar_back).setOnClickListener(this);
        iniView();

        // The default is set after iniView and does not update edit_code or edit_country, so those
        // keep the layout's own text until a country is picked.
        mCode = new CountryCode(getString(R.string.country),"86");
    }

    private void iniView() {
        edit_account = (EditText) findViewById(R.id.edit_account);
        edit_verifycode = (VerifyCodeInputView) findViewById(R.id.edit_verifycode);
        edit_passwd = (EditText) findViewById(R.id.edit_passwd);
        edit_affirm_passwd = (EditText) findViewById(R.id.edit_affirm_passwd);
        edit_code = (TextView) findViewById(R.id.edit_code);
        edit_country = (TextView) findViewById(R.id.edit_country);
        btn_regiter = (Button) findViewById(R.id.btn_regiter);

        btn_regiter.setText(getString(R.string.next));

        findViewById(R.id.ll_country_code).setOnClickListener(this);
        btn_regiter.setOnClickListener(this);
        edit_verifycode.setOnGetVerifyCode(this);
    }

    @Override
    public String getPhoneNum() {
        return edit_account.getText().toString();
    }

    @Override
    public void requestGetVerifyCode(String phoneNum) {
        // The SMS request uses whichever country code is currently selected, "86" until the picker
        // returns.
        SMSSDK.getVerificationCode(mCode.getCountryCode(), phoneNum);
    }

    private void forgetPwd() {
        String account = getPhoneNum();
        String password = edit_passwd.getText().toString();
        String affirm_passwd = edit_affirm_passwd.getText().toString();
        String verifycode = edit_verifycode.getText().toString();

        // The checks run in order, and the first failure shows its toast and stops. The order is:
        // account, then code, then password through BaseStringUtils.checkPass, then that both
        // passwords match.
        if (TextUtils.isEmpty(account)) {
            UIHelper.ToastMessage(this, getString(R.string.account_cannt_empty));

        } else if (TextUtils.isEmpty(verifycode)) {
            UIHelper.ToastMessage(this, getString(R.string.verify_cannt_empty));

        } else if (!BaseStringUtils.checkPass(password)) {
            UIHelper.ToastMessage(this, getString(R.string.input_password));

        } else if (!TextUtils.equals(password, affirm_passwd)) {
            UIHelper.ToastMessage(this, getString(R.string.two_password_not_equal));

        } else {
            NetManager.forgetPwd(this, mCode.getCountryCode(), getPhoneNum(),
                    edit_passwd.getText().toString(), edit_verifycode.getText().toString(),
                new OnOkHttpResponseHandler(this, true) {
                    @Override
                    public void onSuccess(String result) {
                        ForgotPasswordActivity.this.finish();
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                    }
                });
        }
    }

    @SuppressWarnings("unused")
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

            case R.id.btn_regiter:
                forgetPwd();
                break;

            case R.id.action_bar_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The verify-code view gets its own onDestroy call before EventBus unregistration.
        edit_verifycode.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
