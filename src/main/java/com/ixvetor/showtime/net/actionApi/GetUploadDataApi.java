/*
 * Requests upload data from baseinfo_getUploadVideoUrl.do by posting this instance, which carries
 * two optional strings. The reply is typed BaseResultBean<VideoBean>, so callers read the upload
 * target from that bean.
 */
package com.ixvetor.showtime.net.actionApi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.showtime.net.service.CustominfoService;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class GetUploadDataApi extends CommonApi {
    public GetUploadDataApi(HttpListener http, Object tag) {
        super(http, tag);
    }

    /**
     * Both strings are free-form and unchecked here; whatever values are set, nulls included, go
     * into the body as they are.
     */
    private String uploadtype;

    private String levoidImg;

    public String getLevoidImg() {
        return levoidImg;
    }

    public void setLevoidImg(String levoidImg) {
        this.levoidImg = levoidImg;
    }

    public String getUploadtype() {
        return uploadtype;
    }

    public void setUploadtype(String uploadtype) {
        this.uploadtype = uploadtype;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(CustominfoService.class).getUploadVideoUrl(this);
    }
}
