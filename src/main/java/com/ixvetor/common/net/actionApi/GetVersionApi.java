/*
 * Posts this field-less object to baseinfo_getVersion4Android.do; the reply is typed as a
 * BaseResultBean wrapping an Update.
 */
package com.ixvetor.common.net.actionApi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.common.net.service.ActionService;
import com.ixvetor.libs.net.callback.HttpListener;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取app版本号
 */

public class GetVersionApi extends CommonApi {

    public GetVersionApi(HttpListener listener, Object tag) {
        super(listener, tag);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(ActionService.class).getVersion(this);
    }
}
