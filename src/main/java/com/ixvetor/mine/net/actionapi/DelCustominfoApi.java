/*
 * Builds the request that deletes one of the member's published items. The caller sets customInfo,
 * and getFlowable posts this object to MemberApi.deleteCustomInfo.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.entities.PersonPublishInfo;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class DelCustominfoApi extends CommonApi {

    /**
     * customInfo    O    PersonPublishInfo    要删除的发布信息
     */
    private PersonPublishInfo customInfo;

    public DelCustominfoApi(HttpListener baseCallBack, Object o) {
        super(baseCallBack, o);
    }

    public PersonPublishInfo getCustomInfo() {
        return customInfo;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // Unlike the delist request, this endpoint answers with a BaseResultBean holding a
        // List<String> rather than a single String.
        return retrofit.create(MemberApi.class).deleteCustomInfo(this);
    }

    public void setCustomInfo(PersonPublishInfo customInfo) {
        this.customInfo = customInfo;
    }
}
