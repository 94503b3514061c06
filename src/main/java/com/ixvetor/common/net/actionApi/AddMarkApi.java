/*
 * Posts this object, carrying the memberMark set by the caller, as the body of membermark_add.do;
 * the reply is a BaseResultBean wrapping a String.
 */
package com.ixvetor.common.net.actionApi;

import com.ixvetor.common.beans.MemberMark;
import com.ixvetor.common.net.CommonApi;
import com.ixvetor.common.net.service.ActionService;
import com.ixvetor.libs.net.callback.HttpListener;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 添加key标签
 */

public class AddMarkApi extends CommonApi {
    private MemberMark memberMark;

    public AddMarkApi(HttpListener listener, Object tag) {
        super(listener, tag);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // A new ActionService proxy is created from the passed Retrofit on every call.
        return retrofit.create(ActionService.class).addMemberMark(this);
    }

    public MemberMark getMemberMark() {
        return memberMark;
    }

    public void setMemberMark(MemberMark memberMark) {
        this.memberMark = memberMark;
    }
}
