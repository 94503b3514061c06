/*
 * Bridges WebView chrome events to a host that is either a BaseWebActivity or a WebFragment, given
 * as a WebActivityCallback. It reports load progress, runs fullscreen video by locking orientation
 * and handing the custom view to the host, and opens a system image chooser for page file inputs.
 * The file chooser works in two steps: onShowFileChooser keeps the page's callback and starts the
 * chooser, and the host must later pass the activity result to onFileChooserResult. Fullscreen
 * state lives in customView and customViewCallback, set by onShowCustomView and cleared by
 * onHideCustomView.
 */
package com.ixvetor.libs.widgets.webconfig;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixvetor.libs.base.ui.BaseWebActivity;
import com.ixvetor.libs.base.ui.WebFragment;
import com.lib.cooby.R;

public class CustomWebChromeClient extends WebChromeClient {
	// 视图
	private View customView;
	private View loadingView;
	// 回调
	private CustomViewCallback customViewCallback;
	/**
	 * Page callback for the chooser in progress; null when none is pending.
	 */
	private ValueCallback<Uri[]> filePathCallback;
	// 当前Activity
	private WebFragment activityHolder;
	private BaseWebActivity webActivity;

	private WebActivityCallback listener;

	public static int FILE_CHOOSER_MODE = 0x01;

	/**
	 * The host must route results with this request code to onFileChooserResult.
	 */
	public static int FILE_CHOOSER_REQUEST_CODE = 0x02;

	/**
	 * 构造器
	 * 
	 * @param callbck
	 */
	public CustomWebChromeClient(WebActivityCallback callbck) {
		this.listener = callbck;
		// Other methods fall back to the fragment whenever webActivity is null, so the callback is
		// meant to be one of these two types.
		if (listener instanceof BaseWebActivity) {
			webActivity = (BaseWebActivity) callbck;
		}
		if (listener instanceof WebFragment) {
			activityHolder = (WebFragment) callbck;
		}
	}

	/**
	 * 启动文件选取器
	 * 
	 * @param filePathCallback
	 */
	private void launchFileChooser(ValueCallback<Uri[]> filePathCallback) {
		// A chooser still waiting is answered with nothing before the new one takes its place.
		if (this.filePathCallback != null) {
			this.filePathCallback.onReceiveValue(null);
		}
		this.filePathCallback = filePathCallback;

		// Asks for openable images only, wrapped in a system chooser with a title.
		Intent intent0 = new Intent(Intent.ACTION_GET_CONTENT);
		intent0.addCategory(Intent.CATEGORY_OPENABLE);
		intent0.setType("image/*");

		Intent intent1 = new Intent(Intent.ACTION_CHOOSER);
		intent1.putExtra(Intent.EXTRA_INTENT, intent0);
		intent1.putExtra(Intent.EXTRA_TITLE, "图片选择");

		if (webActivity != null) {
			webActivity.startActivityForResult(intent1, FILE_CHOOSER_REQUEST_CODE);
		} else {
			activityHolder.startActivityForResult(intent1, FILE_CHOOSER_REQUEST_CODE);
		}
	}

	/**
	 * Hands the chooser's result (FILE_CHOOSER_REQUEST_CODE) to the page: the picked file, or
	 * nothing when the chooser was cancelled.
	 */
	public void onFileChooserResult(int resultCode, Intent data) {
		if (filePathCallback != null) {
			// RESULT_OK with a data URI gives a one-element array; a cancel or a missing URI sends
			// null, which the WebView takes as no file picked.
			Uri picked = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
			filePathCallback.onReceiveValue(picked == null ? null : new Uri[]{picked});
			filePathCallback = null;
		}
	}

	/**
	 * 是否为自定义视图
	 * 
	 * @return
	 */
	public boolean isFullScreen() {
		return customView != null;
	}

	@Override
	public View getVideoLoadingProgressView() {
		if (loadingView == null) {
			// Inflated once and reused for later calls.
			loadingView = LayoutInflater.from(webActivity != null ? webActivity : activityHolder.getActivity())
					.inflate(R.layout.view_video_loading_progress, null);
		}
		return loadingView;
	}

	@Override
	public void onHideCustomView() {
		if (customView != null) {
			if (webActivity != null) {
				webActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				activityHolder.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}

			customView.setVisibility(View.GONE);
			if (webActivity != null && webActivity.getVideoContainer() != null)
				webActivity.getVideoContainer().removeView(customView);

			// Cleared before the listener calls so isFullScreen already reports false while they
			// run.
			customView = null;
			// 退出全屏方法
			this.listener.onFullScreenExiting();
			// Tells the WebView the custom view is gone, using the callback kept by
			// onShowCustomView.
			customViewCallback.onCustomViewHidden();
			this.listener.onFullScreenExited();
		}
	}

	@Override
	public void onProgressChanged(WebView webView, int newProgress) {
		super.onProgressChanged(webView, newProgress);
		listener.onProgressChanged(newProgress);
	}

	@Override
	public void onReceivedTitle(WebView webView, String title) {
		super.onReceivedTitle(webView, title);
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
		if (webActivity != null) {
			webActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			activityHolder.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		this.listener.onFullScreenEntering();
		// When a custom view is already shown, the new one is refused by reporting it hidden right
		// away; the orientation change and entering notice still happen.
		if (this.customView != null) {
			customViewCallback.onCustomViewHidden();
		} else {
			this.listener.fullViewAddView(view);
			this.customView = view;
			this.customViewCallback = customViewCallback;
			this.listener.onFullScreenEntered();
		}
	}

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
			FileChooserParams fileChooserParams) {
		this.launchFileChooser(filePathCallback);
		// Returning true tells the WebView the callback will be answered, which launchFileChooser
		// or onFileChooserResult does.
		return true;
	}
}
