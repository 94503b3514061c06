/*
 * Builds a request with no fields of its own that getFlowable posts to
 * MemberApi.getAuditSuccessMsg. The reply is a BaseResultBean holding a single String.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class GetTophrttAdminUrlApi extends CommonApi {
    public GetTophrttAdminUrlApi(HttpListener httpListener, Object o) {
        super(httpListener, o);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).getAuditSuccessMsg(this);
    }
}
