/*
 * Binds LoginActivity's views and routes the clicks of twelve of them to its single onViewClicked,
 * which tells them apart by view id. Five views fill the activity's fields, and three of those
 * also take clicks. The other nine, such as the login button and the social icons, are click
 * targets only and are held here just for unbind. A required id missing from the layout, or a view
 * of the wrong type, makes the constructor throw with the named field or method. unbind must run
 * at most once; it clears the target's fields and detaches all twelve listeners.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Every field here is a click-bound view kept only so unbind can remove its listener; the
   * constructor sets all of them, so unbind assumes none is null.
   */
  private View areaView;
  private View phoneView;
  private View passwordView;
  private View loginView;
  private View noteLoginView;
  private View wechatView;
  private View qqView;
  private View weiboView;
  private View facebookView;
  private View twitterView;
  private View registerView;
  private View forgetPasswordView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView finds the view once for both uses; castView then checks that it is a
    // TextView before storing it in mTvArea.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onViewClicked'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    areaView = view;
    // Each listener forwards to target.onViewClicked; because the listeners debounce, a rapid
    // second tap on any bound view is dropped until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_phone, "field 'mEdtPhone' and method 'onViewClicked'");
    target.mEdtPhone = Utils.castView(view, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    phoneView = view;
    // The phone and password fields also get click listeners, though onViewClicked takes no action
    // for them.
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
    // The activity updates these two but they are never clicked, so they get no listener.
    target.mTvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_countrycode, "field 'mTvCountryCode'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_giraffe, "field 'ivIcon'", ImageView.class);
    // From here on, each view is bound for its click only and has no field in LoginActivity.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_note_login, "method 'onViewClicked'");
    noteLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The five social icons are bound the same way; onViewClicked maps each id to its own code for
    // loginByThird.
    view = Utils.findRequiredView(source, R.id.img_wechat, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_qq, "method 'onViewClicked'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_webo, "method 'onViewClicked'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_facebook, "method 'onViewClicked'");
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_twitter, "method 'onViewClicked'");
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
    forgetPasswordView = view;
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
    // Reading into a local first lets the fields be nulled after this.target is cleared; a second
    // call finds null and throws.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvArea = null;
    target.mEdtPhone = null;
    target.mEdtPaseword = null;
    target.mTvCountryCode = null;
    target.ivIcon = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    areaView.setOnClickListener(null);
    areaView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    noteLoginView.setOnClickListener(null);
    noteLoginView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
  }
}
