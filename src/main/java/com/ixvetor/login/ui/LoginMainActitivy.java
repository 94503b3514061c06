/*
 * Entry screen offering register or login; either choice opens the next screen with login_from set
 * to 1 and then closes this one, while the close image just finishes.
 */
package com.ixvetor.login.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.ixvetor.libs.base.ui.BaseActivity;
import com.ixvetor.login.R;
import com.ixvetor.login.navigation.LoginNavigator;

public class LoginMainActitivy extends BaseActivity{
    @Override protected int getLayoutId() {
        return R.layout.aty_login_main;
    }

    /**
     * Sets the first content child's background to 0x0, an ARGB color with zero alpha, so it is
     * fully transparent.
     */
    @Override protected void initListeners() {
        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)
            .setBackgroundColor(0x0);
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
    }

    @Override protected void prepareWindow() {
        super.prepareWindow();
    }

    @OnClick({R.id.tv_register,R.id.tv_login})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("login_from",1);
        switch (view.getId()) {
            case R.id.tv_register:
                LoginNavigator.openRegister(context,bundle);
                break;
            case R.id.tv_login:
                LoginNavigator.openLogin(context,bundle);
                break;
        }
        // Runs after the switch, so any click bound here closes this screen.
        finish();
    }
}
