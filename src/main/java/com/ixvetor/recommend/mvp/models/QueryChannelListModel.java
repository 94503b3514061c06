/*
 * Wraps the channel-list request: queryChannelList builds a QueryChannelListApi bound to the
 * listener and rxObject given to the constructor, and posts it through the shared HttpManager
 * instance. The response reaches that listener rather than being returned to the caller.
 */
package com.ixvetor.recommend.mvp.models;

import com.ixvetor.common.models.BaseModel;
import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.recommend.net.actionApi.QueryChannelListApi;

/**
 * 从服务器获取资讯频道列表 model
 */
public class QueryChannelListModel extends BaseModel {

    public QueryChannelListModel(Object rxObject, HttpListener onHttpListener, OnResultListener onResultListener) {
        super(rxObject, onHttpListener, onResultListener);
    }

    /**
     * 请求服务端资讯频道列表数据
     */
    public void queryChannelList() {
        HttpManager.getInstance().postAction(new QueryChannelListApi(mOnHttpListener, rxObject));
    }
}
