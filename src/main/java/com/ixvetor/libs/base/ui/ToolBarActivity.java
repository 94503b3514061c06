/*
 * Gives activities a shared toolbar. initData looks up the toolbar, title, side texts and custom
 * title area by id, adjusts for the status bar, and installs a back icon that finishes the
 * activity. The setters then change those views; most use them without null checks, so they need
 * initData to have run on a layout that has these ids.
 */
package com.ixvetor.libs.base.ui;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetor.libs.util.AppUtils;
import com.lib.cooby.R;

public abstract class ToolBarActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView titleView;
    private TextView leftTextView;
    private TextView rightTextView;
    private TextView rightTextView2;
    private LinearLayout titleLayout;
    /**
     * 顶部导航条布局，最外层
     */
    private LinearLayout toolbarLayout;

    /**
     * Inflating adds the menu's items to any already on the toolbar, and the listener replaces the
     * previous one.
     */
    public void setMenu(int resMenu, Toolbar.OnMenuItemClickListener listener) {
        toolbar.inflateMenu(resMenu);
        toolbar.setOnMenuItemClickListener(listener);
    }

    /**
     * 设置左侧图标ICON|点击事件|可替换图标
     *
     * @param drawableResNav Drawable ID | -1=保留原图标 | 0=不设置图标
     * @param clLeftNav
     */
    public void setNavigationAction(int drawableResNav, View.OnClickListener clLeftNav) {
        if (drawableResNav == 0) {
            toolbar.setNavigationIcon(null);
        } else if (drawableResNav != -1) {
            toolbar.setNavigationIcon(drawableResNav);
        }
        // A null listener keeps the one initData installed, so the back icon still finishes the
        // activity.
        if (clLeftNav != null) {
            toolbar.setNavigationOnClickListener(clLeftNav);
        }
    }

    /**
     * 设置左侧文字以及点击事件
     *
     * @param leftText
     * @param clListener
     */
    public void setLeftText(String leftText, View.OnClickListener clListener) {
        // A null listener keeps the previous listener; the text is always set.
        if (clListener != null) {
            leftTextView.setOnClickListener(clListener);
        }
        leftTextView.setText(leftText);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle2(String title) {
        if (titleView != null)
            titleView.setText(title);
    }

    /**
     * 添加自定义布局
     */
    public void addTitlelayout(View view) {
        // Keeps at most one custom view: any existing child is removed before the new one is
        // added, and a null view changes nothing.
        if (view != null) {
            if (titleLayout.getChildCount() != 0) {
                titleLayout.removeAllViews();
            }
            titleLayout.setVisibility(View.VISIBLE);
            titleLayout.addView(view);
        }
    }

    /**
     * 设置右侧ICON并监听点击事件
     *
     * @param rIcon
     * @param clickListener
     */
    public void setRightIcon(int rIcon, View.OnClickListener clickListener) {
        // rightTextView is shared with setRightText, so the last non-null listener passed to
        // either method is the one that fires.
        if (clickListener != null) {
            rightTextView.setOnClickListener(clickListener);
        }
        if (rIcon != 0) {
            Drawable statusImage = getResources().getDrawable(rIcon);
            // setCompoundDrawables draws only within the drawable's bounds, so the bounds are set
            // to its minimum size first; an rIcon of 0 leaves the current drawable.
            statusImage.setBounds(0, 0, statusImage.getMinimumWidth(), statusImage.getMinimumHeight());
            rightTextView.setCompoundDrawables(null, null, statusImage, null);
        }

    }

    /**
     * 右侧文字以及监听事
     *
     * @param title
     * @param clListener
     */
    public void setRightText(String title, View.OnClickListener clListener) {
        rightTextView.setText(title);
        if (clListener != null) {
            rightTextView.setOnClickListener(clListener);
        }
    }

    /**
     * 子类可重写
     */
    @Override
    protected void initData() {
        toolbarLayout = (LinearLayout) findViewById(R.id.lin_toolbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.tv_title);
        leftTextView = (TextView) findViewById(R.id.tv_left);
        rightTextView = (TextView) findViewById(R.id.tv_right);
        rightTextView2 = (TextView) findViewById(R.id.tv_right2);
        titleLayout = (LinearLayout) findViewById(R.id.lin_title);
        // Layouts without a toolbar skip this setup, and the status bar adjustment also needs the
        // outer layout.
        if (toolbar != null) {
            if (toolbarLayout != null) {
                AppUtils.adjustStatusBar(toolbarLayout, this);
            }
            toolbar.setNavigationIcon(R.drawable.base_action_bar_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    /**
     * 隐藏导航图标
     */
    public void hideNavigationIcon() {
        toolbar.setNavigationIcon(null);
    }

    /**
     * 得到文字控件
     */
    public TextView getLeftTextView() {
        return leftTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public LinearLayout getToolbarLayout() {
        return toolbarLayout;
    }
}
