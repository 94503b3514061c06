/*
 * Builds a request with no fields of its own for unread counts. getFlowable posts this object to
 * MemberApi.getUnReadCount, and the reply is a BaseResultBean<UnReadCount>.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class GetUnReadInfoApi extends CommonApi {
    public GetUnReadInfoApi(HttpListener httpListener, Object o) {
        super(httpListener, o);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).getUnReadCount(this);
    }
}
