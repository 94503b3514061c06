/*
 * Binds the three views of AboutVersionActivity from the given root view and routes clicks on the
 * update button to onViewClicked through a debouncing listener. The button is kept in
 * viewCheckUpdate so unbind can detach that listener. unbind clears the activity's fields and may
 * run only once.
 */
package com.ixvetor.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.mine.R;

public class AboutVersionActivity_ViewBinding implements Unbinder {
  private AboutVersionActivity target;

  private View viewCheckUpdate;

  @UiThread
  public AboutVersionActivity_ViewBinding(final AboutVersionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is absent or the view
    // has another type, so the layout and the activity must agree.
    target.versionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_check_update, "field 'btnCheckUpdate' and method 'onViewClicked'");
    target.btnCheckUpdate = Utils.castView(view, R.id.btn_check_update, "field 'btnCheckUpdate'", Button.class);
    viewCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutVersionActivity target = this.target;
    // Nulling target first makes a second unbind call throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionName = null;
    target.btnCheckUpdate = null;
    target.ivIcon = null;

    viewCheckUpdate.setOnClickListener(null);
    viewCheckUpdate = null;
  }
}
