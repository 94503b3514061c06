/*
 * Fragment version of the web screen. findViews looks up the WebView, progress views and close
 * button, and initWebView configures the WebView and registers JsBridge under the name
 * JSIxvetorNewsWebView. The WebActivityCallback methods drive progress, full-screen video and host
 * tracking. Page scripts call JsBridge; its methods that return the device id, open an outside
 * browser or start an Alipay payment act only when isOwnPage finds the shown page on the host last
 * passed to loadUrl. Payment results go back to the page through notifyPaySuccess, and
 * onDestroyView destroys the WebView and sets it to null.
 */
package com.ixvetor.libs.base.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.ixvetor.libs.event.ChineseScriptChangedEvent;
import com.ixvetor.libs.util.AppUtils;
import com.ixvetor.libs.widgets.webconfig.CustomWebChromeClient;
import com.ixvetor.libs.widgets.webconfig.CustomWebViewClient;
import com.ixvetor.libs.widgets.webconfig.FullscreenHolder;
import com.ixvetor.libs.widgets.webconfig.WebActivityCallback;
import com.lib.IOnBack;
import com.lib.ThirdFactory;
import com.lib.cooby.R;
import com.lib.pays.IThirdPay;
import com.lib.pays.alipay.ThirdAliPay;
import com.lib.share.bean.ShareBean;

