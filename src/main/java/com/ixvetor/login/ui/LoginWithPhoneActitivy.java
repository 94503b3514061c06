/*
 * Phone-number login screen: the user picks a country, enters a phone number, requests a
 * verification code and logs in with it. Button taps are routed through onViewClicked, which reads
 * the input fields and hands the values to a LoginPresenter. The presenter is created in
 * initListeners and answers through the LoginCallback and CountdownCallback methods, which update
 * the country labels, the code button's countdown and the login outcome. The country picker's
 * result comes back in onActivityResult and is passed to the presenter. The countdown is cancelled
 * in onDestroy.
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
import com.ixvetor.login.R;
import com.ixvetor.login.beans.CountryCode;
import com.ixvetor.login.callback.CountdownCallback;
import com.ixvetor.login.callback.LoginCallback;
import com.ixvetor.login.navigation.LoginNavigator;
import com.ixvetor.login.presenter.LoginPresenter;

/**
 * 功能 : 手机号登录的页面
 */

public class LoginWithPhoneActitivy extends ToolBarActivity implements View.OnFocusChangeListener,
        LoginCallback ,CountdownCallback {
    /**
     * Created in initListeners; every click handler, onActivityResult and onDestroy dereference
     * it.
     */
    private LoginPresenter presenter;
    @BindView(R.id.tv_countrycode)
    TextView mTvCountryCode;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_verification)
    TextView mTvVerification;
    @BindView(com.ixvetor.editor.R.id.tv_phone)
    EditText mEdtPhone;
    @BindView(R.id.edt_code)
    EditText mEdtCode;
    @BindView(R.id.iv_giraffe)
    ImageView ivIcon;

    @Override
    public void onCountdownTick(long leftMills) {
        // leftMills is in milliseconds and integer division truncates, so 59500 shows as "59"; the
        // label holds bare seconds.
        mTvVerification.setText("" + leftMills / 1000);
    }

    @Override
    public void onLoginSuccess(MemberInfo memberInfo) {
        finish();
    }

    @Override
    public void onCountrySelected(CountryCode code) {
        mTvArea.setText(code.getCountryName());
        // The code is shown with a leading plus, so a code of "86" becomes "+86".
        mTvCountryCode.setText("+" + code.getCountryCode());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_login_phone;
    }

    @Override
    protected void initListeners() {
        // The activity is passed as both the login and the countdown callback, so presenter events
        // land in the overrides of this class.
        presenter = new LoginPresenter(this, this);
        getToolbarLayout().setBackground(null);
        // Only the code field drives the image swap in onFocusChange; the phone field leaves the
        // image as it is.
        mEdtCode.setOnFocusChangeListener(this);
    }

    @Override
    public void onCountdownStarted() {
        mTvVerification.setClickable(false);
    }

    public void requestVerificationCode() {
        // The country code comes from the presenter's current selection, not from the text of
        // mTvCountryCode.
        String countryCode = presenter.getCountryCode().getCountryCode();
        String phone = mEdtPhone.getText().toString();
        presenter.sendVerificationCode(countryCode, phone);
    }

    private void submitLogin() {
        String countryCode = presenter.getCountryCode().getCountryCode();
        String code = mEdtCode.getText().toString();
        String phone = mEdtPhone.getText().toString();
        presenter.loginByCode(countryCode, code, phone);
    }

    @Override
    public void onLoginFailed() {

    }

    @Override
    public void onCountdownEnded() {
        // When the countdown ends, the button becomes clickable again and its label is reset.
        mTvVerification.setClickable(true);
        mTvVerification.setText("验证码");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked, so any returned intent is read as a country
        // pick; a null intent leaves the selection unchanged.
        if (data != null) {
            CountryCode code = (CountryCode) data.getSerializableExtra("country_select");
            presenter.changeCountryCode(code);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops countdown callbacks from updating this activity's views after it
        // is destroyed.
        presenter.cancelCountDown();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // While the code field has focus the one-eyed image is shown; when it loses focus the
        // open-eyed image comes back.
        if (hasFocus) {
            ivIcon.setImageResource(R.drawable.giraffe_oneeyes);
        } else {
            ivIcon.setImageResource(R.drawable.giraffe_openeyes);
        }
    }

    @OnClick({R.id.tv_area, R.id.tv_verification, R.id.tv_login})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_area) {
            LoginNavigator.openCountryCodePage(this);
        } else if (id == R.id.tv_verification) {
            requestVerificationCode();
        } else if (id == R.id.tv_login) {
            submitLogin();
        }
    }
}
