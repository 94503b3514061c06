/*
 * Sets a new password for the account whose phone is stored locally. Phone and zone come from
 * UserInfoStore. The user requests a verification code, then enters the code and the new password
 * twice. LoginPresenter sends both requests and drives the verification countdown through the
 * CountdownCallback methods.
 */
package com.ixvetor.login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.util.ToastUtils;
import com.ixvetor.login.R;
import com.ixvetor.login.callback.CountdownCallback;
import com.ixvetor.login.callback.LoginCallback;
import com.ixvetor.login.beans.CountryCode;
import com.ixvetor.login.presenter.LoginPresenter;

public class ChangePassWordActitivy extends ToolBarActivity
        implements View.OnFocusChangeListener, LoginCallback, CountdownCallback {

    @BindView(R.id.tv_bind_phone)
    TextView mTvBindPhone;
    @BindView(R.id.tv_verification)
    TextView mTvVerification;
    @BindView(R.id.edt_code)
    EditText mEdtCode;
    @BindView(R.id.edt_paseword)
    EditText mEdtPaseword;
    @BindView(R.id.edt_affirm_paseword)
    EditText mEdtAffirmPaseword;
    @BindView(R.id.iv_giraffe)
    ImageView ivIcon;
    private LoginPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_change_password;
    }

    @Override
    protected void initListeners() {
        getToolbarLayout().setBackground(null);
        presenter = new LoginPresenter(this, this);
        boolean countdownRestored = presenter.restoreCountDown();
        // If restoreCountDown returns true, the button stays unclickable until onCountdownEnded.
        mTvVerification.setClickable(!countdownRestored ? true : false);
        String phone = UserInfoStore.getUserPhone(context);
        // The phone is shown once at setup and is not refreshed while the screen stays open.
        mTvBindPhone.setText("当前绑定手机号：" + phone);
        mEdtPaseword.setOnFocusChangeListener(this);
        mEdtAffirmPaseword.setOnFocusChangeListener(this);
        // All three input fields share one focus listener that swaps the icon.
        mEdtCode.setOnFocusChangeListener(this);
    }

    @Override
    public void onCountrySelected(CountryCode code) {

    }

    @Override
    public void onLoginSuccess(MemberInfo member) {

    }

    @Override
    public void onLoginFailed() {
        ToastUtils.showToast(context, context.getString(R.string.change_success));
        finish();
    }

    @Override
    public void onCountdownEnded() {
        mTvVerification.setClickable(true);
        mTvVerification.setText("验证码");

    }

    @Override
    public void onCountdownTick(long remaining) {
        // Integer division: a remaining value of 1500 shows 1.
        mTvVerification.setText(remaining / 1000 + "秒");
    }

    @Override
    public void onCountdownStarted() {
        mTvVerification.setClickable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's countdown when the screen goes away.
        presenter.cancelCountDown();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus)
            ivIcon.setImageResource(R.drawable.giraffe_oneeyes);
        else
            ivIcon.setImageResource(R.drawable.giraffe_openeyes);
    }


    @OnClick({R.id.tv_verification, R.id.tv_login})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_verification) {
            requestVerifyCode();
        } else if (id == R.id.tv_login) {
            submitChangePassword();
        }
    }

    /**
     * 请求验证码
     */
    public void requestVerifyCode() {
        // Zone and phone both come from storage, so this screen always targets the stored number.
        // getMemberInfo must return a member, or getZone throws a NullPointerException.
        String zone = UserInfoStore.getMemberInfo(context).getZone();
        String phone = UserInfoStore.getUserPhone(context);
        presenter.sendVerificationCode(zone, phone);
    }

    private void submitChangePassword() {
        String zone = UserInfoStore.getMemberInfo(context).getZone();
        String verification = mEdtCode.getText().toString();
        String phone = UserInfoStore.getUserPhone(context);
        String psaaword = mEdtPaseword.getText().toString();
        String affirmPsaaword = mEdtAffirmPaseword.getText().toString();
        // Both password entries are passed as typed. This class never compares them, so any match
        // check is left to the presenter.
        presenter.resetPwd(zone, verification, psaaword, affirmPsaaword,phone);
    }
}
