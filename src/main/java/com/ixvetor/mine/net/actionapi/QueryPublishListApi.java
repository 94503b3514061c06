/*
 * Request for queryCustomInfoByMemberId carrying memberId and lastId; the constructor turns the
 * inherited progress flag on, and getFlowable passes this instance to the MemberApi proxy created
 * from the given Retrofit.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class QueryPublishListApi extends CommonApi {
    private String memberId;
    private String lastId;

    public QueryPublishListApi(HttpListener l, Object tag) {
        super(l, tag);
        // Set in the constructor rather than by callers, so every instance starts with the
        // showProgress setting on in CommonApi.
        setShowProgress(true);
    }

    public String getLastId() {
        return lastId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).queryCustomInfoByMemberId(this);
    }
}