import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebFragment extends ToolBarFragment implements WebActivityCallback {
    private FrameLayout videoContainer;
    private CustomWebChromeClient chromeClient;
    private WebView webView;
    private ProgressBar progressBar;
    protected boolean autoLoad = true;
    protected boolean keepLoading = false;
    protected LinearLayout progressContainer;
    /**
     * Created on the first payment request and reused after that.
     */
    private ThirdFactory payFactory;
    public boolean isFullscreen;
    /**
     * Set by JsBridge.setShareInfo from the JSON the page sends.
     */
    protected ShareBean shareBean;
    /**
     * Sent back to the page by notifyPaySuccess when a payment succeeds or is cancelled.
     */
    private String okText = "ok", cancelText = "cancel";
    protected ImageView closeButton;
    /** The host of the page the app loads, and of the page shown: the bridge serves only the first. */
    private volatile String ownHost, pageHost;


    /**
     * Only the bar follows progress here; the surrounding progressContainer is hidden in
     * onLoadComplete.
     */
    @Override
    public void onProgressChanged(int progress) {
        progressBar.setProgress(progress);
        if (progress == 100) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the views in the fragment's root view; progressContainer is checked for null in the
     * load callbacks, so layouts without it still work.
     */
    @Override
    protected void findViews(View view) {
        super.findViews(view);
        videoContainer = (FrameLayout) view.findViewById(R.id.video_fullView);
        webView = (WebView) view.findViewById(R.id.webview);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_progress);
        progressContainer = (LinearLayout) view.findViewById(R.id.progressContainer);
        closeButton = (ImageView) view.findViewById(R.id.img_close);
    }

    /**
     * Use this instead of webView.loadUrl so the bridge's host check has the requested host; a
     * null URL, or one with no host, leaves ownHost null and turns the gated bridge calls off.
     */
    public void loadUrl(String url) {
        ownHost = url == null ? null : Uri.parse(url).getHost();
        webView.loadUrl(url);
    }

    /**
     * Bridge methods run on a WebView thread, not the main thread, which is why both hosts are
     * volatile; a null ownHost always gives false.
     */
    private boolean isOwnPage() {
        return ownHost != null && ownHost.equals(pageHost);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_web;
    }

    /**
     * 通知web页面 支付状态
     */
    public void notifyPaySuccess(final String retHint) {
        if (webView != null) {
            webView.loadUrl("javascript:AppPayOK('" + retHint + "')");
        }
    }

    /**
     * JsBridge is exposed under this name to every page the WebView shows, not only the app's own,
     * which is why its sensitive methods check isOwnPage first.
     */
    @Override
    protected void initWebView() {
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);// 支持https内容中包含http的资源;
        }
        // Appending a marker to the stock user agent lets pages and servers tell that requests
        // come from this app.
        String mUserAgent = webView.getSettings().getUserAgentString();
        mUserAgent += ";com.ixvetor.news";
        webView.getSettings().setUserAgentString(mUserAgent);
        webView.setWebViewClient(new CustomWebViewClient(this));
        webView.setDownloadListener(new WebFragment.FragmentDownloadListener());
        chromeClient = new CustomWebChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        webView.addJavascriptInterface(new WebFragment.JsBridge(), "JSIxvetorNewsWebView");
    }

    /**
     * Hides both the bar and its container once loading ends.
     */
    @Override
    public void onLoadComplete() {
        progressBar.setVisibility(View.GONE);
        if (progressContainer != null) {
            progressContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces any FullscreenHolder added earlier with a new one that holds the video view, placed
     * on the activity's decor view.
     */
    @Override
    public void fullViewAddView(View view) {
        FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
        if (videoContainer instanceof FullscreenHolder) {
            decor.removeView(videoContainer);
        }
        videoContainer = new FullscreenHolder(context);
        videoContainer.addView(view);
        decor.addView(videoContainer);
    }

    @Override
    public void onFullScreenExited() {
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * While video is full screen, the WebView is hidden and the holder is shown; exiting reverses
     * both.
     */
    @Override
    public void onFullScreenEntering() {
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFullScreenEntered() {
        videoContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFullScreenExiting() {
        videoContainer.setVisibility(View.GONE);
    }

    /**
     * Records the host of each page as it starts and shows the progress container again. Example:
     * after loadUrl on host A, a page on host B sets pageHost to B, so getAvlMachineId returns an
     * empty string until a page on A starts.
     */
    @Override
    public void onPageLoadStart(String url) {
        pageHost = url == null ? null : Uri.parse(url).getHost();
        if (progressContainer != null) {
            progressContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Tear-down order: the WebView is detached, its children are cleared, it loads about:blank and
     * stops, both clients are dropped, and then it is destroyed. Setting webView to null lets the
     * event handler, notifyPaySuccess, onPause and onResume skip it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        videoContainer.removeAllViews();
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.removeAllViews();
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Forwards only the file chooser result to chromeClient; other request codes are left to the
     * superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CustomWebChromeClient.FILE_CHOOSER_REQUEST_CODE) {
            chromeClient.onFileChooserResult(resultCode, data);
        }
    }

    /**
     * Asks the page to switch its Chinese script through traditionalOrSimple when the setting
     * changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChineseScriptChangedEvent event) {
        if (webView != null) {
            webView.loadUrl("javascript:traditionalOrSimple()");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * The WebView calls are skipped once the view is destroyed, but the orientation rule still
     * applies: portrait unless landscape was requested.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Hands download URLs to an outside app through ACTION_VIEW, and the other arguments are
     * ignored.
     */
    private class FragmentDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            try {
                WebFragment.this.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no app can handle this download
            }
        }
    }

    public class JsBridge {
        /**
         * Parses the page's JSON into shareBean, replacing any earlier value.
         */
        @JavascriptInterface
        public void setShareInfo(String json) {
            shareBean = JSON.parseObject(json, ShareBean.class);
        }


        /**
         * Finishes the host activity and returns an empty string to the page.
         */
        @JavascriptInterface
        public String pageBack() {
            getActivity().finish();
            return "";
        }

        /**
         * Returns the standard offset from UTC in hours as text; ZONE_OFFSET leaves out daylight
         * saving. Example: 28,800,000 ms / 60 / 60 / 1000 = 8.0, returned as "8.0", and 19,800,000
         * ms gives "5.5".
         */
        @JavascriptInterface
        public String getTimezone() {
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            int offsetMillis = calendar.get(Calendar.ZONE_OFFSET);
            double offsetHr = (double) offsetMillis / 60.0 / 60.0 / 1000.0;
            return offsetHr + "";
        }

        /**
         * Pages on another host get an empty string. Otherwise the telephony device id is
         * returned; a null id or any exception falls back to the AppUtils.getMachineIdPrefix value
         * followed by ANDROID_ID.
         */
        @JavascriptInterface
        public String getAvlMachineId() {
            if (!isOwnPage()) {
                return "";
            }
            String deviceId;
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = tm.getDeviceId();
                if (deviceId == null) {
                    throw new IllegalStateException();
                }
            } catch (Exception e) {
                String android_Id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                deviceId = AppUtils.getMachineIdPrefix(context) + android_Id;
            }
            return deviceId;
        }

        @JavascriptInterface
        public String getAvlMachineName() {
            return android.os.Build.MODEL;
        }

        @JavascriptInterface
        public String getAvlSystemName() {
            //0：Android系统
            return "0";
        }

        @JavascriptInterface
        public String getAvlVersions() {
            return AppUtils.getAppVersion(context);
        }

        @JavascriptInterface
        public String getAppVersion() {
            return AppUtils.getAppVersion(context) + "";
        }

        /**
         * Only pages on the app's own host get this; jsonStr is passed on unchanged as the URL to
         * open.
         */
        @JavascriptInterface
        public void openByExtBrowsers(String jsonStr) {
            if (!isOwnPage()) {
                return;
            }
            String url = jsonStr;

            AppUtils.openBrowser(context, url);
        }

        /**
         * Only pages on the app's own host can start a payment. jsonStr goes unchanged to the
         * Alipay client, and success or cancel is reported to the page as okText or cancelText
         * through notifyPaySuccess.
         */
        @JavascriptInterface
        public void goAlipayPay(String jsonStr) {
            if (!isOwnPage()) {
                return;
            }
            if (payFactory == null) {
                payFactory = new ThirdFactory();
            }
            IThirdPay thirdPay = payFactory.creatPay(ThirdAliPay.class, context);
            thirdPay.handleBack(new IOnBack() {
                @Override
                public void onSuccessBack() {
                    notifyPaySuccess(okText);
                }

                @Override
                public void onCancel() {
                    notifyPaySuccess(cancelText);
                }

                @Override
                public void onFalseBack(Throwable e) {

                }
            });
            thirdPay.toAliPay(jsonStr);
        }

        /**
         * 检测是否能进行支付
         */
        @JavascriptInterface
        public void IsExistPay() {

        }

    }
}
