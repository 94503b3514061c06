/*
 * Builds a request with no fields of its own for the current member's profile. getFlowable posts
 * this object to MemberApi.getMember, and the response carries a BaseResultBean<MemberInfo>.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class GetMemberApi extends CommonApi {
    /**
     * 获取个人信息
     */
    public GetMemberApi(HttpListener baseCallBack, Object o) {
        super(baseCallBack, o);
    }


    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).getMember(this);
    }
}
