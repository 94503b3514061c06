/*
 * A horizontally scrolling row of text tabs kept in step with a ViewPager. setViewPager registers
 * a page listener and builds one TextView per adapter page in notifyDataSetChanged. Tapping a tab
 * sets the pager's item, and the page listener then calls select, which recolours the tabs,
 * scrolls the chosen one toward the centre and redraws. onDraw then paints the indicator under the
 * tab at currentPosition.
 */
package com.ixvetor.recommend.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 频道标签栏: 每页一个标题(取自PagerAdapter.getPageTitle), 点击切换页面, 选中标签下画指示线
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    /**
     * Index of the tab that gets the indicator; if it points past the last tab, nothing is drawn.
     */
    private int currentPosition;
    /**
     * 0 means the indicator spans the whole tab; otherwise it is capped at the tab's width.
     */
    private int indicatorWidth;
    private int indicatorHeight;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        // HorizontalScrollView is a ViewGroup, which skips onDraw by default, and the indicator is
        // drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        indicatorPaint.setColor(Color.WHITE);
    }

    public void setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
        invalidate();
    }

    /**
     * Set the pager's adapter first, or no tabs appear until notifyDataSetChanged runs again.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        notifyDataSetChanged();
    }

    /**
     * 按适配器当前的页面重建标签
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        // No pager or no adapter gives zero tabs, and the select call below then finds no child.
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        select(pager == null ? 0 : pager.getCurrentItem());
    }

    private void select(int position) {
        currentPosition = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? Color.WHITE : 0xB3FFFFFF);
        }
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab sits centred: with a strip width of 400, a tab left of 500 and a
            // tab width of 100, this gives 500 - 150 = 350. Early tabs give a negative number,
            // which is clamped to 0. Right after a rebuild the tabs are not laid out yet, so their
            // left is 0.
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        // With indicatorWidth 40 on a 100-wide tab, width is 40 and left is the tab's left + 30,
        // which centres the line.
        int width = indicatorWidth > 0 ? Math.min(indicatorWidth, tab.getWidth()) : tab.getWidth();
        int left = tab.getLeft() + (tab.getWidth() - width) / 2;
        canvas.drawRect(left, getHeight() - indicatorHeight, left + width, getHeight(), indicatorPaint);
    }
}
