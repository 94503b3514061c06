/*
 * Builds one page of the member's customer-service conversation list, using lastId as the paging
 * cursor. It posts this object to MemberApi.getMemberMsgCenter for a
 * BaseResultBean<List<Message>>.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class GetMemberMsgCenterApi extends CommonApi {
    //    客服服务

    /**
     * lastId    O    string    最后编号
     */
    private String lastId;


    public GetMemberMsgCenterApi(HttpListener baseCallBack, Object o) {
        super(baseCallBack, o);
        // Each instance starts with the inherited show-progress flag on.
        setShowProgress(true);
    }


    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).getMemberMsgCenter(this);
    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }
}
