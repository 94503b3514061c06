/*
 * Binds MessageActivity's red-tip image to ivRedTip, and sends clicks on the system-message row to
 * onViewClicked together with the clicked view, through a debouncing listener. unbind clears the
 * field and detaches the listener. It throws IllegalStateException if called a second time.
 */
package com.ixvetor.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.mine.R;

public class MessageActivity_ViewBinding implements Unbinder {
    @UiThread
    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        this.target = target;
        target.ivRedTip = Utils.findRequiredViewAsType(source, R.id.message_red_tip, "field 'ivRedTip'", ImageView.class);
        // findRequiredView throws when the id is not in the layout, so the layout must contain
        // rl_system_message for binding to succeed.
        View viewSystem_message = Utils.findRequiredView(source, R.id.rl_system_message, "method 'onViewClicked'");
        systemMessageView = viewSystem_message;
        viewSystem_message.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null before clearing anything turns any later unbind call into the
        // exception above.
        this.target = null;

        target.ivRedTip = null;

        systemMessageView.setOnClickListener(null);
        systemMessageView = null;
    }

    private MessageActivity target;

    private View systemMessageView;
}
