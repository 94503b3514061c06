/*
 * Binds the etSign field of an EditActivity to its view in a given source view, and clears that
 * binding on unbind.
 */
package com.ixvetor.showtime.ui.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetor.showtime.R;

public class EditActivity_ViewBinding implements Unbinder {
    private EditActivity target;

    @UiThread
    public EditActivity_ViewBinding(EditActivity target, View source) {
        this.target = target;

        // Fails if the layout holds no et_sign view or if that view is not an EditText.
        target.etSign = Utils.findRequiredViewAsType(source, R.id.et_sign, "field 'etSign'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditActivity target = this.target;
        // A second unbind throws, because the first unbind nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSign = null;
    }
}
