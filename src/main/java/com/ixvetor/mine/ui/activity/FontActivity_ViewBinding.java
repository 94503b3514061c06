/*
 * Looks up FontActivity's preview WebView and BubbleSeekBar by id in the given view tree and
 * assigns them to its fields. unbind clears both and throws IllegalStateException on a second
 * call.
 */
package com.ixvetor.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetor.mine.R;
import com.xw.repo.BubbleSeekBar;

public class FontActivity_ViewBinding implements Unbinder {
  private FontActivity target;

  @UiThread
  public FontActivity_ViewBinding(FontActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "", WebView.class);
    // Both views are required, so a layout lacking either id fails at bind time rather than later
    // in initListeners.
    target.myCustomSeekBar = Utils.findRequiredViewAsType(source, R.id.myCustomSeekBar, "field 'myCustomSeekBar'", BubbleSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.myCustomSeekBar = null;
  }
}
