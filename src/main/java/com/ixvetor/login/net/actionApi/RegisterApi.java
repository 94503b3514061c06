/*
 * Describes one registration request holding a member and a code. getFlowable posts this instance
 * as the body to MemberApi's registerMember endpoint, and the answer wraps a MemberInfo. The
 * constructor arguments go to CommonApi.
 */
package com.ixvetor.login.net.actionApi;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.login.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class RegisterApi extends CommonApi {
    private MemberInfo member;
    private String code;

    public RegisterApi(HttpListener httpListener, Object object) {
        super(httpListener, object);
        setShowProgress(true);
        setOutSideTouch(false);
    }

    public MemberInfo getMember() {
        return member;
    }

    public void setMember(MemberInfo member) {
        this.member = member;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // Each call creates a new MemberApi proxy. The instance is the body, so set member and
        // code before calling this.
        return retrofit.create(MemberApi.class).registerMember(this);
    }
}
