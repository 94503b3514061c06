/*
 * Uploads a local video as multipart form data. The caller sets videoName to a file path and url
 * to the upload address; getFlowable then wraps that file in a single "video_file" part. The part,
 * the url and the map made by object2Map from this object go to CustominfoService.uploadVideo.
 */
package com.ixvetor.showtime.net.actionApi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.showtime.net.service.CustominfoService;
import com.ixvetor.showtime.utils.FileUtils;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

public class UploadVideoApi extends CommonApi {
    public UploadVideoApi(HttpListener http, Object tag) {
        super(http, tag);
    }

    /**
     * Used as a local file path, not just a display name; it must be non-null, because new
     * File(null) throws NullPointerException.
     */
    private String videoName;

    private String url;

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        // No existence check is made here; OkHttp reads the file only when the request body is
        // written.
        File file = new File(videoName);

        // The part's filename comes from FileUtils.getFileName(videoName), and its content type is
        // application/octet-stream.
        builder.addFormDataPart("video_file", FileUtils.getFileName(videoName),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));


        // The builder only produces the parts, because the @Multipart service method assembles its
        // own body. build() succeeds because one part was added.
        List<MultipartBody.Part> parts = builder.build().parts();
        return retrofit.create(CustominfoService.class)
                .uploadVideo(url,object2Map(this), parts);
    }


}
