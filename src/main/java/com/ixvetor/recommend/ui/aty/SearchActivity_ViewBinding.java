/*
 * Connects SearchActivity's annotated fields to the views in its layout, and its cancel label to
 * onViewClicked. The constructor looks up each view by id and fails if one is missing or has the
 * wrong type. unbind nulls those fields and removes the click listener, and it may run once per
 * binding.
 */
package com.ixvetor.recommend.ui.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.libs.base.ui.PullView;
import com.ixvetor.libs.widgets.AllClearEditText;
import com.ixvetor.recommend.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewTvCancle;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onViewClicked'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    viewTvCancle = view;
    // The debouncing listener drops a tap that follows another before it has settled, so
    // onViewClicked, which finishes the activity, runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mPullView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mPullView'", PullView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AllClearEditText.class);
    target.llBottomHistory = Utils.findRequiredViewAsType(source, R.id.ll_bottom_history, "field 'llBottomHistory'", LinearLayout.class);
    target.mProgressContainer = Utils.findRequiredViewAsType(source, R.id.progressContainer, "field 'mProgressContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancle = null;
    target.mPullView = null;
    target.mRecyclerView = null;
    target.rvHistory = null;
    target.etSearch = null;
    target.llBottomHistory = null;
    target.mProgressContainer = null;

    // Removing the listener matters because the listener holds the activity through its captured
    // target; without this the view would keep the activity reachable.
    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
  }
}
