/*
 * Builds the request that clears the member's customer-service conversation list. It carries one
 * lastClearDate string and posts this object through MemberApi.clearMemberMsgCenter.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class ClearMessageApi extends CommonApi {
    //        客服消息会话清空

    private String lastClearDate;

    public ClearMessageApi(HttpListener baseCallBack, Object o) {
        super(baseCallBack, o);
    }


    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).clearMemberMsgCenter(this);
    }

    public String getLastClearDate() {
        return lastClearDate;
    }

    /**
     * The date string is stored and sent unchanged; no format is checked or applied here.
     */
    public void setLastClearDate(String lastClearDate) {
        this.lastClearDate = lastClearDate;
    }
}
