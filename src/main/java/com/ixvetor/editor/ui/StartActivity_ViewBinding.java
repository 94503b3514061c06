/*
 * Wires StartActivity's views and clicks. The constructor finds each view by id in source, casts
 * it, and stores it in the activity's fields; it also attaches debouncing click listeners to the
 * skip button and the ad text. unbind reverses all of this. A missing required id throws, with the
 * quoted field name in the message.
 */
package com.ixvetor.editor.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.editor.R;
import com.ixvetor.editor.widgets.CircleTextProgressbar;

public class StartActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it, so a second unbind throws.
   */
  private StartActivity target;

  /**
   * Kept so unbind can detach the listener from the skip button.
   */
  private View viewSkip;

  private View viewAd;

  @UiThread
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    target.mAppStartView = Utils.findRequiredViewAsType(source, R.id.app_start_view, "field 'mAppStartView'", FrameLayout.class);
    target.mSplashImage = Utils.findRequiredViewAsType(source, R.id.splash_image, "field 'mSplashImage'", ImageView.class);
    target.mWvAd = Utils.findRequiredViewAsType(source, R.id.wv_ad, "field 'mWvAd'", WebView.class);
    view = Utils.findRequiredView(source, R.id.skip_button, "field 'mSkipButton' and method 'onClick'");
    target.mSkipButton = Utils.castView(view, R.id.skip_button, "field 'mSkipButton'", CircleTextProgressbar.class);
    viewSkip = view;
    // DebouncingOnClickListener ignores repeat clicks until the next main-loop pass, so a double
    // tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ad text's click calls onAdClick, which takes no view argument.
    view = Utils.findRequiredView(source, R.id.tv_splash_ad, "field 'mTvAd' and method 'onAdClick'");
    target.mTvAd = Utils.castView(view, R.id.tv_splash_ad, "field 'mTvAd'", TextView.class);
    viewAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppStartView = null;
    target.mSplashImage = null;
    target.mWvAd = null;
    target.mSkipButton = null;
    target.mTvAd = null;

    // Clearing the listeners drops the anonymous classes' hold on the activity.
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewAd.setOnClickListener(null);
    viewAd = null;
  }
}
