/*
 * Asks custominfo_getCustomInfoId.do for an id by posting this field-less instance. The reply is a
 * BaseResultBean<String>.
 */
package com.ixvetor.showtime.net.actionApi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.showtime.net.service.CustominfoService;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class GetCustominfoId extends CommonApi {
    public GetCustominfoId(HttpListener http, Object tag) {
        super(http, tag);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(CustominfoService.class).getCustominfoId(this);
    }
}
