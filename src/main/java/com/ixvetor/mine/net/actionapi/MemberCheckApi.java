/*
 * Request for the checkHrttMember call: getFlowable creates the MemberApi proxy from the given
 * Retrofit and passes this field-less instance as the argument.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class MemberCheckApi extends CommonApi {

    public MemberCheckApi(HttpListener l, Object tag) {
        super(l, tag);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).checkHrttMember(this);
    }
}
