/*
 * Builds a request with no fields of its own for the member's published-item counts. getFlowable
 * posts this object to MemberApi.getCustomInfoCount, whose result is a
 * BaseResultBean<CustomInfoCount>.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class GetCustomInfoCountApi extends CommonApi {
    public GetCustomInfoCountApi(HttpListener httpListener, Object o) {
        super(httpListener, o);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).getCustomInfoCount(this);
    }
}
