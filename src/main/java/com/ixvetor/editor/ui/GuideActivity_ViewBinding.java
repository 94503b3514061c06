/*
 * Binds GuideActivity's pager and web view fields to the views with those ids in the given root
 * view, and clears both again on unbind. Each lookup is required and typed, so a layout missing an
 * id or holding the wrong view type fails at bind time with a message naming the field.
 */
package com.ixvetor.editor.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetor.editor.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", android.webkit.WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // Unbind works only once: the target reference is dropped on the first call, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.webview = null;
  }
}
