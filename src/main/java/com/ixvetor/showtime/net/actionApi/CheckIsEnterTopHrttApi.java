/*
 * Posts this instance to tophrtt_checkIsEnterTopHrtt.do through CustominfoService. The class
 * declares no fields, so the body holds only what it inherits from CommonApi.
 */
package com.ixvetor.showtime.net.actionApi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.showtime.net.service.CustominfoService;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class CheckIsEnterTopHrttApi extends CommonApi {
    public CheckIsEnterTopHrttApi(HttpListener http, Object tag) {
        super(http, tag);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(CustominfoService.class).checkIsEnterTopHrtt(this);
    }
}
