/*
 * Binds the registration activity's ten annotated fields to views under a root view and wires five
 * views to call onViewClicked through debouncing listeners. The constructor does every lookup in
 * one pass, and each required lookup throws if its id is absent or the view has the wrong type,
 * naming the field or method in the message. unbind clears the fields and listeners and may run
 * only once per instance.
 */
package com.ixvetor.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.login.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * These five views are kept so that unbind can remove the listeners set on them.
     */
    private View areaView;
    private View countryCodeView;
    private View verificationView;
    private View registerView;
    private View agreementView;

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // tv_area serves as both a field and a click target, so one lookup feeds the cast and the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onViewClicked'");
        target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
        areaView = view;
        // Rapid repeated taps are dropped by the debouncing listener, so each tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The country-code label is also clickable, although the activity's handler does nothing
        // for this id.
        view = Utils.findRequiredView(source, R.id.tv_countrycode, "field 'mTvCountrycode' and method 'onViewClicked'");
        target.mTvCountrycode = Utils.castView(view, R.id.tv_countrycode, "field 'mTvCountrycode'", TextView.class);
        countryCodeView = view;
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
        // The register button is kept both as mTvReg and as a click source that leads to
        // submitRegister.
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvReg' and method 'onViewClicked'");
        target.mTvReg = Utils.castView(view, R.id.tv_register, "field 'mTvReg'", TextView.class);
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These inputs, the image and the checkbox are plain fields with no listeners; a missing
        // one still makes construction throw.
        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
        target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
        target.mEdtPaseword = Utils.findRequiredViewAsType(source, R.id.edt_paseword, "field 'mEdtPaseword'", EditText.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_giraffe, "field 'ivIcon'", ImageView.class);
        target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
        target.mEdtNickName = Utils.findRequiredViewAsType(source, R.id.edt_nickname, "field 'mEdtNickName'", EditText.class);
        // The agreement link is bound only for its click, with no field.
        view = Utils.findRequiredView(source, R.id.tv_agreement_info, "method 'onViewClicked'");
        agreementView = view;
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
        RegisterActivity target = this.target;
        // A second call sees target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeat call fail at the check above.
        this.target = null;

        // Nulling the fields drops the activity's references to the view hierarchy.
        target.mTvArea = null;
        target.mTvCountrycode = null;
        target.mTvVerification = null;
        target.mTvReg = null;
        target.mEdtPhone = null;
        target.mEdtCode = null;
        target.mEdtPaseword = null;
        target.ivIcon = null;
        target.check = null;
        target.mEdtNickName = null;

        // Each listener holds the activity through its anonymous class, so it is detached before
        // the view reference is released.
        areaView.setOnClickListener(null);
        areaView = null;
        countryCodeView.setOnClickListener(null);
        countryCodeView = null;
        verificationView.setOnClickListener(null);
        verificationView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
    }
}
