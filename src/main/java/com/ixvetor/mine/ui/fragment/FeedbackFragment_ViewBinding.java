/*
 * Butter Knife binding for FeedbackFragment. The constructor finds the two text inputs, the
 * counter and the photo grid and stores them in the fragment. It also wires the finish and network
 * views to onViewClicked through debouncing listeners. The clickable views are kept in fields so
 * unbind can remove their listeners and drop every reference.
 */
package com.ixvetor.mine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.libs.widgets.MGridLayout;
import com.ixvetor.mine.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View tvFinishView;

  private View tvNetworkView;

  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.etAdvice = Utils.findRequiredViewAsType(source, R.id.et_advice, "field 'etAdvice'", EditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.gvPhotos = Utils.findRequiredViewAsType(source, R.id.gv_photos, "field 'gvPhotos'", MGridLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    tvFinishView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a rapid double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_network, "method 'onViewClicked'");
    tvNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAdvice = null;
    target.etTitle = null;
    target.tvNum = null;
    target.gvPhotos = null;

    // Removing the listeners stops the views from holding on to the fragment after unbinding.
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    tvNetworkView.setOnClickListener(null);
    tvNetworkView = null;
  }
}
