/*
 * Declares the multipart upload: UploadFilesApi passes object2Map of itself as a query map and its
 * file parts as a list, and the reply wraps a List of String.
 */
package com.ixvetor.common.net.service;

import com.ixvetor.libs.net.basehttp.BaseResultBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface UploadService {

    @Multipart
    @POST("uploadImg_uploadImg.do")
    Flowable<BaseResultBean<List<String>>> uploadImg(@QueryMap Map<String, Object> params,
                                                     @Part List<MultipartBody.Part> partList);
}
