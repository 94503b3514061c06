/*
 * Request object for the file-URL call. The HTTP layer hands getFlowable its Retrofit instance,
 * and the object sends itself as the POST body, so appKey travels with the request.
 */
package com.ixvetor.editor.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.editor.net.service.FileUrlService;
import com.ixvetor.libs.net.callback.HttpListener;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class GetFileUrlApi extends CommonApi {

    private String appKey;


    public GetFileUrlApi(HttpListener httpListener, Object rxLife) {
        super(httpListener, rxLife);
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // A service proxy is created from the supplied Retrofit on each call, and the returned
        // Flowable is left unsubscribed for the caller.
        FileUrlService fileUrlService = retrofit.create(FileUrlService.class);
        return fileUrlService.getFileUrl(this);
    }


}
