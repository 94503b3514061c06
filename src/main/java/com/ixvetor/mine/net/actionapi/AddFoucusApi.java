/*
 * Builds the request for following a member. The caller sets memberfollowId, then getFlowable
 * hands this whole object to MemberApi.addFollow as the POST body, and the reply is a
 * BaseResultBean<String>.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.entities.MemberfollowIdBean;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class AddFoucusApi extends CommonApi {
    /**
     * memberfollowId    O    MemberfollowIdBean    关注会员ID
     */
    private MemberfollowIdBean memberfollowId;

    public AddFoucusApi(HttpListener baseCallBack, Object o) {
        super(baseCallBack, o);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // A fresh MemberApi proxy is created from the given Retrofit on every call. Passing this
        // makes the body whatever the configured converter produces from this object,
        // memberfollowId included.
        return retrofit.create(MemberApi.class).addFollow(this);
    }

    public MemberfollowIdBean getMemberfollowId() {
        return memberfollowId;
    }

    public void setMemberfollowId(MemberfollowIdBean memberfollowId) {
        this.memberfollowId = memberfollowId;
    }
}
