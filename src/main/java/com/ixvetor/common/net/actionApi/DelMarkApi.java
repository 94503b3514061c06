/*
 * Counterpart of AddMarkApi: the same memberMark body goes to membermark_del.do, and the reply is
 * likewise a String wrapped in BaseResultBean.
 */
package com.ixvetor.common.net.actionApi;

import com.ixvetor.common.beans.MemberMark;
import com.ixvetor.common.net.CommonApi;
import com.ixvetor.common.net.service.ActionService;
import com.ixvetor.libs.net.callback.HttpListener;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 删除key标签
 */

public class DelMarkApi extends CommonApi {
    private MemberMark memberMark;

    public DelMarkApi(HttpListener listener, Object tag) {
        super(listener, tag);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // Sent as the @Body, so the whole request object, not just memberMark, is what the
        // converter serializes.
        return retrofit.create(ActionService.class).delMemberMark(this);
    }

    public MemberMark getMemberMark() {
        return memberMark;
    }

    public void setMemberMark(MemberMark memberMark) {
        this.memberMark = memberMark;
    }
}
