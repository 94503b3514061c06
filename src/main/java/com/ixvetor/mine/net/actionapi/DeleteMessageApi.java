/*
 * Builds the request that removes a single customer-service conversation, identified by
 * msgCenterId. It posts this object to MemberApi.deleteMemberMsgCenter and gets a
 * BaseResultBean<String> back.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class DeleteMessageApi extends CommonApi {
    //        客服服务删除


    private String msgCenterId;

    public DeleteMessageApi(HttpListener baseCallBack, Object o) {
        super(baseCallBack, o);
    }


    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).deleteMemberMsgCenter(this);
    }

    public String getMsgCenterId() {
        return msgCenterId;
    }

    /**
     * The id is passed through as a plain string and is not validated here.
     */
    public void setMsgCenterId(String msgCenterId) {
        this.msgCenterId = msgCenterId;
    }
}
