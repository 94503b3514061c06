/*
 * Assigns the R.id.et_sign view from a given view tree to EditSignActivity's etSign field, and
 * unbind clears it again.
 */
package com.ixvetor.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetor.mine.R;

public class EditSignActivity_ViewBinding implements Unbinder {
  private EditSignActivity target;

  @UiThread
  public EditSignActivity_ViewBinding(EditSignActivity target, View source) {
    this.target = target;

    target.etSign = Utils.findRequiredViewAsType(source, R.id.et_sign, "field 'etSign'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSignActivity target = this.target;
    // target is nulled before the field, so a second unbind fails here with IllegalStateException
    // instead of touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSign = null;
  }
}
