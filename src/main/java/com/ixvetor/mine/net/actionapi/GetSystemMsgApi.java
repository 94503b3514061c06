/*
 * Builds one page of the system-message list, paged by lastId. It posts this object to
 * MemberApi.queryMsgList, which answers with a BaseResultBean<List<SystemMessage>>.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class GetSystemMsgApi extends CommonApi {
    //        系统消息


    /**
     * lastId    O    string    最后编号    Y
     */
    private String lastId;


    public GetSystemMsgApi(HttpListener baseCallBack, Object o) {
        super(baseCallBack, o);
        // The show-progress flag is switched on for every instance, as in the other list queries.
        setShowProgress(true);
    }


    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).queryMsgList(this);
    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }
}
