/*
 * Fragment counterpart of the toolbar setup: bindViews finds the same views in the fragment's view
 * and gives the back icon a listener that finishes the host activity.
 */
package com.ixvetor.libs.base.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetor.libs.util.AppUtils;
import com.lib.cooby.R;

public abstract class ToolBarFragment extends BaseFragment {

    private Toolbar toolbar;
    private TextView titleView;
    private TextView leftTextView;
    private TextView rightTextView;
    private TextView rightTextView2;
    private LinearLayout titleLayout;
    private LinearLayout toolbarLayout;

    /**
     * 子类可重写
     */
    @Override
    protected void bindViews(View view) {
        toolbarLayout = (LinearLayout) view.findViewById(R.id.lin_toolbar);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        leftTextView = (TextView) view.findViewById(R.id.tv_left);
        rightTextView = (TextView) view.findViewById(R.id.tv_right);
        rightTextView2 = (TextView) view.findViewById(R.id.tv_right2);
        titleLayout = (LinearLayout) view.findViewById(R.id.lin_title);
        // Setup runs only when the layout has a toolbar, and the status bar adjustment uses the
        // host activity.
        if (toolbar != null) {
            AppUtils.adjustStatusBar(toolbarLayout, getActivity());
            toolbar.setNavigationIcon(R.drawable.base_action_bar_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * Needs bindViews to have found the outer toolbar layout; GONE takes it out of the layout, so
     * the content below moves up.
     */
    public void hideToolbar() {
        toolbarLayout.setVisibility(View.GONE);
    }
}
