/*
 * Connects ReplaceBgActivity to its layout. The constructor finds iv_head and tv_finish in the
 * given root view, stores them in the activity's fields and routes tv_finish clicks to
 * onViewClicked through a debouncing listener that drops rapid repeat taps. unbind reverses this
 * and may run only once.
 */
package com.ixvetor.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.mine.R;

public class ReplaceBgActivity_ViewBinding implements Unbinder {
    private ReplaceBgActivity target;

    private View finishView;

    @UiThread
    public ReplaceBgActivity_ViewBinding(final ReplaceBgActivity target, View source) {
        this.target = target;

        View view;
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
        target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        // Kept so unbind can still detach the click listener after the activity's own field is
        // cleared.
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplaceBgActivity target = this.target;
        // A second unbind fails fast instead of touching views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvFinish = null;

        finishView.setOnClickListener(null);
        finishView = null;
    }
}
