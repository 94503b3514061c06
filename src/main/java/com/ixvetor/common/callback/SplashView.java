/*
 * Splash screen view callbacks: show a cached or fresh ad, show a GIF or static image for a
 * duration, set the ad flag, or fall back to no ad.
 */
package com.ixvetor.common.callback;

import com.ixvetor.common.beans.WelcomeAd;

public interface SplashView {
    void showSplashAd(WelcomeAd ad);
    void showAdImage(String path);
    void showStaticImage(String url, int duration);
    void setAdFlag(boolean alreadyAd);
    void onAdReady(WelcomeAd ad);
    void showGifImage(String url, int duration);
    void showNoAd();
}
