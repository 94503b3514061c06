/*
 * Butter Knife view binding for DraftFragment: the constructor finds the RecyclerView with id
 * recyclerview and stores it in the fragment's field, and unbind clears it.
 */
package com.ixvetor.mine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetor.mine.R;

public class DraftFragment_ViewBinding implements Unbinder {
  private DraftFragment target;

  @UiThread
  public DraftFragment_ViewBinding(DraftFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
