/*
 * Wires five clickable views of PersonalInfoActivity (message, attention, setting, follow and
 * fans) to its single onViewClicked(View). Each has its own debouncing listener, which passes the
 * clicked view so the activity can switch on its id. Each view is also kept in a field so that
 * unbind can detach it. unbind works only once: it clears target first and throws
 * IllegalStateException on a repeat call, then removes every listener and drops each view.
 */
package com.ixvetor.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.mine.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
    @UiThread
    public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
        this.target = target;
        // findRequiredView throws when an id is not in the layout, so all five ids must be present
        // or binding stops at the first one missing.
        View viewMessage = Utils.findRequiredView(source, R.id.fl_message, "method 'onViewClicked'");
        messageView = viewMessage;
        // The debouncing listener ignores quick repeated taps, so a double tap reaches
        // onViewClicked once.
        viewMessage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View viewAttention = Utils.findRequiredView(source, R.id.tv_attention, "method 'onViewClicked'");
        attentionView = viewAttention;
        viewAttention.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View viewSetting = Utils.findRequiredView(source, R.id.fl_setting, "method 'onViewClicked'");
        settingView = viewSetting;
        viewSetting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View viewTv_mine_focus = Utils.findRequiredView(source, R.id.tv_mine_focus, "method 'onViewClicked'");
        followView = viewTv_mine_focus;
        viewTv_mine_focus.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View viewFans = Utils.findRequiredView(source, R.id.tv_fans, "method 'onViewClicked'");
        fansView = viewFans;
        viewFans.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Guards against a second unbind: target is cleared right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners means these views no longer call into the activity after
        // unbinding.
        messageView.setOnClickListener(null);
        messageView = null;
        attentionView.setOnClickListener(null);
        attentionView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        followView.setOnClickListener(null);
        followView = null;
        fansView.setOnClickListener(null);
        fansView = null;
    }

    private PersonalInfoActivity target;

    private View messageView;

    private View attentionView;

    private View settingView;

    private View followView;

    private View fansView;
}
