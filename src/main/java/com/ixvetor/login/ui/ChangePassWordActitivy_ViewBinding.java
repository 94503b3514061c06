/*
 * Connects ChangePassWordActitivy's annotated fields to views under the source view. It routes
 * clicks on the verification and submit views to onViewClicked. The constructor assigns the fields
 * and listeners, and unbind reverses both. A second call to unbind is rejected.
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

public class ChangePassWordActitivy_ViewBinding implements Unbinder {
  private ChangePassWordActitivy target;

  private View tvVerificationView;

  private View tvLoginView;

  @UiThread
  public ChangePassWordActitivy_ViewBinding(final ChangePassWordActitivy target, View source) {
    this.target = target;

    View view;
    target.mTvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'mTvBindPhone'", TextView.class);
    // findRequiredView throws when the id is missing, with a message naming the field and method.
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_verification, "field 'mTvVerification' and method 'onViewClicked'");
    target.mTvVerification = Utils.castView(view, R.id.tv_verification, "field 'mTvVerification'", TextView.class);
    tvVerificationView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of clicks calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
    target.mEdtPaseword = Utils.findRequiredViewAsType(source, R.id.edt_paseword, "field 'mEdtPaseword'", EditText.class);
    target.mEdtAffirmPaseword = Utils.findRequiredViewAsType(source, R.id.edt_affirm_paseword, "field 'mEdtAffirmPaseword'", EditText.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_giraffe, "field 'ivIcon'", ImageView.class);
    // The submit view has no field. It is kept only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginView = view;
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
    ChangePassWordActitivy target = this.target;
    // Guards against a second unbind after the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBindPhone = null;
    target.mTvVerification = null;
    target.mEdtCode = null;
    target.mEdtPaseword = null;
    target.mEdtAffirmPaseword = null;
    target.ivIcon = null;

    // Detaching the listeners frees the activity from the views' anonymous click listeners.
    tvVerificationView.setOnClickListener(null);
    tvVerificationView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
