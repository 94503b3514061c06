/*
 * Connects RewardActivity to its layout. The constructor finds the switch and both amount texts
 * and stores them in the activity's fields. It then gives each of the three rows a debouncing
 * click listener that passes the tapped view to onViewClicked, where its id decides the action.
 * Each row is also kept in a field of its own so unbind can detach its listener; unbind clears
 * everything and throws if called a second time.
 */
package com.ixvetor.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.mine.R;
import com.kyleduo.switchbutton.SwitchButton;

public class RewardActivity_ViewBinding implements Unbinder {
    private RewardActivity target;

    /**
     * One field per row because unbind needs the exact views whose listeners were set.
     */
    private View recordView;
    private View withdrawalsView;
    private View useRewardView;

    @UiThread
    public RewardActivity_ViewBinding(final RewardActivity target, View source) {
        this.target = target;

        View view;
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
        target.tvTotalmoney = Utils.findRequiredViewAsType(source, R.id.tv_totalmoney, "field 'tvTotalmoney'", TextView.class);
        target.tvWithdrawals = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals, "field 'tvWithdrawals'", TextView.class);
        // Lookup fails with this description in its message if the layout lacks the row.
        view = Utils.findRequiredView(source, R.id.rl_reward_record, "method 'onViewClicked'");
        recordView = view;
        // Debouncing drops a quick second tap, so one tap opens one web page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_withdrawals, "method 'onViewClicked'");
        withdrawalsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_use_reword, "method 'onViewClicked'");
        useRewardView = view;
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
        RewardActivity target = this.target;
        // Throwing here stops a second unbind from touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchButton = null;
        target.tvTotalmoney = null;
        target.tvWithdrawals = null;

        // Listeners are removed before the references are dropped so the rows no longer call into
        // the released activity.
        recordView.setOnClickListener(null);
        recordView = null;
        withdrawalsView.setOnClickListener(null);
        withdrawalsView = null;
        useRewardView.setOnClickListener(null);
        useRewardView = null;
    }
}
