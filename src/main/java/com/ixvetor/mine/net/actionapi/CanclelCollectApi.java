/*
 * Builds the request that removes one of the member's collection marks. The caller sets
 * memberMark, and getFlowable posts this object to MemberApi.deleteMemberMark, whose result is a
 * BaseResultBean<String>.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.beans.MemberMark;
import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class CanclelCollectApi extends CommonApi {
    /**
     * memberMark    O    MemberMark    标记
     */

    private MemberMark memberMark;

    public CanclelCollectApi(HttpListener baseCallBack, Object o) {
        super(baseCallBack, o);
    }


    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // The body is this wrapper object, so memberMark travels nested inside it rather than as
        // the top-level body.
        return retrofit.create(MemberApi.class).deleteMemberMark(this);
    }

    public MemberMark getMemberMark() {
        return memberMark;
    }

    public void setMemberMark(MemberMark memberMark) {
        this.memberMark = memberMark;
    }
}
