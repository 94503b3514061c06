/*
 * GridLayout filled from a BaseAdapter. Each adapter change rebuilds every cell through the
 * registered observer, and each cell is a square one column wide.
 */
package com.ixvetor.libs.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridLayout;

/**
 * 不滚动的图片网格: 由 BaseAdapter 提供格子, 数据变化时重排(列数取 columnCount, 默认 4)
 */
public class MGridLayout extends GridLayout {
    private BaseAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public MGridLayout(Context context) {
        this(context, null);
    }

    public MGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When XML gives no column count and there are no children, the count reads 0. Setting 4
        // also keeps fill() from dividing by zero.
        if (getColumnCount() == 0) {
            setColumnCount(4);
        }
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fill();
    }

    private void fill() {
        removeAllViews();
        // Cells are square: 400 px across 4 columns gives 100 by 100. Before the first layout the
        // width is 0, so cells wrap their content until the next refill.
        int width = getWidth() > 0 ? getWidth() / getColumnCount() : LayoutParams.WRAP_CONTENT;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as convertView means the adapter builds every cell anew on each refill.
            View cell = adapter.getView(i, null, this);
            LayoutParams params = new LayoutParams();
            params.width = width;
            params.height = width;
            addView(cell, params);
        }
    }
}
