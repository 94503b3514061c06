/*
 * Swaps two views: the first is hidden at once and keeps its layout space, while the second is
 * shown and faded from 0.1 alpha to full over the given milliseconds.
 */
package com.ixvetor.common.helper;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * 过度动画
 */
public class ViewFadeUtil {
    /**
     * @param hideView 隐藏的视图
     * @param showView 淡入显示的视图
     * @param during   持续时间
     */
    public static void crossFadeSwitch(View hideView, View showView, int during) {
        hideView.setVisibility(View.INVISIBLE);
        showView.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0.1f, 1);
        animation.setDuration(during);
        showView.setAnimation(animation);
    }
}
