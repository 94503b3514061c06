/*
 * Binds a mobile phone number to the signed-in user, using a country code chosen on another screen
 * and an SMS verification code. The ISSHOWBINGING extra picks the mode. With "1", the protocol row
 * and ignore button are shown, a ticked protocol is required, and back, ignore and success all
 * open the main screen. With "0", the default, the screen only finishes. The country code arrives
 * as an EventBus CountryCode event. On success the phone and zone are written into the AppContext
 * user, which is then posted on EventBus.
 */
package com.ixvetor.editor.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.ixvetor.editor.AppContext;
import com.ixvetor.editor.R;
import com.ixvetor.editor.bean.CountryCode;
import com.ixvetor.editor.common.UIHelper;
import com.ixvetor.editor.constant.IntentConstant;
import com.ixvetor.editor.network.NetManager;
import com.ixvetor.editor.network.OnOkHttpResponseHandler;
import com.ixvetor.editor.utils.MLog;
import com.ixvetor.editor.utils.T;
import com.ixvetor.editor.widget.VerifyCodeInputView;

import de.greenrobot.event.EventBus;

import net.ixvetor.app.ApiHttpClient;
import net.ixvetor.app.base.BaseFragmentActivity;
import net.ixvetor.app.bean.BaseUser;
import net.ixvetor.app.common.BaseStringUtils;

