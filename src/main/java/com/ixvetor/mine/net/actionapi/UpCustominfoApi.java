/*
 * Request for upCustomInfo carrying a PersonPublishInfo and an int status; getFlowable passes this
 * instance to the MemberApi proxy created from the given Retrofit.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.entities.PersonPublishInfo;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class UpCustominfoApi extends CommonApi {
    private PersonPublishInfo customInfo;

    public PersonPublishInfo getCustomInfo() {
        return customInfo;
    }
    public UpCustominfoApi(HttpListener l, Object tag) {
        super(l, tag);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).upCustomInfo(this);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCustomInfo(PersonPublishInfo customInfo) {
        this.customInfo = customInfo;
    }

    /**
     * Declared last but an ordinary field: as an int it defaults to 0, so a request built without
     * setStatus carries 0.
     */
    private int status;
}
