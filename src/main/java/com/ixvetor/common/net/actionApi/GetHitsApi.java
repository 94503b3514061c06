/*
 * Posts this object to custominfo_getHits.do with two inputs set through their own setters, a
 * Custominfo bean and a symposiumId string; either one left unset stays null in the body, and the
 * reply wraps a String.
 */
package com.ixvetor.common.net.actionApi;

import com.ixvetor.common.beans.Custominfo;
import com.ixvetor.common.net.CommonApi;
import com.ixvetor.common.net.service.ActionService;
import com.ixvetor.libs.net.callback.HttpListener;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class GetHitsApi extends CommonApi {
    private Custominfo custominfo;
    /**
     * A plain String, unlike the bean-typed fields the other requests send.
     */
    private String symposiumId;

    public GetHitsApi(HttpListener listener, Object tag) {
        super(listener, tag);
    }

    public Custominfo getCustominfo() {
        return custominfo;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(ActionService.class).getHits(this);
    }

    public String getSymposiumId() {
        return symposiumId;
    }

    public void setCustominfo(Custominfo custominfo) {
        this.custominfo = custominfo;
    }

    public void setSymposiumId(String symposiumId) {
        this.symposiumId = symposiumId;
    }
}
