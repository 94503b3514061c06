/*
 * Binds MainActivity's view pager, tab layout, two tab images and red tip image to views found by
 * id in the root view, and nulls all five fields on unbind. Every lookup is required and typed, so
 * a missing id or a wrong view type fails at bind time with a message naming the field.
 */
package com.ixvetor.editor.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetor.editor.R;
import com.ixvetor.editor.widgets.TabLayout;
import com.ixvetor.libs.widgets.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", NoScrollViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mImgRecommend = Utils.findRequiredViewAsType(source, R.id.img_recommend, "field 'mImgRecommend'", ImageView.class);
    target.mImgMine = Utils.findRequiredViewAsType(source, R.id.img_mine, "field 'mImgMine'", ImageView.class);
    // The red tip field is bound from the sns_mine_tip id, so here the field name and the id
    // differ.
    target.mIvRedTip = Utils.findRequiredViewAsType(source, R.id.sns_mine_tip, "field 'mIvRedTip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The first unbind drops the target, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mTabLayout = null;
    target.mImgRecommend = null;
    target.mImgMine = null;
    target.mIvRedTip = null;
  }
}
