/*
 * Builds the request that deletes one system message by its memberMsgId. It posts this object to
 * MemberApi.deleteSingleMsg, which returns a BaseResultBean<String>.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class DeleteSystemMessageApi extends CommonApi {
    //        系统消息删除

    private String memberMsgId;

    public DeleteSystemMessageApi(HttpListener baseCallBack, Object o) {
        super(baseCallBack, o);
    }


    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).deleteSingleMsg(this);
    }

    public String getMemberMsgId() {
        return memberMsgId;
    }

    /**
     * The field name matches the one in the single-message detail request, so the same id value
     * can feed both requests.
     */
    public void setMemberMsgId(String memberMsgId) {
        this.memberMsgId = memberMsgId;
    }
}
