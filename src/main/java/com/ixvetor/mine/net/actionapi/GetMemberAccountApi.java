/*
 * Builds a request with no fields of its own for the member's account data. It is posted to
 * MemberApi.getMemberAccount and answered with a BaseResultBean<MemberAccount>.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class GetMemberAccountApi extends CommonApi {
    /**
     * 经验    memberAccount    Y    Y    MemberAccount
     */
    public GetMemberAccountApi(HttpListener baseCallBack, Object o) {
        super(baseCallBack, o);
        // Every instance starts with the inherited show-progress flag on.
        setShowProgress(true);
    }


    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).getMemberAccount(this);
    }
}
