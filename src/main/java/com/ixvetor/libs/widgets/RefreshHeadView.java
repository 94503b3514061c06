/*
 * Pull-to-refresh header for the refresh layout: a centered 20 dp spinner beside a refreshing
 * label, built in code.
 */
package com.ixvetor.libs.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lib.cooby.R;

/**
 * 下拉刷新的头部: 转圈加"正在刷新"
 */
public class RefreshHeadView extends LinearLayout implements IHeaderView {

    public RefreshHeadView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // dp values are converted by density and truncated: 12 dp at density 2.75 gives 33 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        addView(new ProgressBar(context), new LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setText(R.string.refreshing);
        text.setPadding(padding, 0, 0, 0);
        addView(text);
    }

    @Override
    public View getView() {
        // The header view is this layout itself.
        return this;
    }

    /**
     * Left empty because an indeterminate ProgressBar animates on its own.
     */
    @Override
    public void startAnim() {
    }

    @Override
    public void reset() {
    }
}
