/*
 * Draws a gray ring and, over it, a red arc that grows clockwise from the top as progress climbs
 * from 0 to 100, beneath the view's own text. start resets progress and posts a Runnable on the
 * view's queue. Each run adds 1, redraws, reports the value and the what tag to the listener, and
 * posts itself again until progress reaches 100.
 */
package com.ixvetor.editor.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 圆形倒计时进度条(跳过按钮): start后在timeMillis内从0走到100, 每一步回调CountdownListener
 */
public class CircleTextProgressbar extends AppCompatTextView {

    public interface CountdownListener {
        void onProgress(int what, int progress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private long timeMillis = 3000;
    private int progress;
    private int what;
    private CountdownListener countdownListener;

    private final Runnable progressChangeTask = new Runnable() {
        @Override
        public void run() {
            // Removes any other queued copy of this task so ticks never double up.
            removeCallbacks(this);
            progress++;
            invalidate();
            if (countdownListener != null) {
                countdownListener.onProgress(what, progress);
            }
            if (progress < 100) {
                // The interval is timeMillis / 100 in integer division; for example, 3000 ms gives
                // 30 ms per step, and anything under 100 ms gives 0 ms.
                postDelayed(this, timeMillis / 100);
            }
        }
    };

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Read again on every tick, so a change takes effect from the next step.
     */
    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setCountdownProgressListener(int what, CountdownListener countdownListener) {
        this.what = what;
        this.countdownListener = countdownListener;
    }

    public void start() {
        stop();
        progress = 0;
        postDelayed(progressChangeTask, timeMillis / 100);
    }

    /**
     * Stops the ticks but keeps the current progress; only start resets it to 0.
     */
    public void stop() {
        removeCallbacks(progressChangeTask);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is 2dp, and the rect is inset by one stroke width on every side so the ring
        // stays inside the view.
        float stroke = getResources().getDisplayMetrics().density * 2;
        paint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(bounds, paint);
        paint.setColor(Color.RED);
        // The arc sweeps 360 * progress / 100 degrees from -90 (the top); for example, progress 25
        // draws a 90-degree quarter. The text is drawn afterwards, on top.
        canvas.drawArc(bounds, -90, 360f * progress / 100, false, paint);
        super.onDraw(canvas);
    }
}
