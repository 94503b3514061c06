/*
 * Request for uploadBackgroundImg carrying a MemberInfo; the constructor turns the inherited
 * progress flag on, and getFlowable passes this instance to the MemberApi proxy created from the
 * given Retrofit.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class UploadBgImgApi extends CommonApi {
    /**
     * Null until setMember is called, so set it before the request is built.
     */
    private MemberInfo member;

    public UploadBgImgApi(HttpListener l, Object tag) {
        super(l, tag);
        setShowProgress(true);
    }

    public MemberInfo getMember() {
        return member;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).uploadBackgroundImg(this);
    }

    public void setMember(MemberInfo member) {
        this.member = member;
    }
}
