/*
 * Posts a single version-check request, with the constructor's HttpListener receiving its result
 * and errors.
 */
package com.ixvetor.common.models;

import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.common.net.actionApi.GetVersionApi;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;

/**
 * Funciton:  查看新版本
 */
public class GetVersionModel extends BaseModel {

    public GetVersionModel(Object rxObject, HttpListener onHttpListener, OnResultListener onResultListener) {
        super(rxObject, onHttpListener, onResultListener);
    }

    /**
     * 获取更新版本信息
     */
    public void getVersion(){
        // No parameters are set on this API before posting, unlike the other models' requests.
        GetVersionApi getVersionApi = new GetVersionApi(mOnHttpListener, rxObject);
        HttpManager.getInstance().postAction(getVersionApi);
    }
}
