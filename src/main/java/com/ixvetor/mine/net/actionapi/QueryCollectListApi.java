/*
 * Request for queryCustomInfoByMyMark: getFlowable creates the MemberApi proxy from the given
 * Retrofit and passes this instance, with its lastId, as the argument.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class QueryCollectListApi extends CommonApi {
    /**
     * Null until setLastId is called, so set it before getFlowable runs for the value to travel
     * with the request.
     */
    private String lastId;

    public QueryCollectListApi(HttpListener l, Object tag) {
        super(l, tag);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).queryCustomInfoByMyMark(this);
    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }
}
