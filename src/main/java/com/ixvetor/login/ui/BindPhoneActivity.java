/*
 * Binds a phone number to the locally stored member. The user picks a country code, requests a
 * verification code, then submits phone, code and password. LoginPresenter does the network work
 * and answers through the LoginCallback and CountdownCallback methods here, which update the
 * verification button or close the screen. The country page opens separately, and its choice comes
 * back through onActivityResult into the presenter.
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
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.login.R;
import com.ixvetor.login.callback.CountdownCallback;
import com.ixvetor.login.callback.LoginCallback;
import com.ixvetor.login.beans.CountryCode;
import com.ixvetor.login.navigation.LoginNavigator;
import com.ixvetor.login.presenter.LoginPresenter;

public class BindPhoneActivity extends ToolBarActivity
        implements View.OnFocusChangeListener, LoginCallback, CountdownCallback {

    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_countrycode)
    TextView mTvCountrycode;
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.tv_verification)
    TextView mTvVerification;
    @BindView(R.id.edt_code)
    EditText mEdtCode;
    @BindView(R.id.edt_paseword)
    EditText mEdtPaseword;
    @BindView(R.id.iv_giraffe)
    ImageView ivIcon;
    private LoginPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_bind_phone;
    }

    @Override
    protected void initListeners() {
        getToolbarLayout().setBackground(null);
        // The presenter must exist before restoreCountDown and before any click, since every
        // handler below reads it.
        presenter = new LoginPresenter(this,this);
        boolean countdownRestored = presenter.restoreCountDown();
        // When restoreCountDown returns true, the button stays unclickable until onCountdownEnded
        // enables it again.
        mTvVerification.setClickable(!countdownRestored ? true:false);
        // Both input fields share this activity as focus listener, which swaps the icon image.
        mEdtPaseword.setOnFocusChangeListener(this);
        mEdtCode.setOnFocusChangeListener(this);
    }

    @Override
    public void onLoginSuccess(MemberInfo member) {
        // A successful bind only closes the screen; the returned member is not used here.
        finish();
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
    public void onCountdownTick(long remaining) {
        // Integer division drops the fraction: a remaining value of 59999 shows 59.
        mTvVerification.setText(remaining / 1000 + "秒");
    }

    @Override
    public void onCountdownStarted() {
        mTvVerification.setClickable(false);
    }

    @OnClick({R.id.tv_area, R.id.tv_verification,  R.id.tv_bind})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_area) {
            LoginNavigator.openCountryCodePage(this);
        } else if (id == R.id.tv_verification) {
            requestVerifyCode();
        } else if (id == R.id.tv_bind) {
            submitBind();
        }
    }

    /**
     * 请求验证码
     */
    public void requestVerifyCode() {
        // The zone is taken from the presenter's current country code, not from the text views.
        String zone = presenter.getCountryCode().getCountryCode();
        String phone = mEdtPhone.getText().toString();
        presenter.sendVerificationCode(zone, phone);
    }

    private void submitBind() {
        String zone = presenter.getCountryCode().getCountryCode();
        String verification = mEdtCode.getText().toString();
        String phone = mEdtPhone.getText().toString();
        String psaaword = mEdtPaseword.getText().toString();
        // The stored member supplies the registration type and id. If getMemberInfo returns null,
        // this line throws a NullPointerException.
        MemberInfo memberInfo = UserInfoStore.getMemberInfo(context);
        int type = memberInfo.getRegType();
        String memberid = memberInfo.getMemberId();
        presenter.bindPhone(type,zone,verification,psaaword,phone,memberid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent is read, whatever requestCode and resultCode are. Leaving the
        // country page without a result delivers null, so the country stays unchanged.
        if(data!=null){
            CountryCode countryCode = (CountryCode) data.getSerializableExtra("country_select");
            presenter.changeCountryCode(countryCode);
        }
    }

    @Override
    public void onCountrySelected(CountryCode code) {
        mTvArea.setText(code.getCountryName());
        mTvCountrycode.setText("+" + code.getCountryCode());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's countdown when the screen is destroyed.
        presenter.cancelCountDown();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
            ivIcon.setImageResource(R.drawable.giraffe_oneeyes);
        else
            ivIcon.setImageResource(R.drawable.giraffe_openeyes);
    }
}
