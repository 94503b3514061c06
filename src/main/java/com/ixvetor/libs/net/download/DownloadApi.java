package com.ixvetor.libs.net.download;

import io.reactivex.e_2;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {
    @Streaming   // 支持大文件下载
    @GET
    e_2<ResponseBody> download(@Url String url);
}
