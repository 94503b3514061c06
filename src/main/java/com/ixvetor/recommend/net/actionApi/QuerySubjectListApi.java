/*
 * Request for a symposium's details: callers set the custom info id and optionally a
 * SymposiumModel, and getFlowable posts this object as the body of the symposium call on a
 * RecommendService proxy.
 */
package com.ixvetor.recommend.net.actionApi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.recommend.beans.SymposiumModel;
import com.ixvetor.recommend.net.api.RecommendService;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 圆桌详情
 */
public class QuerySubjectListApi extends CommonApi {

    private String customInfoId;
    private SymposiumModel symposiumModel;

    public QuerySubjectListApi(HttpListener listener, Object object) {
        super(listener, object);
        // Of the four request classes here, only this one switches the progress flag on, in its
        // constructor, so every instance starts with it set.
        setShowProgress(true);
    }

    public String getCustomInfoId() {
        return customInfoId;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(RecommendService.class).querySubjectList(this);
    }

    public SymposiumModel getSymposiumModel() {
        return symposiumModel;
    }

    public void setCustomInfoId(String customInfoId) {
        this.customInfoId = customInfoId;
    }

    public void setSymposiumModel(SymposiumModel symposiumModel) {
        this.symposiumModel = symposiumModel;
    }
}
