/*
 * Describes one forgotten-password request. Callers fill code and member, then getFlowable posts
 * this instance as the body to MemberApi's forgetPassword endpoint. The constructor arguments pass
 * unchanged to CommonApi.
 */
package com.ixvetor.login.net.actionApi;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.login.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class ForgetPwdApi extends CommonApi {
    private String code;
    private MemberInfo member;

    public ForgetPwdApi(HttpListener httpListener, Object object) {
        super(httpListener, object);

        setOutSideTouch(false);
        setShowProgress(true);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public MemberInfo getMember() {
        return member;
    }

    public void setMember(MemberInfo member) {
        this.member = member;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // Each call creates a new proxy from the given Retrofit. The body is this object, so the
        // code and member values must be in place first. The response data is typed as a plain
        // Object.
        return retrofit.create(MemberApi.class).forgetPassword(this);
    }
}
