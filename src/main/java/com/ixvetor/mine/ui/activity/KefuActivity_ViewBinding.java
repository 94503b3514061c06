/*
 * Connects KefuActivity's views by id: it fills the recyclerview field and sends clicks on the
 * reply view to onViewClicked through a debouncing listener. unbind undoes this once, clearing the
 * field and the listener.
 */
package com.ixvetor.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.mine.R;

public class KefuActivity_ViewBinding implements Unbinder {
    @UiThread
    public KefuActivity_ViewBinding(final KefuActivity target, View source) {
        this.target = target;
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // Kept in a field so that unbind can detach the click listener later.
        View viewReplay = Utils.findRequiredView(source, R.id.iv_replay, "method 'onViewClicked'");
        replayView = viewReplay;
        viewReplay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        KefuActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call fail at the guard above.
        this.target = null;

        target.recyclerview = null;

        replayView.setOnClickListener(null);
        replayView = null;
    }

    private KefuActivity target;

    private View replayView;
}
