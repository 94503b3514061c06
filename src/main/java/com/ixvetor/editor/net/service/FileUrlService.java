/*
 * Retrofit interface with one POST endpoint that accepts any object as the body and yields a file
 * bean wrapped in the common result bean.
 */
package com.ixvetor.editor.net.service;

import com.ixvetor.editor.beans.FileBean;
import com.ixvetor.libs.net.basehttp.BaseResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FileUrlService {
	
	@POST("appfile_getAppFileUrl.do")
	Flowable<BaseResultBean<FileBean>> getFileUrl(@Body Object params);


}
