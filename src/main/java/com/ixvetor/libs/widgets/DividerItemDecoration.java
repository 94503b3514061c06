/*
 * RecyclerView decoration that reserves a fixed gap below each item and paints it as a colored bar
 * inset from the sides. Size and color are resolved from resources once, when Builder.build()
 * runs, so sizeResId and colorResId must be set before that call.
 */
package com.ixvetor.libs.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线: 指定高度、颜色和左右边距, 画在每一项的下面
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int size;
    private final float marginLeft;
    private final float marginRight;
    private final Paint paint = new Paint();

    private DividerItemDecoration(Builder builder) {
        size = builder.context.getResources().getDimensionPixelSize(builder.sizeResId);
        marginLeft = builder.marginLeft;
        marginRight = builder.marginRight;
        paint.setColor(ContextCompat.getColor(builder.context, builder.colorResId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves size pixels below every item and adds nothing above or at the sides.
        outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are drawn. Drawing in onDraw places the bars beneath the item
        // views.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            float top = child.getBottom();
            // With the parent 1080 wide, no padding, and margins 32 and 16, the bar spans x from
            // 32 to 1064 and runs from the child's bottom down by size.
            c.drawRect(parent.getPaddingLeft() + marginLeft, top,
                    parent.getWidth() - parent.getPaddingRight() - marginRight, top + size, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int sizeResId;
        private int colorResId;
        private float marginLeft;
        private float marginRight;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder sizeResId(int sizeResId) {
            this.sizeResId = sizeResId;
            return this;
        }

        public Builder colorResId(int colorResId) {
            this.colorResId = colorResId;
            return this;
        }

        public Builder marginLeft(float marginLeft) {
            this.marginLeft = marginLeft;
            return this;
        }

        public Builder marginRight(float marginRight) {
            this.marginRight = marginRight;
            return this;
        }

        public DividerItemDecoration build() {
            return new DividerItemDecoration(this);
        }
    }
}
