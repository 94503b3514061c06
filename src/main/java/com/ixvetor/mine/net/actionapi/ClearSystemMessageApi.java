/*
 * Builds a request with no fields of its own that empties the member's system messages by posting
 * this object to MemberApi.clearMsgs; the response is a BaseResultBean<String>.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class ClearSystemMessageApi extends CommonApi {
//        系统消息清空

    public ClearSystemMessageApi(HttpListener baseCallBack, Object o) {
        super(baseCallBack, o);
    }


    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).clearMsgs(this);
    }
}
