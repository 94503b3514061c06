/*
 * Requests the background music list by posting this field-less instance. The reply is a
 * BaseResultBean holding a List<MusicList>.
 */
package com.ixvetor.showtime.net.actionApi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.showtime.net.service.CustominfoService;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class QueryBGMListApi extends CommonApi {
    public QueryBGMListApi(HttpListener http, Object tag) {
        super(http, tag);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(CustominfoService.class).queryBackgroundMusicList(this);
    }
}
