/*
 * A ring that draws either a fixed arc of progress degrees or, while indeterminate, a 270-degree
 * arc that turns 10 degrees per frame.
 */
package com.ixvetor.mine.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉刷新的圆形进度: progress 为 0-360 度的弧; indeterminate 时整圈转动(正在刷新)
 */
public class RoundProgressBar extends View {
    /** 正在刷新(转圈), 此时下拉不再触发刷新 */
    public boolean indeterminate;
    private int progress;
    private float startAngle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xffffffff);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamped to degrees: 400 becomes 360 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(360, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2;
        // Inset by half the stroke so the ring is not cut off at the view's edges.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        if (indeterminate) {
            canvas.drawArc(oval, startAngle, 270, false, paint);
            startAngle = (startAngle + 10) % 360;
            // Schedules the next frame. Setting the field does not redraw, so spinning starts at
            // the next invalidate and stops on the first frame drawn after it turns false.
            postInvalidateOnAnimation();
        } else {
            // -90 starts the arc at the top, so it grows clockwise from 12 o'clock.
            canvas.drawArc(oval, -90, progress, false, paint);
        }
    }
}
