/*
 * Request for resetTopHrttAudit carrying a topHrttId; the constructor turns the inherited progress
 * flag on, and getFlowable passes this instance to the MemberApi proxy created from the given
 * Retrofit.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class ResetTopHrttDataApi extends CommonApi {
    /**
     * Null unless setTopHrttId is called before the request is built.
     */
    private String topHrttId;

    public ResetTopHrttDataApi(HttpListener l, Object tag) {
        super(l, tag);
        setShowProgress(true);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).resetTopHrttAudit(this);
    }

    public String getTopHrttId() {
        return topHrttId;
    }

    public void setTopHrttId(String topHrttId) {
        this.topHrttId = topHrttId;
    }
}
