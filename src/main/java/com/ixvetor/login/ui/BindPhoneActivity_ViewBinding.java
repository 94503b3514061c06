/*
 * Connects BindPhoneActivity's annotated fields to views found under the source view. It routes
 * clicks on the area, verification and bind views to onViewClicked. The constructor fills the
 * fields. unbind clears them and detaches the three click listeners, and it may run only once per
 * instance.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View tvAreaView;

  private View tvVerificationView;

  private View tvBindView;

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names the field and method that
    // need the view. castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onViewClicked'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    tvAreaView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCountrycode = Utils.findRequiredViewAsType(source, R.id.tv_countrycode, "field 'mTvCountrycode'", TextView.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verification, "field 'mTvVerification' and method 'onViewClicked'");
    target.mTvVerification = Utils.castView(view, R.id.tv_verification, "field 'mTvVerification'", TextView.class);
    tvVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
    target.mEdtPaseword = Utils.findRequiredViewAsType(source, R.id.edt_paseword, "field 'mEdtPaseword'", EditText.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_giraffe, "field 'ivIcon'", ImageView.class);
    // The bind button has no field. Its view is kept only so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_bind, "method 'onViewClicked'");
    tvBindView = view;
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
    BindPhoneActivity target = this.target;
    // A second unbind fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvArea = null;
    target.mTvCountrycode = null;
    target.mEdtPhone = null;
    target.mTvVerification = null;
    target.mEdtCode = null;
    target.mEdtPaseword = null;
    target.ivIcon = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvVerificationView.setOnClickListener(null);
    tvVerificationView = null;
    tvBindView.setOnClickListener(null);
    tvBindView = null;
  }
}
