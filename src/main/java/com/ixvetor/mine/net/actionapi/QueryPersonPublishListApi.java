/*
 * Request for queryMyPublishedCustomInfo: getFlowable creates the MemberApi proxy from the given
 * Retrofit and passes this instance, with its lastId, as the argument.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class QueryPersonPublishListApi extends CommonApi {

    /**
     * Stays null unless setLastId is called before getFlowable builds the request.
     */
    private String lastId;

    public QueryPersonPublishListApi(HttpListener l, Object tag) {
        super(l, tag);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).queryMyPublishedCustomInfo(this);
    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }
}
