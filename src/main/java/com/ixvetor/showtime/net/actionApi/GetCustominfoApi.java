/*
 * Fetches a custominfo record by posting this whole instance to custominfo/getCustominfo.do. The
 * reply is typed as BaseResultBean<GetCustomInfoBean>.
 */
package com.ixvetor.showtime.net.actionApi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.showtime.bean.Custominfo;
import com.ixvetor.showtime.net.service.CustominfoService;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class GetCustominfoApi extends CommonApi {
    /**
     * The optional Custominfo sent inside the body as the lookup payload; it stays null when never
     * set.
     */
    private Custominfo custominfo;

    public GetCustominfoApi(HttpListener http, Object tag) {
        super(http, tag);
    }

    public Custominfo getCustominfo() {
        return custominfo;
    }

    public void setCustominfo(Custominfo custominfo) {
        this.custominfo = custominfo;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(CustominfoService.class).getCustominfo(this);
    }
}
