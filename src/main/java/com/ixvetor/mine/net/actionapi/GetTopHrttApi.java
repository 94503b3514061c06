/*
 * Sends a POST with no fields of its own through MemberApi.getTopHrtt and yields a
 * BaseResultBean<ApplyTopTenInfo>. That is the same type the add-information request sends as its
 * topHrttAudit.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取十大审核
 */
public class GetTopHrttApi extends CommonApi {
    public GetTopHrttApi(HttpListener httpListener, Object o) {
        super(httpListener, o);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).getTopHrtt(this);
    }
}
