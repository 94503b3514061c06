/*
 * Connects a `MineFragment`'s layout views to its fields and sends clicks from seven views to the
 * fragment's single `onViewClicked` handler. The constructor looks up each view by id in `source`
 * and casts it to the field's type. If a view is absent or of the wrong type, the lookup fails,
 * and the message names the field or method involved. The clickable views are also kept in this
 * object's own fields, so that `unbind` can detach their listeners. `unbind` reverses all of this
 * and may be called only once.
 */
package com.ixvetor.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.mine.widgets.CircleImageView;
import com.flyco.tablayout.CommonTabLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until `unbind`, and a null value marks the bindings as cleared.
   */
  private MineFragment target;

  /**
   * These seven references exist only so that `unbind` can remove the click listeners. The message
   * and setting views have no field in the fragment.
   */
  private View avatarView;

  private View nicknameView;

  private View signView;

  private View focusView;

  private View fansView;

  private View messageView;

  private View settingView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the view cannot be found or
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onViewClicked'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    avatarView = view;
    // `DebouncingOnClickListener` filters out repeated clicks that come in quick succession and
    // then calls `doClick`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven views call the same handler, which has to tell them apart by `p0`'s id.
        target.onViewClicked(p0);
      }
    });
    // `findRequiredViewAsType` combines the lookup and the cast for views that need no click
    // listener.
    target.llBottmo = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottmo'", FrameLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", CommonTabLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_nickname, "field 'tvMineNickname' and method 'onViewClicked'");
    target.tvMineNickname = Utils.castView(view, R.id.tv_mine_nickname, "field 'tvMineNickname'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_sign, "field 'tvMineSign' and method 'onViewClicked'");
    target.tvMineSign = Utils.castView(view, R.id.tv_mine_sign, "field 'tvMineSign'", TextView.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShade = Utils.findRequiredViewAsType(source, R.id.ll_shade, "field 'llShade'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_focus, "field 'tvMineFocus' and method 'onViewClicked'");
    target.tvMineFocus = Utils.castView(view, R.id.tv_mine_focus, "field 'tvMineFocus'", TextView.class);
    focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_fans, "field 'tvMineFans' and method 'onViewClicked'");
    target.tvMineFans = Utils.castView(view, R.id.tv_mine_fans, "field 'tvMineFans'", TextView.class);
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRedTip = Utils.findRequiredViewAsType(source, R.id.left_info_tip, "field 'ivRedTip'", ImageView.class);
    target.mImgRightTip = Utils.findRequiredViewAsType(source, R.id.right_info_tip, "field 'mImgRightTip'", ImageView.class);
    // This view is looked up only to attach a click handler. It is not assigned to any fragment
    // field.
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call to `unbind` throws here, because the first call set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // `target` is cleared before anything else, so a repeat call fails at the check above, even if
    // this call throws partway through.
    this.target = null;

    // Nulling the fields leaves the fragment holding no references to these views after unbinding.
    target.mIvAvatar = null;
    target.llBottmo = null;
    target.appBar = null;
    target.rlTop = null;
    target.viewPager = null;
    target.mTlTab = null;
    target.ivHead = null;
    target.tvMineNickname = null;
    target.tvMineSign = null;
    target.llShade = null;
    target.tvMineFocus = null;
    target.tvMineFans = null;
    target.ivRedTip = null;
    target.mImgRightTip = null;

    // Each listener captures `target`, so detaching them stops later clicks from reaching the
    // fragment.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    signView.setOnClickListener(null);
    signView = null;
    focusView.setOnClickListener(null);
    focusView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
