/*
 * Describes one phone-binding request. Callers set code and member, then getFlowable sends this
 * object itself as the POST body to MemberApi's binding endpoint. The HttpListener and the extra
 * Object are handed straight to CommonApi.
 */
package com.ixvetor.login.net.actionApi;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.login.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class BindPhoneApi extends CommonApi {
    private String code;
    private MemberInfo member;


    public BindPhoneApi(HttpListener httpListener, Object object) {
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
        // Each call builds a new MemberApi proxy from the given Retrofit. Set code and member
        // before calling this, because the instance itself becomes the request body.
        return retrofit.create(MemberApi.class).bindPhoneNumber(this);
    }
}