public class BindingAccountActivity extends BaseFragmentActivity implements View.OnClickListener,
        VerifyCodeInputView.OnGetVerifyCode {

    private EditText edit_account;
    private VerifyCodeInputView edit_verifycode;
    private EditText edit_passwd;
    private TextView edit_code;
    private TextView edit_country;
    private Button btn_regiter;
    private Button btn_ignore;
    private View ll_readProtocol;
    private TextView tv_readProtocol;
    private TextView tv_readProtocol2;

    /**
     * Starts with code "86" and the country string resource. It is replaced by each CountryCode
     * event and used by both the SMS request and the bind call.
     */
    private CountryCode mCode;
    /**
     * Only "0" and "1" are handled. Any other value makes the bind button and a successful
     * response do nothing, and back simply finishes.
     */
    private String isShow = "0";
    private BaseUser mUser;
    /**
     * Toggled by taps on the protocol row and consulted only in mode "1".
     */
    private boolean isReadProtocol = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册此activity到事件处理中心
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_binding_account);
        // Must run before iniView, which reads isShow to set visibility and the button label.
        beforInitView();
        ((TextView) findViewById(R.id.head_title)).setText(R.string.str_binding_account);
        findViewById(R.id.action_bar_back).setOnClickListener(this);
        mCode = new CountryCode(getString(R.string.country), "86");
        iniView();
    }

    private void beforInitView() {
        Intent intent = getIntent();
        String show = intent.getStringExtra(IntentConstant.ISSHOWBINGING);
        // keep the default "0" when the extra is missing
        if (show != null) {
            isShow = show;
        }
    }

    private void iniView() {
        edit_account = (EditText) findViewById(R.id.edit_account);
        edit_verifycode = (VerifyCodeInputView) findViewById(R.id.edit_verifycode);
        edit_passwd = (EditText) findViewById(R.id.edit_passwd);
        edit_code = (TextView) findViewById(R.id.edit_code);
        edit_country = (TextView) findViewById(R.id.edit_country);
        btn_regiter = (Button) findViewById(R.id.btn_regiter);
        btn_ignore = (Button) findViewById(R.id.btn_ignore);
        ll_readProtocol = findViewById(R.id.ll_readProtocol);
        tv_readProtocol = (TextView) findViewById(R.id.tv_readProtocol);
        tv_readProtocol2 = (TextView) findViewById(R.id.tv_readProtocol2);
        // setFlags replaces all paint flags with underline alone, so anti-aliasing is turned back
        // on in the next line.
        tv_readProtocol2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_readProtocol2.getPaint().setAntiAlias(true);

        // In mode "0" the row, the ignore button and the button text stay as the layout defines
        // them.
        if (isShow.equals("1")) {
            ll_readProtocol.setVisibility(View.VISIBLE);
            btn_ignore.setVisibility(View.VISIBLE);
            btn_regiter.setText(getString(R.string.bind));
        }

        tv_readProtocol2.setOnClickListener(this);
        ll_readProtocol.setOnClickListener(this);
        btn_ignore.setOnClickListener(this);
        findViewById(R.id.ll_country_code).setOnClickListener(this);
        btn_regiter.setOnClickListener(this);
        edit_verifycode.setOnGetVerifyCode(this);
    }

    /**
     * Hands the raw typed number to the verify-code view through OnGetVerifyCode, with no trimming
     * or format check.
     */
    @Override
    public String getPhoneNum() {
        return edit_account.getText().toString();
    }

    @Override
    public void requestGetVerifyCode(String phoneNum) {
        SMSSDK.getVerificationCode(mCode.getCountryCode(), phoneNum);
    }

    /**
     * Checks run in order: empty account, then password rule, then empty code. The first failure
     * shows a toast and nothing is sent. The number is read from the field again for the request
     * and in onSuccess.
     */
    private void bindingMobilePhone() {
        String account = getPhoneNum();
        String password = edit_passwd.getText().toString();
        String verifycode = edit_verifycode.getText().toString();

        if (TextUtils.isEmpty(account)) {
            UIHelper.ToastMessage(this, getString(R.string.account_cannt_empty));
        } else if (!BaseStringUtils.checkPass(password)) {
            UIHelper.ToastMessage(this, getString(R.string.input_password));
        } else if (TextUtils.isEmpty(verifycode)) {
            UIHelper.ToastMessage(this, getString(R.string.verify_cannt_empty));
        } else {
            // The user is read at send time; its otherUserId and regType identify the account
            // being bound.
            mUser = AppContext.getInstance().getUser();
            NetManager.bindingMobilePhone(this, mUser.otherUserId, mUser.regType, getPhoneNum(), mCode.getCountryCode(),
                    verifycode, password, new OnOkHttpResponseHandler(this, true) {
                        @Override
                        public void onSuccess(String result) {
                            // Both modes store phone and zone the same way; only mode "1" opens
                            // the main screen before finishing.
                            if (isShow.equals("1")) {
                                mUser.memberMobilePhone = getPhoneNum();
                                mUser.zone = mCode.getCountryCode();
                                AppContext.getInstance().setUser(mUser);
                                UIHelper.showMain(BindingAccountActivity.this);
                                EventBus.getDefault().post(AppContext.getInstance().getUser());
                                finish();
                            } else if (isShow.equals("0")) {
                                mUser.memberMobilePhone = getPhoneNum();
                                mUser.zone = mCode.getCountryCode();
                                AppContext.getInstance().setUser(mUser);
                                EventBus.getDefault().post(AppContext.getInstance().getUser());
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            // Failure is only logged, so the screen stays open for another try.
                            MLog.d(errorMessage);
                        }
                    });
        }
    }

    /**
     * Under greenrobot EventBus naming, this method receives CountryCode posts on the main thread
     * and refreshes both labels.
     */
    public void onEventMainThread(CountryCode item) {
        mCode = item;
        edit_code.setText("+" + mCode.getCountryCode());
        edit_country.setText(mCode.getCountryName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                if (isShow.equals("1")) {
                    UIHelper.showMain(this);
                }
                finish();
                break;
            case R.id.btn_regiter:
                // Mode "1" without a ticked protocol only shows a short message.
                if (isShow.equals("1") && isReadProtocol) {
                    bindingMobilePhone();
                } else if (isShow.equals("1") && !isReadProtocol) {
                    T.showShort(this, getString(R.string.you_have_not_read_protecol));
                } else if (isShow.equals("0")) {
                    bindingMobilePhone();
                }
                break;
            case R.id.btn_ignore:
                UIHelper.showMain(this);
                finish();
                break;
            case R.id.ll_country_code:
                UIHelper.showCountryCodeUI(this);
                break;
            case R.id.ll_readProtocol:
                isReadProtocol = !isReadProtocol;
                if (isReadProtocol) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_tick_seleted);
                    // setCompoundDrawables draws nothing without bounds, so they are set to the
                    // drawable's minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_readProtocol.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_tick_normal);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_readProtocol.setCompoundDrawables(drawable, null, null, null);
                }
                break;
            case R.id.tv_readProtocol2:
                UIHelper.showCommonWebActivity(this, getString(R.string.user_protecol),
                        ApiHttpClient.getAbsoluteApiUrl("mw/agreement.do"));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register in onCreate, so a destroyed activity gets no
        // more events.
        edit_verifycode.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Behaves like the action-bar back button.
        if (isShow.equals("1")) {
            UIHelper.showMain(this);
        }
        finish();
    }

}
