/*
 * Builds one page of the fans-list query. The caller sets memberfollowId, and lastId as well once
 * past the first page. getFlowable then posts this object to MemberApi.getFans for a
 * BaseResultBean<List<FansMsg>>.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.entities.MemberfollowIdBean;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class GetFansListApi extends CommonApi {

    /**
     * memberfollowId    O    MemberfollowIdBean    关注会员ID
     * lastId    O    string    最后行ID(如不是第一页，必须要传)
     */

    private MemberfollowIdBean memberfollowId;
    /**
     * This is the paging cursor. The same instance can fetch the next page by updating this value
     * before getFlowable is called again.
     */
    private String lastId;

    public GetFansListApi(HttpListener baseCallBack, Object o) {
        super(baseCallBack, o);
        // Turns on the inherited show-progress flag during construction, so every instance starts
        // with it set.
        setShowProgress(true);
    }


    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).getFans(this);
    }

    public String getLastId() {
        return lastId;
    }

    public MemberfollowIdBean getMemberfollowId() {
        return memberfollowId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public void setMemberfollowId(MemberfollowIdBean memberfollowId) {
        this.memberfollowId = memberfollowId;
    }
}
