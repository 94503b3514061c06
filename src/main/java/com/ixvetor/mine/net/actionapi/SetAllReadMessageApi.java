/*
 * Request for the setAllRead call: it holds no fields, and getFlowable passes this instance to the
 * MemberApi proxy created from the given Retrofit.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class SetAllReadMessageApi extends CommonApi {
    public SetAllReadMessageApi(HttpListener l, Object tag) {
        super(l, tag);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).setAllRead(this);
    }
}
