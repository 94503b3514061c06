/*
 * Connects the eight clickable views of MyFragment's layout to its onViewClicked handler, and
 * later removes those connections. The constructor finds each view by id, keeps it in a field and
 * gives it a debouncing click listener that passes the clicked view on. unbind clears the target,
 * removes every listener and may run only once.
 */
package com.ixvetor.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target means the bindings have already been released.
     */
    private MyFragment target;

    /**
     * Each view is kept so that unbind can detach its listener.
     */
    private View messageView;
    private View mineAvatarView;
    private View settingView;
    private View attentionView;
    private View fansView;
    private View nameView;
    private View signatureView;
    private View avatarView;

    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_avater, "method 'onViewClicked'");
        mineAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_attention, "method 'onViewClicked'");
        attentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fans, "method 'onViewClicked'");
        fansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_name, "method 'onViewClicked'");
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_signature, "method 'onViewClicked'");
        signatureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cimg_avater, "method 'onViewClicked'");
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws; the first one nulls the target, then detaches each view's listener
        // and drops the view, so this object holds neither the fragment nor its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        messageView.setOnClickListener(null);
        messageView = null;
        mineAvatarView.setOnClickListener(null);
        mineAvatarView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        attentionView.setOnClickListener(null);
        attentionView = null;
        fansView.setOnClickListener(null);
        fansView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        signatureView.setOnClickListener(null);
        signatureView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
    }
}
