package com.ixvetor.editor.net.service;

import com.ixvetor.editor.beans.FileBean;
import com.ixvetor.libs.net.basehttp.BaseResultBean;

import io.reactivex.e_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FileUrlService {
	
	@POST("appfile_getAppFileUrl.do")
	e_2<BaseResultBean<FileBean>> getFileUrl(@Body Object params);


}
