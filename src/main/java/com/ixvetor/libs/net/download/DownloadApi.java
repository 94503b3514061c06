/*
 * A Retrofit service that fetches any full URL as a Flowable of a streamed ResponseBody, so large
 * files are read as they arrive instead of being buffered whole.
 */
package com.ixvetor.libs.net.download;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {
    @Streaming   // 支持大文件下载
    @GET
    Flowable<ResponseBody> download(@Url String url);
}
