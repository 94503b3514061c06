/*
 * Splash screen shown before MainActivity. On start it sets the network base URL from the stored
 * server address or the default, creates a SplashPresenter, starts an ad load, and requests the
 * cached splash, possibly after a runtime permission prompt. The presenter answers through
 * SplashView methods: a cached HTML ad in a WebView, a static or GIF image with a countdown skip
 * button, or no ad. Each display path leads to goToMain through a countdown, a 15 second runnable,
 * a page error, or the page's JavaScript bridge.
 */
package com.ixvetor.editor.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ixvetor.common.beans.WelcomeAd;
import com.ixvetor.common.callback.SplashView;
import com.ixvetor.common.config.StoragePaths;
import com.ixvetor.common.config.UrlConfig;
import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.common.presenters.SplashPresenter;
import com.ixvetor.common.storage.AppSettings;
import com.ixvetor.editor.R;
import com.ixvetor.editor.widgets.CircleTextProgressbar;
import com.ixvetor.libs.net.NetManager;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.util.AppUtils;
import com.ixvetor.libs.util.FileUtils;
import com.ixvetor.libs.util.ScreenUtils;

import java.io.File;

@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
public class StartActivity extends ToolBarActivity implements SplashView {
    // Cached HTML ad directory; the WebView error handlers delete it recursively when the ad page
    // fails.
    public static final String adCacheDir = StoragePaths.adWebDirectory;
    @BindView(R.id.app_start_view)
    FrameLayout mAppStartView;
    @BindView(R.id.splash_image)
    ImageView mSplashImage;
    @BindView(R.id.wv_ad)
    WebView mWvAd;
    @BindView(R.id.skip_button)
    CircleTextProgressbar mSkipButton;
    @BindView(R.id.tv_splash_ad)
    TextView mTvAd;

    private CountDownTimer countdownTimer;
    // Fallback used by startCountdown when the requested seconds are zero or negative.
    private long defaultDurationMillis = 5000;
    private final long tickIntervalMillis = 1000;
    private int skipSeconds = 5;
    private String screenRatio;

    private SplashPresenter presenter;

    /**
     * 启动动态权限
     */
    String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    // Handler created on the thread that constructs the activity, used only to post and remove
    // skipRunnable as the HTML ad's time limit.
    Handler handler = new Handler();
    Runnable skipRunnable = new Runnable() {
        @Override
        public void run() {
            goToMain();
        }
    };

    // Turns seconds into milliseconds for the skip button. For example, 3 gives 3000 ms, while 0
    // or a negative value falls back to 5000 ms. The product is computed in int before it is
    // widened to long. The listener is registered with id 1 and moves on once progress reports
    // 100.
    private void startCountdown(int seconds) {
        long timeMillis = seconds * 1000;
        long durationMilles = (timeMillis > 0) ? timeMillis : defaultDurationMillis;
        mSkipButton.setTimeMillis(durationMilles);
        mSkipButton.setCountdownProgressListener(1, countdownListener);
        mSkipButton.start();
    }

    private CircleTextProgressbar.CountdownListener countdownListener = new CircleTextProgressbar
            .CountdownListener() {

        @Override
        public void onProgress(int what, int progress) {
            // Only a progress of 100 ends the splash; every earlier value is ignored.
            if (progress == 100) {
                goToMain();
            }
        }

    };

    private void requestAd() {
        // Which SplashView callback follows is decided by the presenter.
        presenter.showCachedSplash();
    }

