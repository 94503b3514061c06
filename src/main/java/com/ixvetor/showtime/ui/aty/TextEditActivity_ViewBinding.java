/*
 * Binds six ImageButtons of TextEditActivity by id into the activity's fields when constructed,
 * and sets those fields back to null in unbind; this binding attaches no click listeners.
 */
package com.ixvetor.showtime.ui.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetor.showtime.R;

public class TextEditActivity_ViewBinding implements Unbinder {
    private TextEditActivity target;

    @UiThread
    public TextEditActivity_ViewBinding(TextEditActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from source or the view found
        // is not an ImageButton.
        target.mImgbSizeSmall = Utils.findRequiredViewAsType(source, R.id.imgb_size_small, "field 'mImgbSizeSmall'", ImageButton.class);
        target.mImgbSizeNormal = Utils.findRequiredViewAsType(source, R.id.imgb_size_normal, "field 'mImgbSizeNormal'", ImageButton.class);
        target.mImgbSizeLarge = Utils.findRequiredViewAsType(source, R.id.imgb_size_large, "field 'mImgbSizeLarge'", ImageButton.class);
        target.mImgbLeft = Utils.findRequiredViewAsType(source, R.id.imgb_left, "field 'mImgbLeft'", ImageButton.class);
        target.mImgbCenter = Utils.findRequiredViewAsType(source, R.id.imgb_center, "field 'mImgbCenter'", ImageButton.class);
        target.mImgbRight = Utils.findRequiredViewAsType(source, R.id.imgb_right, "field 'mImgbRight'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TextEditActivity target = this.target;
        // target is cleared before the fields, so calling unbind a second time throws here rather
        // than running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgbSizeSmall = null;
        target.mImgbSizeNormal = null;
        target.mImgbSizeLarge = null;
        target.mImgbLeft = null;
        target.mImgbCenter = null;
        target.mImgbRight = null;
    }
}
