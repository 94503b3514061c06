/*
 * Moves or scales an Android View by linear interpolation between two values using a progress
 * fraction. Each method computes from + (to - from) * progress and applies it at once, so a caller
 * such as a scroll or animation callback can call these repeatedly with changing progress.
 */
package com.ixvetor.mine.transform;

import android.view.View;

public class ViewMotion {

    public static void moveX(View view, float from, float to, float progress) {
        // progress is not clamped, so values outside 0..1 extrapolate. For example, from 0, to 200
        // and progress 1.5 gives x 300.
        float x = from + (to - from) * progress;
        view.setX(x);
    }


    public static void moveY(View view, float from, float to, float progress) {
        float y = from + (to - from) * progress;
        view.setY(y);
    }


    // Scales the view on both axes relative to its starting value.
    public static void scaleUniform(View view, float from, float to, float progress) {
        float value = from + (to - from) * progress;
        // Dividing by from turns the interpolated size into a ratio. With from 100, to 50 and
        // progress 0.5, value is 75 and scale is 0.75. Progress 0 always gives scale 1.
        float scale = value / from;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
