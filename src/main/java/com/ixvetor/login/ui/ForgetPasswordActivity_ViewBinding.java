/*
 * Binds ForgetPasswordActivity's views by id and routes the clicks of six of them to its
 * onViewClicked. Each required lookup throws with the quoted field or method name when the id is
 * missing or the view has the wrong type, so the layout must contain every id used here. Clickable
 * views are kept in their own fields so unbind can detach their listeners, while the target's
 * fields are cleared to null. A second unbind throws.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Each reference is kept only so its click listener can be removed in unbind; tv_affirm has no
   * activity field, so affirmView is its only handle.
   */
  private View areaView;
  private View verificationView;
  private View passwordView;
  private View phoneView;
  private View codeView;
  private View affirmView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onViewClicked'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    areaView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views use findRequiredViewAsType and get no listener.
    target.mTvCountrycode = Utils.findRequiredViewAsType(source, R.id.tv_countrycode, "field 'mTvCountrycode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_verification, "field 'mTvVerification' and method 'onViewClicked'");
    target.mTvVerification = Utils.castView(view, R.id.tv_verification, "field 'mTvVerification'", TextView.class);
    verificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_paseword, "field 'mEdtPaseword' and method 'onViewClicked'");
    target.mEdtPaseword = Utils.castView(view, R.id.edt_paseword, "field 'mEdtPaseword'", EditText.class);
    passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEdtAffirmPaseword = Utils.findRequiredViewAsType(source, R.id.edt_affirm_paseword, "field 'mEdtAffirmPaseword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edt_phone, "field 'mEdtPhone' and method 'onViewClicked'");
    target.mEdtPhone = Utils.castView(view, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_code, "field 'mEdtCode' and method 'onViewClicked'");
    target.mEdtCode = Utils.castView(view, R.id.edt_code, "field 'mEdtCode'", EditText.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_giraffe, "field 'ivIcon'", ImageView.class);
    // Bound for the click only, since the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_affirm, "method 'onViewClicked'");
    affirmView = view;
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
    // The local copy lets the fields be cleared after this.target is nulled, and a null here means
    // unbind already ran.
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvArea = null;
    target.mTvCountrycode = null;
    target.mTvVerification = null;
    target.mEdtPaseword = null;
    target.mEdtAffirmPaseword = null;
    target.mEdtPhone = null;
    target.mEdtCode = null;
    target.ivIcon = null;

    // Listeners are removed so the views stop holding the anonymous classes that capture the
    // activity.
    areaView.setOnClickListener(null);
    areaView = null;
    verificationView.setOnClickListener(null);
    verificationView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    codeView.setOnClickListener(null);
    codeView = null;
    affirmView.setOnClickListener(null);
    affirmView = null;
  }
}
