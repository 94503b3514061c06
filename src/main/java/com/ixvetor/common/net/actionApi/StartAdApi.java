/*
 * Flattens this object with object2Map and sends the result as form fields to ad_getAppAd.do,
 * unlike the other requests here, which post themselves as a body.
 */
package com.ixvetor.common.net.actionApi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.common.net.service.ActionService;
import com.ixvetor.libs.net.callback.HttpListener;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class StartAdApi extends CommonApi {
    public StartAdApi(HttpListener listener, Object tag) {
        super(listener, tag);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(ActionService.class).getAppAd(object2Map(this));
    }
}
