/*
 * Fetches the splash-screen ad list and downloads a web ad archive. getAdvertisement posts
 * StartAdApi with this class's own listener. On a non-empty list, that listener saves the whole
 * list as JSON through AppSettings.setAd and passes the first entry to the OnResultListener.
 * mSplashAd is a plain holder changed only through setSplashAd.
 */
package com.ixvetor.common.models;

import com.ixvetor.common.beans.WelcomeAd;
import com.ixvetor.common.config.StoragePaths;
import com.ixvetor.common.helper.JsonUtil;
import com.ixvetor.common.models.imodel.IStartModel;
import com.ixvetor.common.net.actionApi.StartAdApi;
import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.common.storage.AppSettings;
import com.ixvetor.libs.net.download.DownloadManager;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.libs.util.FileUtils;
import com.ixvetor.libs.util.Logger;

import java.util.List;

public class StartModel extends BaseModel implements IStartModel {

    private WelcomeAd mSplashAd;

    public StartModel(Object rxObject, HttpListener onHttpListener, OnResultListener onResultListener) {
        super(rxObject, onHttpListener, onResultListener);
    }

    /**
     * 下载启动页网页广告
     */
    public void downWebAd(final String url, final String tag) {
        // 清除掉旧的网页缓存
        DownloadManager.getInstance().deleteDirectory(StoragePaths.adWebDirectory);
        // 拼接广告保存路径
        String savePath = StoragePaths.adWebDirectory +
                FileUtils.getFileNameFromUrl(url);
        // 拼接解压路径
        String unzipDir = StoragePaths.adWebDirectory +
                FileUtils.getFileNameWithoutExtension(url);

        // Both the save path and the unzip directory sit inside StoragePaths.adWebDirectory, which
        // the deleteDirectory call above clears first. tag is passed to DownloadManager unchanged.
        DownloadManager.getInstance().download(url,
                savePath, unzipDir, tag);
    }

    @Override
    public void getAdvertisement() {

        // mOnHttpListener here is the field declared in this class, which hides the inherited one,
        // so the constructor's HttpListener is not used for this request.
        StartAdApi startAdApi = new StartAdApi(mOnHttpListener, rxObject);

        HttpManager.getInstance().postAction(startAdApi);
    }

    // 处理response,回调model中的method进行操作
    HttpListener<List<WelcomeAd>> mOnHttpListener = new HttpListener<List<WelcomeAd>>() {
        @Override
        public void onNext(List<WelcomeAd> welcomeAds) {
            // An empty list saves nothing and fires no callback, so the earlier stored ad JSON
            // stays. A null list would throw NullPointerException here.
            if (!welcomeAds.isEmpty()) {
                AppSettings.setAd(JsonUtil.toJson(welcomeAds));
                // Only the first ad is handed on. For example, with three ads all three go into
                // AppSettings and only index 0 reaches onResult.
                WelcomeAd welcomeAd = welcomeAds.get(0);
                mOnResultListener.onResult(welcomeAd);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Errors are only logged; the OnResultListener is not called on failure.
            Logger.getInstance(getClass()).error("获取广告集合异常");
        }
    };

    public WelcomeAd getSplashAd() {
        return mSplashAd;
    }

    public void setSplashAd(WelcomeAd splashAd) {
        mSplashAd = splashAd;
    }
}
