/*
 * Request for updateMember carrying a MemberInfo and a separate memberHeadImg string; the
 * constructor turns the inherited progress flag on, and getFlowable passes this instance to the
 * MemberApi proxy created from the given Retrofit.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class UploadInfoApi extends CommonApi {
    private MemberInfo member;
    /**
     * Kept apart from member, so setting it does not touch the MemberInfo object; both stay null
     * until their setters are called.
     */
    private String memberHeadImg;

    public UploadInfoApi(HttpListener l, Object tag) {
        super(l, tag);
        setShowProgress(true);
    }

    public String getMemberHeadImg() {
        return memberHeadImg;
    }

    public void setMemberHeadImg(String memberHeadImg) {
        this.memberHeadImg = memberHeadImg;
    }

    public MemberInfo getMember() {
        return member;
    }

    public void setMember(MemberInfo member) {
        this.member = member;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).updateMember(this);
    }
}
