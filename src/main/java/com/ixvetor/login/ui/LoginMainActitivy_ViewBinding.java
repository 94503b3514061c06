/*
 * Binds LoginMainActitivy's register and login views to its onViewClicked with debouncing
 * listeners, and removes those listeners again in unbind. Neither view fills a field in the
 * activity, so the binding holds them itself; a second unbind throws.
 */
package com.ixvetor.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.login.R;

public class LoginMainActitivy_ViewBinding implements Unbinder {
  private LoginMainActitivy target;

  private View registerView;
  private View loginView;

  @UiThread
  public LoginMainActitivy_ViewBinding(LoginMainActitivy target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    // There are no target fields to clear, so this.target is checked and nulled directly; the null
    // check makes a repeated unbind throw instead of touching the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
