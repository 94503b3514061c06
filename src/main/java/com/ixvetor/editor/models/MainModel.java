/*
 * Model behind the editor screen that starts two jobs for a presenter: downloading the edit-web
 * zip into the shared edit-web storage directory, and posting a request for the editor's file URL.
 * Results of the request go to the HTTP listener and lifecycle object handed to the base class at
 * construction, which the request object receives in turn.
 */
package com.ixvetor.editor.models;

import com.ixvetor.common.models.BaseModel;
import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.editor.net.actionapi.GetFileUrlApi;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.libs.net.download.DownloadManager;
import com.ixvetor.libs.util.FileUtils;

import com.ixvetor.common.config.StoragePaths;

public class MainModel extends BaseModel {

	public MainModel(Object rxObject, HttpListener mOnHttpListener, OnResultListener onResultListener) {
		super(rxObject, mOnHttpListener, onResultListener);
	}

	/**
	 * 获取模板
	 */
	public void downEditWebZip(String url,String version){
		// Prepares the edit-web directory before downloading; the target paths below are all built
		// inside it.
		DownloadManager.getInstance().prepareDir(StoragePaths.editWebDirectory);
		// Arguments are the zip's file name and the same name without extension, each under the
		// directory, plus the version. Both paths are plain concatenations, so they land inside
		// the directory only if the directory string ends with a separator.
		DownloadManager.getInstance().download(url, StoragePaths.editWebDirectory+ FileUtils.getFileNameFromUrl(url),StoragePaths.editWebDirectory+FileUtils.getFileNameWithoutExtension(url), version);
	}

	/**
	 * 获取文章默认模板
	 */
	public void getFileUrl(){
		GetFileUrlApi getFileUrlApi=new GetFileUrlApi(mOnHttpListener,rxObject);
		// The app key must be set before postAction, because the request object itself becomes the
		// POST body.
		getFileUrlApi.setAppKey("editor_js");
		HttpManager.getInstance().postAction(getFileUrlApi);
	}
}
