/*
 * Request for the channel list: getFlowable creates a RecommendService proxy from the supplied
 * Retrofit and posts this object as the body of the channel-list call.
 */
package com.ixvetor.recommend.net.actionApi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.recommend.net.api.RecommendService;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 频道列表接口
 */
public class QueryChannelListApi extends CommonApi {

    public QueryChannelListApi(HttpListener listener, Object object) {
        super(listener, object);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(RecommendService.class).queryChannelList(this);
    }
}
