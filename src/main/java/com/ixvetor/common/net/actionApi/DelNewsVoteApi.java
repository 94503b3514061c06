/*
 * Posts this object, with mCustominfo set by the caller, to custominfo_delCustomInfoVote.do; the
 * reply wraps a VoteResultBean, the same type NewsVoteApi receives.
 */
package com.ixvetor.common.net.actionApi;

import com.ixvetor.common.beans.Custominfo;
import com.ixvetor.common.net.CommonApi;
import com.ixvetor.common.net.service.ActionService;
import com.ixvetor.libs.net.callback.HttpListener;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class DelNewsVoteApi extends CommonApi {

    /**
     * Exposed through getCustominfo, the same accessor name DelCustominfoApi uses for its own
     * custominfo field.
     */
    private Custominfo mCustominfo;

    public DelNewsVoteApi(HttpListener listener, Object tag) {
        super(listener, tag);
    }

    public Custominfo getCustominfo() {
        return mCustominfo;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(ActionService.class).delCustomInfoVote(this);
    }

    public void setCustominfo(Custominfo custominfo) {
        this.mCustominfo = custominfo;
    }
}
