/*
 * Builds the request for one system message's detail, keyed by memberMsgId. It posts this object
 * to MemberApi.getSingleMsg, which returns a BaseResultBean<SystemMessageDetail>.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class GetSingleMsgApi extends CommonApi {
//        系统消息获取单个
    private String memberMsgId;

    public GetSingleMsgApi(HttpListener baseCallBack, Object o) {
        // Unlike the list queries, this constructor leaves the show-progress flag as the base
        // class set it.
        super(baseCallBack, o);
    }


    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).getSingleMsg(this);
    }

    public String getMemberMsgId() {
        return memberMsgId;
    }

    public void setMemberMsgId(String memberMsgId) {
        this.memberMsgId = memberMsgId;
    }
}
