/*
 * Binds GuideWebActivity's web view field to the webview id in the root view and nulls it on
 * unbind. Binding fails at once if that id is missing or is not a WebView.
 */
package com.ixvetor.editor.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetor.editor.R;

public class GuideWebActivity_ViewBinding implements Unbinder {
  private GuideWebActivity target;

  @UiThread
  public GuideWebActivity_ViewBinding(GuideWebActivity target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", android.webkit.WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideWebActivity target = this.target;
    // The target is dropped on the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
  }
}
