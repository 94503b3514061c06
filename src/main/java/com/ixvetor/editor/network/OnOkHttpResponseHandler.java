/*
 * Base callback for network requests whose hooks do nothing until a subclass overrides them. If
 * the constructor is asked to show loading, it creates and shows a LoadingDialog at once, and
 * onFinish dismisses it; exceptions from either step are ignored.
 */
package com.ixvetor.editor.network;

import android.content.Context;

import net.ixvetor.app.widget.LoadingDialog;

/**
 * 网络请求结果回调接口
 * 
 */

public class OnOkHttpResponseHandler {
	private LoadingDialog load;
	private boolean isShowLoading = false;
	public OnOkHttpResponseHandler(Context context, boolean isShowloading) {
		isShowLoading = isShowloading;
		if(isShowLoading) {
			try {
				load = new LoadingDialog(context);
				load.show();
			}catch (Exception e) {
			}
		}
	} 

	public void onStartRun() throws Exception {
	}

	// 注意返回的并不是实体类  ，而是要自己解析
	public void onSuccess(String result) throws Exception {
	}

	public void onFailure(String errorMessage) throws Exception {
	}

	/**
	 * A subclass that overrides onFinish must call super.onFinish(), or the loading dialog is
	 * never dismissed.
	 */
	public void onFinish() throws Exception {
		try {
			if(isShowLoading) {
				if(load != null) {
					load.dismiss();
				}
			}
		}catch (Exception e) {
		}
	}
}
