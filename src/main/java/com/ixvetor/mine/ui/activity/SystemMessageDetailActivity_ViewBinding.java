/*
 * Binds SystemMessageDetailActivity's share image, title, message text and share row to its
 * fields, and makes the share row forward debounced clicks to onViewClicked. The row is also kept
 * here so unbind can remove its listener after nulling the activity's fields. unbind throws if
 * called a second time.
 */
package com.ixvetor.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.mine.R;

public class SystemMessageDetailActivity_ViewBinding implements Unbinder {
  private SystemMessageDetailActivity target;

  private View shareLinearView;

  @UiThread public SystemMessageDetailActivity_ViewBinding(final SystemMessageDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tvMsgContent'", TextView.class);
    // If this id is missing under source, findRequiredView throws at bind time; the same view is
    // both the snsShareLinear field and the click target.
    view = Utils.findRequiredView(source, R.id.sns_share_linear, "field 'snsShareLinear' and method 'onViewClicked'");
    target.snsShareLinear = Utils.castView(view, R.id.sns_share_linear, "field 'snsShareLinear'", LinearLayout.class);
    shareLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override @CallSuper public void unbind() {
    SystemMessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgShare = null;
    target.tvShare = null;
    target.tvMsgContent = null;
    target.snsShareLinear = null;

    // Detaching the listener drops the view's reference to the activity captured in the anonymous
    // class.
    shareLinearView.setOnClickListener(null);
    shareLinearView = null;
  }
}
