/*
 * Searches an online music list: qureryBGMList puts the offset and song strings on a
 * QueryOnLineMusicApi and posts it through the HttpManager singleton, so the reply arrives
 * asynchronously at the listener given to the constructor.
 */
package com.ixvetor.showtime.mvp.models;

import com.ixvetor.common.models.BaseModel;
import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.showtime.net.actionApi.QueryOnLineMusicApi;

public class QueryOnLineMusicModel extends BaseModel {

    public QueryOnLineMusicModel(Object lifecycle, HttpListener mOnHttpListener, OnResultListener onResultListener) {
        super(lifecycle, mOnHttpListener, onResultListener);
    }

    /**
     * 获取在线音乐列表
     */
    public void qureryBGMList(String offset, String song) {
        QueryOnLineMusicApi api = new QueryOnLineMusicApi(mOnHttpListener, rxObject);
        // Offset and song are passed through as strings unchanged, with no parsing or null check
        // here.
        api.setOffset(offset);
        api.setSong(song);
        HttpManager.getInstance().postAction(api);
    }
}
