/*
 * Routes WebView page events to a host activity or fragment through WebActivityCallback and
 * decides how each link is opened. Page start is reported with its URL, and load completion and
 * every kind of load error all report onLoadComplete, so the host gets one end signal either way.
 * After a page finishes, a page script function is called one second later. Phone, SMS and mail
 * links, and app-detail links, go to system activities, web links load in the same view, and the
 * method returns true for every URL.
 */
package com.ixvetor.libs.widgets.webconfig;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvetor.libs.base.ui.BaseWebActivity;
import com.ixvetor.libs.base.ui.WebFragment;
import com.ixvetor.libs.util.ActivityStateChecker;

public class CustomWebViewClient extends WebViewClient {

	private WebActivityCallback webCallback;

	// 当前Activity
	private WebFragment activityHolder;
	private BaseWebActivity webActivity;

	public CustomWebViewClient(WebActivityCallback callback) {
		webCallback = callback;
		// Any callback that is not a BaseWebActivity is cast to WebFragment, which throws if it is
		// neither.
		if (callback instanceof BaseWebActivity) {
			webActivity = (BaseWebActivity) callback;
		} else {
			activityHolder = (WebFragment) callback;
		}
	}

	@Override
	public void onPageFinished(final WebView view, String url) {
		webCallback.onLoadComplete();
		if (webActivity != null) {
			webActivity.isVideoFullscreen = true;
			if (!ActivityStateChecker.isActivityFinishing(webActivity)) {
				webCallback.onLoadComplete();
			}
		} else {
			activityHolder.isFullscreen = true;
			if (!ActivityStateChecker.isActivityFinishing(activityHolder.getActivity())) {
				webCallback.onLoadComplete();
			}
		}
		super.onPageFinished(view, url);

		// Runs one second after load, giving the page time to define the script function it calls.
		view.postDelayed(new Runnable() {

			@Override
			public void run() {
				view.loadUrl("javascript:window.webfn.AppMusicPlay()");
			}
		}, 1000);

	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		webCallback.onPageLoadStart(url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Failed loads send the same completion signal as finished ones so the host can stop its
		// loading state.
		webCallback.onLoadComplete();
	}

	@TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
		super.onReceivedError(view, request, error);
		webCallback.onLoadComplete();
	}

	@Override
	public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
		super.onReceivedHttpError(view, request, errorResponse);
		webCallback.onLoadComplete();
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// 默认实现会取消加载，不接受无效证书
		super.onReceivedSslError(view, handler, error);
	}

	@Override
	public void onScaleChanged(WebView view, float oldScale, float newScale) {
		super.onScaleChanged(view, oldScale, newScale);
		// A jump of more than 7 resets the initial scale to the old/new ratio in percent, e.g. old
		// 1.0 and new 9.0 give (int) (1.0 / 9.0 * 100) = 11.
		if (newScale - oldScale > 7.0) {
			view.setInitialScale((int) (oldScale / newScale * 100));
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Handed to the system; if no app can handle the scheme the exception is swallowed and the
		// link is still consumed.
		if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:")) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				if (webActivity != null) {
					webActivity.startActivity(intent);

				} else {
					activityHolder.getActivity().startActivity(intent);
				}
			} catch (ActivityNotFoundException e) {
			}
			return true;
		} else if (url.startsWith("http")) { // 处理http和https开头的url
			view.loadUrl(url);
			return true;
		} else if (url.startsWith("tmast://appdetails")) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				if (webActivity != null) {
					webActivity.startActivity(intent);
				} else {
					activityHolder.getActivity().startActivity(intent);
				}
			} catch (Exception e) {
				// ignore
			}
		}
		// URLs matching no branch are consumed too, so the WebView never loads them itself.
		return true;
	}

}
