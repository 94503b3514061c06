/*
 * A NestedScrollView that stops its parent from intercepting any of its touch events.
 */
package com.ixvetor.mine.widgets;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 头部下方的滚动容器: 手指按下后不让父布局拦截触摸, 滑动交给嵌套滚动(头部的 Behavior 据此判断)
 */
public class DisInterceptNestedScrollView extends NestedScrollView {

    public DisInterceptNestedScrollView(Context context) {
        this(context, null);
    }

    public DisInterceptNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs on every event, not just the first, because a ViewGroup clears this request
        // whenever a new gesture starts.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
