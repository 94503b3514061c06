/*
 * Describes an alternate login request that carries only a member and no code. getFlowable posts
 * this instance as the body to MemberApi's otherLogin endpoint.
 */
package com.ixvetor.login.net.actionApi;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.login.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class OtherLoginApi extends CommonApi {

    private MemberInfo member;

    public OtherLoginApi(HttpListener httpListener, Object object) {
        super(httpListener, object);

        setShowProgress(true);
        setOutSideTouch(false);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // Each call creates a new proxy from the supplied Retrofit. The member field must be set
        // before this call, since the object itself is the body.
        return retrofit.create(MemberApi.class).otherLogin(this);
    }

    public MemberInfo getMember() {
        return member;
    }

    public void setMember(MemberInfo member) {
        this.member = member;
    }
}
