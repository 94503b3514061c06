/*
 * Request for the recommendation list: an optional Custominfo is attached through setCustominfo,
 * and getFlowable posts this object, carrying that Custominfo, as the body of the recommend-list
 * call.
 */
package com.ixvetor.recommend.net.actionApi;

import com.ixvetor.common.beans.Custominfo;
import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.recommend.net.api.RecommendService;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 推荐列表接口
 */
public class QueryRcmListApi extends CommonApi {

    /**
     * Stays null until setCustominfo is called; nothing in this class requires it to be set before
     * the request.
     */
    private Custominfo mCustominfo;

    public QueryRcmListApi(HttpListener listener, Object object) {
        super(listener, object);
    }

    public Custominfo getCustominfo() {
        return mCustominfo;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(RecommendService.class).queryRecommendList(this);
    }

    public void setCustominfo(Custominfo custominfo) {
        mCustominfo = custominfo;
    }
}
