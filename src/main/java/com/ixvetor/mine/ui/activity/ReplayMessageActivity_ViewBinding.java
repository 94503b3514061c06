/*
 * Attaches ReplayMessageActivity to its layout. The constructor looks up the advice and title
 * inputs, the counter text and the photo grid inside the given root and stores each in the
 * activity's field, failing if any is missing or of another type. No click handlers are wired, so
 * unbind only clears the fields.
 */
package com.ixvetor.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetor.libs.widgets.MGridLayout;
import com.ixvetor.mine.R;

public class ReplayMessageActivity_ViewBinding implements Unbinder {
    private ReplayMessageActivity target;

    @UiThread
    public ReplayMessageActivity_ViewBinding(ReplayMessageActivity target, View source) {
        this.target = target;


        target.etAdvice = Utils.findRequiredViewAsType(source, R.id.et_advice, "field 'etAdvice'", EditText.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.gvPhotos = Utils.findRequiredViewAsType(source, R.id.gv_photos, "field 'gvPhotos'", MGridLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplayMessageActivity target = this.target;
        // A second unbind fails fast rather than running on a cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.etAdvice = null;
        target.etTitle = null;
        target.tvNum = null;
        target.gvPhotos = null;


    }
}
