/*
 * Builds the request that takes a published item off the shelf. The caller fills customInfo and
 * status, and getFlowable sends this object as the body of MemberApi.downCustomInfo, which returns
 * a BaseResultBean<String>.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.entities.PersonPublishInfo;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 下架
 */
public class CancleCustominfoApi extends CommonApi {
    /**
     * customInfo    O    PersonPublishInfo    发布的信息
     * status    O    int
     */

    private PersonPublishInfo customInfo;
    /**
     * This is a primitive int, so it holds 0 until setStatus is called, and that 0 is what the
     * converter sees if the caller never sets it.
     */
    private int status;

    public CancleCustominfoApi(HttpListener baseCallBack, Object o) {
        super(baseCallBack, o);
    }

    public PersonPublishInfo getCustomInfo() {
        return customInfo;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // Fill both fields before the returned Flowable is subscribed, because the body is read
        // from this object.
        return retrofit.create(MemberApi.class).downCustomInfo(this);
    }

    public int getStatus() {
        return status;
    }

    public void setCustomInfo(PersonPublishInfo customInfo) {
        this.customInfo = customInfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
