/*
 * Posts this field-less instance to member_getMember.do through CustominfoService. The reply is
 * typed as BaseResultBean<MemberInfo>.
 */
package com.ixvetor.showtime.net.actionApi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.showtime.net.service.CustominfoService;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class GetMemberApi extends CommonApi {
    public GetMemberApi(HttpListener http, Object tag) {
        super(http, tag);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(CustominfoService.class).getMember(this);
    }
}
