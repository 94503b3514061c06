/*
 * Request for the registerHrttMember call: it holds no fields of its own, and getFlowable passes
 * this instance to the MemberApi proxy built from the given Retrofit.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class RegistHrttMembeCheckApi extends CommonApi {

    public RegistHrttMembeCheckApi(HttpListener l, Object tag) {
        super(l, tag);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).registerHrttMember(this);
    }

}
