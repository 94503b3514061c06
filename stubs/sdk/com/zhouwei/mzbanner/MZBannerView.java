// Stand-in for MZBannerView (com.zhouwei.mzbanner, not served by any registry): a ViewPager of the
// pages setPages gives, one holder per page, that turns to the next page every delayed time while
// started, with a row of dots as the page indicator.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends RelativeLayout {

    public enum IndicatorAlign {
        LEFT, CENTER, RIGHT
    }

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> pages = new ArrayList<>();
    private MZHolderCreator creator;
    private int delayedTime = 3000;
    private boolean running;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (running && pages.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
                handler.postDelayed(this, delayedTime);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markIndicator(position);
            }
        });
    }

    public void setPages(List<T> datas, MZHolderCreator mzHolderCreator) {
        pages.clear();
        if (datas != null) {
            pages.addAll(datas);
        }
        creator = mzHolderCreator;
        viewPager.setAdapter(new Adapter());
        indicator.removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, size, size / 2, size);
            indicator.addView(dot, lp);
        }
        markIndicator(0);
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorAlign(IndicatorAlign align) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.removeRule(ALIGN_PARENT_LEFT);
        lp.removeRule(ALIGN_PARENT_RIGHT);
        lp.removeRule(CENTER_HORIZONTAL);
        lp.addRule(align == IndicatorAlign.LEFT ? ALIGN_PARENT_LEFT
                : align == IndicatorAlign.RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        indicator.setLayoutParams(lp);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Turns the pages every delayed time (from the current page on). */
    public void start() {
        pause();
        running = true;
        handler.postDelayed(turn, delayedTime);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }

    private void markIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            MZViewHolder<T> holder = creator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, pages.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
