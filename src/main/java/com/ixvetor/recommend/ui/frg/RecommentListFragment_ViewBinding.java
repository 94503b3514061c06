/*
 * Binds RecommentListFragment's placeholder image from the root view and clears it on unbind.
 * Binding fails if the layout lacks iv_main_bg, and a second unbind throws IllegalStateException
 * because target has already been set to null.
 */
package com.ixvetor.recommend.ui.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetor.recommend.R;

public class RecommentListFragment_ViewBinding implements Unbinder {
    private RecommentListFragment target;

    @UiThread
    public RecommentListFragment_ViewBinding(RecommentListFragment target, View source) {
        this.target = target;

        target.mIvMainBg = Utils.findRequiredViewAsType(source, R.id.iv_main_bg, "field 'mIvMainBg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommentListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field, so a repeated call hits the check above.
        this.target = null;

        target.mIvMainBg = null;
    }
}
