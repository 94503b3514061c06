/*
 * Hosts a WebView screen. initListeners looks up the web view, progress bar and video container
 * and configures the WebView. The WebActivityCallback methods, called by the custom clients, then
 * drive the progress bar, the full-screen video swap and host tracking. loadUrl records the host
 * the app asked for, onPageLoadStart records the host actually shown, and isOwnPage compares the
 * two. saveScreenshot lays the page out at its full content size, waits, and then renders it into
 * a bitmap saved under screenshotDir. The lifecycle overrides pause and resume the WebView, force
 * portrait, and tear the WebView down in onDestroy, after which webView is null.
 */
package com.ixvetor.libs.base.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ixvetor.libs.event.ChineseScriptChangedEvent;
import com.ixvetor.libs.net.NetManager;
import com.ixvetor.libs.util.BackgroundTask;
import com.ixvetor.libs.util.BitmapUtils;
import com.ixvetor.libs.util.ToastUtils;
import com.ixvetor.libs.widgets.webconfig.CustomWebChromeClient;
import com.ixvetor.libs.widgets.webconfig.CustomWebViewClient;
import com.ixvetor.libs.widgets.webconfig.FullscreenHolder;
import com.ixvetor.libs.widgets.webconfig.WebActivityCallback;
import com.lib.cooby.R;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseWebActivity extends ToolBarActivity implements WebActivityCallback {
    protected boolean keepLoading = true;
    protected boolean pageLoaded = false;
    private String okText = "ok";
    private String cancelText = "cancel";

    @Override
    protected int getLayoutId() {
        return R.layout.aty_web;
    }

    /**
     * Mirrors load progress from 0 to 100 on the bar and hides the bar once progress reaches 100;
     * values below 100 never make it visible again here.
     */
    @Override
    public void onProgressChanged(int progress) {
        progressBar.setProgress(progress);
        if (progress == 100) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Captures the whole page, not just its visible part, into a timestamped file and reports the
     * path or the failure through callback. Measuring with UNSPECIFIED specs lets the WebView
     * report its full content size, and layout applies that size so the later draw covers all of
     * it. noExtension drops the .jpg suffix and also skips the media scan and the toast.
     */
    public void saveScreenshot(final boolean noExtension, final SaveCallback callback) {
        this.webView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        this.webView.layout(0, 0, this.webView.getMeasuredWidth(), this.webView.getMeasuredHeight());
        this.webView.setDrawingCacheEnabled(true);
        this.webView.buildDrawingCache();

        // Give the WebView time to render before capturing it
        new BackgroundTask<String, Integer, String>() {
            @Override
            protected String doInBackground(String... params) {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            protected void onResult(String s) {
                try {
                    // The bitmap takes four bytes per pixel at full content size: a page measured
                    // at 1080 by 5000 needs 1080*5000*4 = 21,600,000 bytes.
                    Bitmap bm = Bitmap.createBitmap(BaseWebActivity.this.webView.getMeasuredWidth(), BaseWebActivity.this.webView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    Canvas bigcanvas = new Canvas(bm);
                    Paint paint = new Paint();
                    bigcanvas.drawBitmap(bm, 0.0F, BaseWebActivity.this.webView.getMeasuredHeight(), paint);
                    BaseWebActivity.this.webView.draw(bigcanvas);
                    File fileDir = new File(BaseWebActivity.this.screenshotDir);
                    // mkdirs also creates any missing parent folders; if the folder still cannot
                    // be made, the problem surfaces as the IOException from createNewFile below.
                    if (!fileDir.exists()) {
                        fileDir.mkdirs();
                    }

                    String tagFileName;
                    if (noExtension) {
                        tagFileName = fileDir.getAbsolutePath() + "/" + System.currentTimeMillis();
                    } else {
                        tagFileName = fileDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
                    }

                    File file = new File(tagFileName);

                    try {
                        // createNewFile returns false when a file of this name already exists, for
                        // example two captures in the same millisecond; that is only logged, and
                        // the bitmap is written over the existing file.
                        if (!file.createNewFile()) {
                            System.out.println("File already exists");
                        }
                    } catch (IOException ex) {
                        // An IOException reports failure and frees the bitmap before returning, so
                        // nothing is written.
                        callback.onFailure();
                        bm.recycle();
                        return;
                    }

                    // onSuccess receives the full path, with or without .jpg as chosen above.
                    BitmapUtils.saveBitmap(bm, file);
                    callback.onSuccess(tagFileName);
                    // Only .jpg captures are announced to the media scanner through the
                    // application context, and only they show the toast naming the idit_screen
                    // folder.
                    if (!noExtension) {
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(Uri.fromFile(file));
                        NetManager.application.sendBroadcast(intent);
                        ToastUtils.showToast(BaseWebActivity.this.context, "保存成功 目录idit_screen");
                    }

                    // The bitmap is freed after saving; callers get the path, never the bitmap.
                    bm.recycle();
                } catch (Exception e) {
                    callback.onFailure();
                }

            }
        }.execute(new String[0]);
    }

    /**
     * webView, progressBar, videoContainer and chromeClient are first assigned here, so the
     * callbacks and lifecycle methods below that use them without null checks need this to have
     * run.
     */
    @Override
    protected void initListeners() {
        videoContainer = (FrameLayout) findViewById(R.id.video_fullView);
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.pb_progress);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSaveFormData(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setUseWideViewPort(true);
        webView.setInitialScale(1);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportMultipleWindows(true);
        // setMixedContentMode exists only from API 21 on; compatibility mode lets an https page
        // load some http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Appending a marker to the stock user agent keeps the browser identification and lets
        // pages and servers tell that requests come from this app.
        String mUserAgent = webView.getSettings().getUserAgentString();
        mUserAgent += ";com.ixvetor.news";
        webView.getSettings().setUserAgentString(mUserAgent);
        // Both clients get this activity as their WebActivityCallback, which is how progress,
        // load, full-screen and page-start events reach the methods below; chromeClient is kept
        // for its full-screen state and file chooser results.
        webView.setDownloadListener(new BaseWebActivity.ExternalDownloadListener());
        webView.setWebViewClient(new CustomWebViewClient(this));
        chromeClient = new CustomWebChromeClient(this);
        webView.setWebChromeClient(chromeClient);
    }

    /**
     * Use this instead of webView.loadUrl so that ownHost matches what was requested; a null URL,
     * or one with no host such as about:blank, leaves ownHost null and isOwnPage false.
     */
    public void loadUrl(String url) {
        ownHost = url == null ? null : Uri.parse(url).getHost();
        webView.loadUrl(url);
    }

    /** True while the page shown is on the host of the page the app loaded. */
    protected boolean isOwnPage() {
        return ownHost != null && ownHost.equals(pageHost);
    }

    @Override
    public void onLoadComplete() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Wraps the full-screen view in a new FullscreenHolder placed on the window's decor view. A
     * holder added by an earlier call is removed first, so repeated calls leave only one; the
     * layout's own container is removed only if it is itself a FullscreenHolder.
     */
    @Override
    public void fullViewAddView(View view) {
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        if (videoContainer instanceof FullscreenHolder) {
            decor.removeView(videoContainer);
        }
        videoContainer = new FullscreenHolder(context);
        videoContainer.addView(view);
        decor.addView(videoContainer);
    }

    public WebView getWebView() {
        return this.webView;
    }

    @Override
    public void onFullScreenExited() {
        this.webView.setVisibility(View.VISIBLE);
    }

    /**
     * While video is full screen, the WebView is made invisible and the holder is shown; exiting
     * reverses both.
     */
    @Override
    public void onFullScreenEntering() {
        this.webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFullScreenEntered() {
        this.videoContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFullScreenExiting() {
        this.videoContainer.setVisibility(View.GONE);
    }

    /**
     * pageHost follows each page as it starts, while ownHost keeps the host last passed to
     * loadUrl. Example: loadUrl on host A, then a page on host B starting, sets pageHost to B, and
     * isOwnPage stays false until a page on A starts again.
     */
    @Override
    public void onPageLoadStart(String url) {
        pageHost = url == null ? null : Uri.parse(url).getHost();
    }

    /**
     * Asks chromeClient to hide the custom view, then locks the screen to portrait.
     */
    public void exitFullscreen() {
        this.chromeClient.onHideCustomView();
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Only the chrome client's file chooser request code is forwarded, passing the picked result
     * back; other request codes are left to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CustomWebChromeClient.FILE_CHOOSER_REQUEST_CODE) {
            chromeClient.onFileChooserResult(resultCode, data);
        }
    }

    /**
     * The WebView is torn down in order: it is detached from its parent, its children are cleared,
     * it loads about:blank and stops loading, and both clients are dropped so that no callbacks
     * reach this activity. Only then is it destroyed. Setting webView to null afterwards makes the
     * null-checked script-change handler skip it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.videoContainer.removeAllViews();
        if (this.webView != null) {
            ViewParent parent = this.webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this.webView);
            }
            this.webView.removeAllViews();
            this.webView.loadUrl("about:blank");
            this.webView.stopLoading();
            this.webView.setWebChromeClient(null);
            this.webView.setWebViewClient(null);
            this.webView.destroy();
            this.webView = null;
        }

    }

    /**
     * When the Chinese script setting changes, asks the current page to run its
     * traditionalOrSimple function; nothing happens once onDestroy has cleared webView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChineseScriptChangedEvent event) {
        if (this.webView != null) {
            this.webView.loadUrl("javascript:traditionalOrSimple()");
        }

    }

    /**
     * Back first leaves video full screen and consumes the key; otherwise it blanks the page and
     * finishes the activity. Other keys are not handled here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.chromeClient.isFullScreen()) {
                this.exitFullscreen();
                return true;
            }

            this.webView.loadUrl("about:blank");
            this.finish();
        }

        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page's window.webfn.closeMusicPlay hook is called before WebView.onPause suspends
        // the page.
        this.webView.loadUrl("javascript:window.webfn.closeMusicPlay()");
        this.webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.webView.onResume();
        this.webView.resumeTimers();
        // Returning to the screen restores portrait unless landscape was requested.
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    FrameLayout videoContainer;
    private CustomWebChromeClient chromeClient;
    /**
     * Built once per instance from the external storage root; saveScreenshot creates the folder
     * when it is missing.
     */
    private final String screenshotDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/idit_screen";
    public boolean isVideoFullscreen;
    /** The host of the page the app loads, and of the page shown: a bridge serves only the first. */
    private volatile String ownHost, pageHost;
    WebView webView;
    ProgressBar progressBar;

    public FrameLayout getVideoContainer() {
        return this.videoContainer;
    }

    /**
     * Result of saveScreenshot: onSuccess gets the saved file's absolute path, and onFailure is
     * called when creating or drawing the file throws.
     */
    public interface SaveCallback {
        void onSuccess(String filePath);

        void onFailure();
    }

    /**
     * Downloads are not done in the app: the URL goes to whichever activity handles ACTION_VIEW,
     * and the other arguments are ignored.
     */
    private class ExternalDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            try {
                BaseWebActivity.this.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no app can handle this download
            }
        }
    }
}
