/*
 * A ViewPager that ignores swipes; pages change only through setCurrentItem.
 */
package com.ixvetor.mine.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 只能通过标签切换页面的 ViewPager(不响应左右滑动)
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Not intercepting lets child views keep every touch, and returning false from onTouchEvent
     * means the pager never drags.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
