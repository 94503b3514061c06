/*
 * Posts this object, holding the custominfo set by the caller, to custominfo_delCustominfo.do; the
 * same Custominfo bean type is sent by the vote and hit-count requests.
 */
package com.ixvetor.common.net.actionApi;

import com.ixvetor.common.beans.Custominfo;
import com.ixvetor.common.net.CommonApi;
import com.ixvetor.common.net.service.ActionService;
import com.ixvetor.libs.net.callback.HttpListener;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class DelCustominfoApi extends CommonApi {
    /**
     * Left null until setCustominfo is called; the constructor adds nothing beyond what CommonApi
     * does.
     */
    private Custominfo custominfo;

    public DelCustominfoApi(HttpListener listener, Object tag) {
        super(listener, tag);
    }

    public Custominfo getCustominfo() {
        return custominfo;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(ActionService.class).delCustomInfo(this);
    }

    public void setCustominfo(Custominfo custominfo) {
        this.custominfo = custominfo;
    }
}
