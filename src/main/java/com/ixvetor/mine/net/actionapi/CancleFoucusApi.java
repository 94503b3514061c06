/*
 * Builds the unfollow request. It has the same single memberfollowId as the follow request, but
 * getFlowable routes it to MemberApi.deleteFollow, so the endpoint, not the body, decides between
 * follow and unfollow.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.entities.MemberfollowIdBean;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class CancleFoucusApi extends CommonApi {

    /**
     * memberfollowId    O    MemberfollowIdBean    关注会员ID
     */
    private MemberfollowIdBean memberfollowId;

    public CancleFoucusApi(HttpListener baseCallBack, Object o) {
        super(baseCallBack, o);
    }


    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // Set memberfollowId before the returned Flowable is subscribed, since this object is the
        // body.
        return retrofit.create(MemberApi.class).deleteFollow(this);
    }

    public MemberfollowIdBean getMemberfollowId() {
        return memberfollowId;
    }

    public void setMemberfollowId(MemberfollowIdBean memberfollowId) {
        this.memberfollowId = memberfollowId;
    }
}
