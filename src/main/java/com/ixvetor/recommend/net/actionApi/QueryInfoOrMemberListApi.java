/*
 * Search request for information or member lists: callers fill in keyword, last id and query type
 * through the setters, then getFlowable creates a RecommendService proxy and posts this object
 * itself as the request body.
 */
package com.ixvetor.recommend.net.actionApi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.recommend.net.api.RecommendService;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 查询信息或会员列表
 */
public class QueryInfoOrMemberListApi extends CommonApi {

    private String keyWord;
    private String lastId;
    private String queryType;


    public QueryInfoOrMemberListApi(HttpListener listener, Object object) {
        super(listener, object);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // Because the object is its own body, the values set beforehand are what the Retrofit
        // converter serializes, so the setters must be called before the request is issued.
        return retrofit.create(RecommendService.class).queryInfoOrMemberList(this);
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getLastId() {
        return lastId;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }
}
