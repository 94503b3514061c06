/*
 * Binds the login activity's annotated fields to views found under a root view and sends clicks on
 * the area, verification and login views to onViewClicked. The constructor does every lookup at
 * once, and each required lookup throws if its id is missing or the view has the wrong type; the
 * message names the field or method that needed it. unbind undoes the work and may run only once
 * per instance.
 */
package com.ixvetor.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.login.R;

public class LoginWithPhoneActitivy_ViewBinding implements Unbinder {
    private LoginWithPhoneActitivy target;

    /**
     * The three clickable views are kept only so that unbind can detach their listeners.
     */
    private View areaView;
    private View verificationView;
    private View loginView;

    @UiThread
    public LoginWithPhoneActitivy_ViewBinding(final LoginWithPhoneActitivy target, View source) {
        this.target = target;

        View view;
        target.mTvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_countrycode, "field 'mTvCountryCode'", TextView.class);
        // tv_area is both a field and a click target, so one lookup is cast for the field and also
        // receives the listener.
        view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onViewClicked'");
        target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
        areaView = view;
        // The debouncing listener drops a repeated click that arrives before the previous one is
        // handled, so a double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_verification, "field 'mTvVerification' and method 'onViewClicked'");
        target.mTvVerification = Utils.castView(view, R.id.tv_verification, "field 'mTvVerification'", TextView.class);
        verificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mEdtPhone'", EditText.class);
        target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_giraffe, "field 'ivIcon'", ImageView.class);
        // The login button is bound only for its click; no field holds it.
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginWithPhoneActitivy target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated unbind fails at the check above.
        this.target = null;

        target.mTvCountryCode = null;
        target.mTvArea = null;
        target.mTvVerification = null;
        target.mEdtPhone = null;
        target.mEdtCode = null;
        target.ivIcon = null;

        // Each listener's anonymous class captures the activity, so it is removed before the view
        // reference is dropped.
        areaView.setOnClickListener(null);
        areaView = null;
        verificationView.setOnClickListener(null);
        verificationView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
