/*
 * Drives the password-reset screen, where the user picks a country, requests a verification code
 * for a phone number, then submits that code with a new password typed twice. Clicks arrive
 * through onViewClicked and go to the LoginPresenter created in initListeners. The presenter
 * reports back through the LoginCallback and CountdownCallback methods here. The presenter must
 * exist before any click or activity result, and its countdown is cancelled in onDestroy. The
 * countdown state decides whether the verification label accepts clicks.
 */
package com.ixvetor.login.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.util.ToastUtils;
import com.ixvetor.login.R;
import com.ixvetor.login.beans.CountryCode;
import com.ixvetor.login.callback.CountdownCallback;
import com.ixvetor.login.callback.LoginCallback;
import com.ixvetor.login.navigation.LoginNavigator;
import com.ixvetor.login.presenter.LoginPresenter;

public class ForgetPasswordActivity extends ToolBarActivity implements View.OnFocusChangeListener,LoginCallback,CountdownCallback{
    @BindView(R.id.tv_area) TextView mTvArea;
    @BindView(R.id.tv_verification) TextView mTvVerification;
    @BindView(R.id.tv_countrycode) TextView mTvCountrycode;
    @BindView(R.id.edt_paseword) EditText mEdtPaseword;
    @BindView(R.id.edt_affirm_paseword) EditText mEdtAffirmPaseword;
    @BindView(R.id.edt_code) EditText mEdtCode;
    @BindView(R.id.edt_phone) EditText mEdtPhone;
    @BindView(R.id.iv_giraffe)
    ImageView ivIcon;
    private LoginPresenter presenter;

    /**
     * Reads every input as typed and hands it to the presenter with no checks in this method; note
     * that the phone number goes last, after both passwords.
     */
    private void submitReset() {
        String countryCode = presenter.getCountryCode().getCountryCode();
        String  mobile_code = mEdtCode.getText().toString();
        String  mobile = mEdtPhone.getText().toString();
        String pwd = mEdtPaseword.getText().toString();
        String pwd2 = mEdtAffirmPaseword.getText().toString();
        presenter.resetPwdByCode(countryCode,mobile_code,pwd,pwd2,mobile);
    }
    @Override protected int getLayoutId() {
        return R.layout.aty_forget_password;
    }

    /**
     * time is in milliseconds and divided as a long, so 59999 shows as 59 followed by the suffix.
     */
    @Override public void onCountdownTick(long time) {
        mTvVerification.setText(time / 1000 + "秒");
    }

    @Override
    public void onLoginSuccess(MemberInfo memberInfo) {

    }

    @Override public void onCountrySelected(CountryCode selectedCountry) {
        mTvArea.setText(selectedCountry.getCountryName());
        mTvCountrycode.setText("+" + selectedCountry.getCountryCode());
    }

    @Override protected void initListeners() {
        getToolbarLayout().setBackground(null);

        presenter = new LoginPresenter(this,this);
        // If the presenter reports a countdown still running, the label stays unclickable until
        // onCountdownEnded re-enables it.
        boolean isTicking = presenter.restoreCountDown();
        mTvVerification.setClickable(!isTicking);

        // Only the password, confirm and code fields switch the image on focus; the phone field
        // does not.
        mEdtPaseword.setOnFocusChangeListener(this);
        mEdtAffirmPaseword.setOnFocusChangeListener(this);
        mEdtCode.setOnFocusChangeListener(this);
    }

    @Override public void onCountdownStarted() {
        mTvVerification.setClickable(false);
    }

    @Override
    public void onLoginFailed() {
        ToastUtils.showToast(context,context.getString(R.string.change_success));
        finish();
    }

    /**
     * Re-enables the label and restores its text, replacing the last tick value.
     */
    @Override
    public void onCountdownEnded() {
        mTvVerification.setClickable(true);
        mTvVerification.setText("验证码");

    }

    /**
     * Despite the local name, the text sent is the phone field's, paired with the selected
     * country's code.
     */
    public void sendCode() {
        String countryCode = presenter.getCountryCode().getCountryCode();
        String code = mEdtPhone.getText().toString();
        presenter.sendVerificationCode(countryCode,code);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are ignored; any returned Intent is read as a country choice
        // under the key country_select.
        if (data != null) {
            CountryCode countryCode = (CountryCode) data.getSerializableExtra("country_select");
            presenter.changeCountryCode(countryCode);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Ends the presenter's countdown together with the screen.
        presenter.cancelCountDown();
    }

    @Override public void onFocusChange(View view, boolean b) {
        if(b) {
            ivIcon.setImageResource(R.drawable.giraffe_oneeyes);
        } else {
            ivIcon.setImageResource(R.drawable.giraffe_openeyes);
        }
    }
    @OnClick({R.id.tv_area, R.id.tv_verification, R.id.edt_paseword, R.id.edt_phone, R.id.edt_code,R.id.tv_affirm})
    public void onViewClicked(View view) {
        // The phone and code cases, and the bound password field, do nothing here; only the area,
        // verification and confirm clicks act.
        switch (view.getId()) {
            case R.id.tv_area:
                LoginNavigator.openCountryCodePage(this);
                break;
            case R.id.tv_verification:
                sendCode();
                break;
            case R.id.tv_affirm:
                submitReset();
                break;
            case R.id.edt_phone:
                break;
            case R.id.edt_code:
                break;
        }
    }
}
