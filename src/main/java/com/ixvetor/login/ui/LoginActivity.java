/*
 * Runs the phone-and-password login screen and its links to the other login routes. initListeners
 * reads how the screen was opened, creates the LoginPresenter and wires focus and keyboard
 * handling. Clicks then go through onViewClicked to the presenter or to LoginNavigator. A
 * successful login is broadcast as a LoginSuccessEvent on the default EventBus before the screen
 * closes, and country choices return through onActivityResult.
 */
package com.ixvetor.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.events.LoginSuccessEvent;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.login.R;
import com.ixvetor.login.beans.CountryCode;
import com.ixvetor.login.callback.LoginCallback;
import com.ixvetor.login.navigation.LoginNavigator;
import com.ixvetor.login.presenter.LoginPresenter;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends ToolBarActivity implements View.OnFocusChangeListener,LoginCallback {
    @BindView(R.id.tv_area) TextView mTvArea;
    @BindView(R.id.edt_phone) EditText mEdtPhone;
    @BindView(R.id.edt_paseword) EditText mEdtPaseword;
    @BindView(R.id.tv_countrycode) TextView mTvCountryCode;
    @BindView(R.id.iv_giraffe)
    ImageView ivIcon;

    private LoginPresenter presenter;
    /**
     * Holds the login_from extra: 0 when the Intent has no extras or no such key, and 1 when
     * opened from LoginMainActitivy.
     */
    private int loginFrom;
    /**
     * Passes the selected country code and the raw field text, with no checks in this method.
     */
    private void login() {
        String countryCode = presenter.getCountryCode().getCountryCode();
        String phone = mEdtPhone.getText().toString();
        String password = mEdtPaseword.getText().toString();
        presenter.loginByPhone(countryCode,phone,password);
    }

    @Override protected int getLayoutId() {
        return R.layout.aty_login;
    }

    @Override
    public void onLoginSuccess(MemberInfo memberInfo) {
        // Posted before finish, so subscribers learn of the login even though this screen is
        // closing.
        EventBus.getDefault().post(new LoginSuccessEvent());
        finish();
    }

    @Override public void onCountrySelected(CountryCode selectedCountry) {
        mTvArea.setText(selectedCountry.getCountryName());
        mTvCountryCode.setText("+" + selectedCountry.getCountryCode());
    }

    @Override protected void initListeners() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            loginFrom = bundle.getInt("login_from");
        }

        presenter = new LoginPresenter(this);
        getToolbarLayout().setBackground(null);
        // Only when opened with login_from 1 does the toolbar swap its navigation action for a
        // close menu item that finishes the screen.
        if(loginFrom == 1){
            setNavigationAction(0,null);
            setMenu(R.menu.menu_close, new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    finish();
                    // Returning false reports the item click as not consumed; finish has already
                    // been requested.
                    return false;
                }
            });
        }
        // Only the password field switches the image; the phone field moves focus instead.
        mEdtPaseword.setOnFocusChangeListener(this);
        mEdtPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Next on the phone keyboard jumps to the password field. Because true is returned
                // for every action code, all editor actions on this field are consumed, not only
                // Next.
                if (i == EditorInfo.IME_ACTION_NEXT) {
                    mEdtPaseword.requestFocus();
                }
                return true;
            }
        });
    }

    /**
     * A failed login leaves the screen open and changes nothing here.
     */
    @Override
    public void onLoginFailed() {

    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked, so any result carrying data is read as a
        // country choice under country_select.
        if (data != null) {
            CountryCode countryCode = (CountryCode) data.getSerializableExtra("country_select");
            presenter.changeCountryCode(countryCode);
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if(b){
            ivIcon.setImageResource(R.drawable.giraffe_oneeyes);
        }else {
            ivIcon.setImageResource(R.drawable.giraffe_openeyes);
        }
    }

    @OnClick({R.id.tv_area, R.id.edt_phone, R.id.edt_paseword, R.id.tv_login, R.id.tv_note_login,
        R.id.img_wechat,R.id.img_qq,R.id.img_webo,R.id.img_facebook,R.id.img_twitter,R.id.tv_register,R.id.tv_forget_password})
    public void onViewClicked(View view) {
        // Each social image passes its own integer code, 1 to 5, to loginByThird. The note-login
        // and register routes finish this screen, while forgot-password opens on top of it, so
        // back returns here. Clicks on the input fields do nothing.
        switch (view.getId()) {
            case R.id.tv_area:
                LoginNavigator.openCountryCodePage(this);
                break;
            case R.id.edt_phone:
                break;
            case R.id.edt_paseword:
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_note_login:
                LoginNavigator.openLoginWithPhone(context);
                finish();
                break;
            case R.id.img_wechat:
                presenter.loginByThird(1);
                break;
            case R.id.img_qq:
                presenter.loginByThird(2);
                break;
            case R.id.img_webo:
                presenter.loginByThird(3);
                break;
            case R.id.img_facebook:
                presenter.loginByThird(4);
                break;
            case R.id.img_twitter:
                presenter.loginByThird(5);
                break;
            case R.id.tv_register:
                LoginNavigator.openRegister(context,null);
                finish();
                break;
            case R.id.tv_forget_password:
                LoginNavigator.openForgetPassword(context);
                break;
        }
    }
}
