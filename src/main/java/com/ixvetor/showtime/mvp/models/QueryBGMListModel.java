/*
 * Fetches the background music list in one request: qureryBGMList builds a QueryBGMListApi with
 * the listener and rxObject inherited from BaseModel and posts it through the HttpManager
 * singleton, so the reply arrives asynchronously at the constructor's listener.
 */
package com.ixvetor.showtime.mvp.models;

import com.ixvetor.common.models.BaseModel;
import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.showtime.net.actionApi.QueryBGMListApi;

public class QueryBGMListModel extends BaseModel {

    public QueryBGMListModel(Object lifecycle, HttpListener mOnHttpListener, OnResultListener onResultListener) {
        super(lifecycle, mOnHttpListener, onResultListener);
    }

    /**
     * 获取背景音乐列表
     */
    public void qureryBGMList() {
        QueryBGMListApi api = new QueryBGMListApi(mOnHttpListener, rxObject);
        HttpManager.getInstance().postAction(api);
    }
}
