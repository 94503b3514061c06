/*
 * Posts this object, carrying the customInfoIds string set by the caller, to
 * custominfo_isExistCustomInfo.do and gets back a String wrapped in BaseResultBean.
 */
package com.ixvetor.common.net.actionApi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.common.net.service.ActionService;
import com.ixvetor.libs.net.callback.HttpListener;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 查询资讯是否存在
 */
public class IsExistCustomInfoApi extends CommonApi {
    /**
     * A single String rather than a list, so joining several ids into it is up to the caller.
     */
    private String customInfoIds;

    public IsExistCustomInfoApi(HttpListener listener, Object tag) {
        super(listener, tag);
    }

    public String getCustomInfoIds() {
        return customInfoIds;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(ActionService.class).isExistCustomInfo(this);
    }

    public void setCustomInfoIds(String customInfoIds) {
        this.customInfoIds = customInfoIds;
    }
}
