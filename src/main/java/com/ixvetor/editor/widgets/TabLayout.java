/*
 * A LinearLayout subclass with only the XML inflation constructor, so it can be created only from
 * layouts.
 */
package com.ixvetor.editor.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 首页底部标签栏
 */
public class TabLayout extends LinearLayout {

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
