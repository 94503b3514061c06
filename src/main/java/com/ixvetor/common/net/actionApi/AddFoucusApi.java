/*
 * Posts this object, with the memberfollowId set by the caller, to memberfollow_add.do;
 * getFlowable builds ActionService from the given Retrofit and returns the call without further
 * handling.
 */
package com.ixvetor.common.net.actionApi;

import com.ixvetor.common.beans.MemberfollowIdBean;
import com.ixvetor.common.net.CommonApi;
import com.ixvetor.common.net.service.ActionService;
import com.ixvetor.libs.net.callback.HttpListener;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class AddFoucusApi extends CommonApi {
    private MemberfollowIdBean memberfollowId;

    public AddFoucusApi(HttpListener listener, Object tag) {
        super(listener, tag);
        // Turns on the base class's progress flag; CancleFoucusApi does the same, while the mark
        // and vote requests never call it.
        setShowProgress(true);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(ActionService.class).addMemberFollow(this);
    }

    public MemberfollowIdBean getMemberfollowId() {
        return memberfollowId;
    }

    public void setMemberfollowId(MemberfollowIdBean memberfollowId) {
        this.memberfollowId = memberfollowId;
    }
}