    private void skipAd() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // The delayed runnable is removed before leaving, so it cannot run goToMain a second time
        // once this screen has started the main one.
        handler.removeCallbacks(skipRunnable);
        goToMain();
    }

    private void goToMain() {
        Intent mIntent = new Intent();
        // SINGLE_TOP reuses a MainActivity already at the top of the task; finish then drops the
        // splash from the back stack.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mIntent.setClass(StartActivity.this, MainActivity.class);
        startActivity(mIntent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_start;
    }


    // Cancels the timers and starts the main screen first, then opens the ad's target on top of
    // it. An isExtBrowsers value of "1" takes precedence over the relation type. Relation type "1"
    // opens an article page and "2" opens an out-link page; with any other value only the main
    // screen opens.
    @Override
    public void showSplashAd(WelcomeAd splashInfo) {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        handler.removeCallbacks(skipRunnable);
        goToMain();
        if ("1".equals(splashInfo.getIsExtBrowsers())) {
            //外部浏览器
            AppUtils.openBrowser(context, splashInfo.getAppAdUrl());
        } else if ("1".equals(splashInfo.getAppAdRelType())) {
            NavigationUtil.openArticleWeb(this, splashInfo.getAppAdUrl(), 1);
        } else if ("2".equals(splashInfo.getAppAdRelType())) {
            NavigationUtil.openOutLinkWeb(context, splashInfo.getAppAdUrl());
        }
    }

    @Override
    public void showAdImage(String cachedAdDir) {
        //加载广告页时，设定15秒时执行跳转操作
        handler.postDelayed(skipRunnable, 15000);
        File file = new File(cachedAdDir);
        if (file.exists()) {
            mWvAd.setVisibility(View.VISIBLE);
            String url = "file://" + file.getPath() + "/";
            mWvAd.loadUrl(url + "index.html");
        } else {
            handler.removeCallbacks(skipRunnable);
            goToMain();
        }
    }

    @Override
    public void showStaticImage(String imageUrl, int seconds) {
        // Success and failure both show the skip button and start the countdown, so a failed image
        // still leads to the main screen after the given seconds. Returning false lets Glide go on
        // to update the view itself.
        Glide.with(StartActivity.this)
                .load(imageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                     DataSource dataSource, boolean isFirstResource) {
                        mSkipButton.setVisibility(View.VISIBLE);
                        startCountdown(seconds);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        mSkipButton.setVisibility(View.VISIBLE);
                        startCountdown(seconds);
                        return false;
                    }
                })
                .into(mSplashImage);
    }

    @Override
    public void setAdFlag(boolean hasSplashAd) {
        // With an ad, the ad label, which is the click target for onAdClick, appears after 800 ms;
        // without one it is hidden at once.
        if (hasSplashAd) {
            mTvAd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTvAd.setVisibility(View.VISIBLE);
                }
            }, 800);
        } else {
            mTvAd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdReady(WelcomeAd splashAd) {

    }


    @Override
    public void showGifImage(String imageUrl, int seconds) {
        // A placeholder shows while the GIF loads. ALL caches both the source and the decoded data
        // on disk, and dontAnimate turns off the transition.
        RequestOptions gifOptions = new RequestOptions()
                .placeholder(R.drawable.ic_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();

        Glide.with(StartActivity.this)
                .asGif()
                .load(imageUrl)
                .apply(gifOptions)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model,
                                     Target<GifDrawable> target, DataSource dataSource,
                                     boolean isFirstResource) {
                        mSkipButton.setVisibility(View.VISIBLE);
                        startCountdown(seconds);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<GifDrawable> target,
                                                boolean isFirstResource) {
                        mSkipButton.setVisibility(View.VISIBLE);
                        startCountdown(seconds);
                        return false;
                    }
                })
                .into(mSplashImage);

    }

    @Override
    protected void initListeners() {
        // The bottom margin below is set on this params object in place.
        FrameLayout.LayoutParams urlLp = (FrameLayout.LayoutParams) mTvAd.getLayoutParams();
        screenRatio = (float) ScreenUtils.getScreenHeight(this) / ScreenUtils.getScreenWidth(this) + "";
        // The image height is the screen height minus a bottom band of 164 dp when height/width
        // exceeds 1.8, otherwise 149 dp. The ad label's bottom margin is 20 dp less than that band
        // in both cases. For example, 1080x2160 gives 2.0 and takes the taller band, while
        // 1080x1920 gives about 1.78 and takes the shorter one.
        if (((float) ScreenUtils.getScreenHeight(this) / ScreenUtils.getScreenWidth(this)) > 1.8) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(this) - ScreenUtils.dip2px(context, 164f));
            mSplashImage.setLayoutParams(lp);
            urlLp.setMargins(0, 0, 10, ScreenUtils.dip2px(context, 144f));
        } else {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(this) - ScreenUtils.dip2px(context, 149f));
            mSplashImage.setLayoutParams(lp);
            urlLp.setMargins(0, 0, 10, ScreenUtils.dip2px(context, 129f));
        }
        //不是任务栈的根时直接关闭
        if (!isTaskRoot()) {
            finish();
            // Returning here skips the presenter entirely, so no ad is loaded and goToMain is
            // never reached from this instance.
            return;
        }
        // An address stored by the server-switch screen takes precedence over the built-in
        // default.
        if (!TextUtils.isEmpty(AppSettings.getServerIp())) {
            NetManager.getInstance().setBaseUrl(AppSettings.getServerIp());
        } else {
            NetManager.getInstance().setBaseUrl(UrlConfig.apiBaseUrl);
        }
        presenter = new SplashPresenter(this);
        // The ad load is started on every run, before the cached splash is requested.
        presenter.loadAdvertisement();
        // On the first run the cached splash is requested without a permission check. On later
        // runs it is requested here only when the helper returns false; otherwise it is left to
        // onRequestPermissionsResult.
        if (AppSettings.isFirstRun()) {
            //第一次运行APP
            requestAd();
        } else {
            //运行过了
            if (!AppUtils.checkAndRequestPermissions(this, permissions, 0)) {
                requestAd();
            }
        }
    }

    @Override
    public void showNoAd() {
        // With no ad, the skip button stays hidden and a one-second countdown of 1000 ms moves on
        // to the main screen.
        mSkipButton.setVisibility(View.GONE);
        startCountdown(1);
    }


    //禁止APP字体大小跟随系统字体大小调节
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // The scale is forced to 1 on the returned resources' configuration each time resources
        // are fetched.
        configuration.fontScale = 1;
        resources.updateConfiguration(null, null);
        return resources;
    }

    @Override
    protected void initViews() {
        //广告页面
        WebSettings wvSettings = mWvAd.getSettings();
        // Settings for the local HTML ad: JavaScript and DOM storage on, no cache, file access
        // allowed, wide viewport, and mixed content allowed from Lollipop up.
        wvSettings.setJavaScriptEnabled(true);
        wvSettings.setLoadWithOverviewMode(true);
        wvSettings.setSupportZoom(true);
        wvSettings.setDomStorageEnabled(true);
        wvSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvSettings.setAllowFileAccess(true);
        wvSettings.setUseWideViewPort(true);
        wvSettings.setSupportMultipleWindows(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            wvSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        wvSettings.setBlockNetworkImage(false);
        // The page calls startWebJs.skipClick() to leave the splash; only methods annotated with
        // @JavascriptInterface are reachable from script.
        mWvAd.addJavascriptInterface(new SkipJsBridge(), "startWebJs");
        mWvAd.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after each page finishes; the loaded HTML must define adPlay for this call
                // to do anything.
                mWvAd.loadUrl("javascript:adPlay()");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Older error callback: any error deletes the cached ad directory, cancels the
                // time limit and moves on to the main screen.
                super.onReceivedError(view, errorCode, description, failingUrl);
                //出现错误就删除缓存文件
                FileUtils.deleteRecursively(new File(adCacheDir));
                handler.removeCallbacks(skipRunnable);
                goToMain();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Newer error callback: errors on the main frame return early here, while failures
                // of other resources delete the cache and move on.
                if (request.isForMainFrame()) {
                    return;
                }
                FileUtils.deleteRecursively(new File(adCacheDir));
                handler.removeCallbacks(skipRunnable);
                goToMain();
            }
        });
        // Stays hidden until an image path or the countdown shows it.
        mSkipButton.setVisibility(View.GONE);
    }

    //点击广告进入页面
    @OnClick(R.id.tv_splash_ad)
    public void onAdClick() {
        // Routes the ad label click to the presenter.
        presenter.restoreSplashAd();
    }

    //点击跳转按钮
    @OnClick(R.id.skip_button)
    public void onClick(View v) {
        skipAd();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // Stops the skip button and every pending timer so nothing calls goToMain after teardown.
        // The ad WebView is detached from its parent before it is cleared and destroyed, and its
        // databases are deleted. Exceptions are caught so super.onDestroy still runs.
        mSkipButton.stop();
        handler.removeCallbacks(skipRunnable);
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        try {
            if (mWvAd != null) {
                mAppStartView.removeView(mWvAd);
                mWvAd.clearCache(true);
                mWvAd.clearHistory();
                mWvAd.clearFormData();
                deleteDatabase("webview.db");
                deleteDatabase("webviewCache.db");
                mWvAd.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    //动态权限申请结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Requests the cached splash whatever the user answered, so a denial still lets the splash
        // continue.
        requestAd();
    }

    // Object exposed to the ad page under the name startWebJs; its only method takes the user on
    // to the main screen.
    public class SkipJsBridge {
        @JavascriptInterface
        public void skipClick() {
            goToMain();
        }
    }
}
