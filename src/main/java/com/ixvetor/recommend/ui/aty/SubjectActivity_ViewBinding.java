/*
 * Connects SubjectActivity's views to its fields. The constructor finds each view by id in the
 * source view, casts it to its field type and assigns it to the activity. It also gives the back
 * and share icons debounced click listeners that both route to onViewClicked, which tells them
 * apart by view id. unbind may run once: it nulls every field, removes both listeners and throws
 * if the bindings were already cleared.
 */
package com.ixvetor.recommend.ui.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.recommend.R;
import com.zhouwei.mzbanner.MZBannerView;

public class SubjectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SubjectActivity target;

  /**
   * The click views are kept so that unbind can detach their listeners.
   */
  private View imgBackView;

  private View imgShareView;

  @UiThread
  public SubjectActivity_ViewBinding(final SubjectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type; the string names the field in that error.
    target.mzBanner = Utils.findRequiredViewAsType(source, R.id.mz_banner, "field 'mzBanner'", MZBannerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubcontent = Utils.findRequiredViewAsType(source, R.id.tv_subcontent, "field 'tvSubcontent'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The back icon is bound both as a field and as a click source, so the view is found first,
    // then cast and kept.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before passing one to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tvSubjectName'", TextView.class);
    target.tvSubjectNum = Utils.findRequiredViewAsType(source, R.id.tv_subject_num, "field 'tvSubjectNum'", TextView.class);
    target.llTitleAndSub = Utils.findRequiredViewAsType(source, R.id.ll_title_and_sub, "field 'llTitleAndSub'", LinearLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectActivity target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mzBanner = null;
    target.tvTitle = null;
    target.tvSubcontent = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.recyclerView = null;
    target.imgBack = null;
    target.imgShare = null;
    target.tvSubjectName = null;
    target.tvSubjectNum = null;
    target.llTitleAndSub = null;
    target.mAppBarLayout = null;
    target.rl_root = null;

    // Removing the listeners means the views no longer hold references to the activity through
    // these callbacks.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
