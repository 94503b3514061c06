/*
 * A TwinklingRefreshLayout subclass that adds only the XML constructor, so layouts can declare it
 * by this class name.
 */
package com.ixvetor.libs.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * 列表页的下拉刷新、上拉加载控件
 */
public class PullView extends TwinklingRefreshLayout {

    public PullView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
