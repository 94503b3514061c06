/*
 * Builds the request for a member's personal-page detail. The caller sets a MemberInfo, and
 * getFlowable posts this object to MemberApi.getMemberInfoPageDetail for a
 * BaseResultBean<MemberInfoPageDetail>.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class GetMemberInfoPageDetailApi extends CommonApi {
    /**
     * member    O    MemberInfo    会员
     */

    private MemberInfo member;

    public GetMemberInfoPageDetailApi(HttpListener baseCallBack, Object o) {
        super(baseCallBack, o);
    }


    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // The request carries a MemberInfo, while the reply uses a different type,
        // MemberInfoPageDetail.
        return retrofit.create(MemberApi.class).getMemberInfoPageDetail(this);
    }

    public MemberInfo getMember() {
        return member;
    }

    public void setMember(MemberInfo member) {
        this.member = member;
    }
}
