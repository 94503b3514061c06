/*
 * Stores the body of each successful response in the local database as a CacheEntity tagged with
 * the method name and the current time, then returns the response unchanged. HttpSubscriber reads
 * that entry by the same method name when a cached request starts.
 */
package com.ixvetor.libs.net.interceptor;

import android.util.Log;

import com.ixvetor.libs.net.NetManager;
import com.lib.greendao.base.DBManager;
import com.lib.greendao.entitys.CacheEntity;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 接口缓存时记录对应的method
 */
public class CacheInterceptor implements Interceptor {

    private  boolean cacheEnabled;
    private  String method;

    public  CacheInterceptor(boolean cacheEnabled,String  method) {
        this.cacheEnabled=cacheEnabled;
        this.method=method;
    }


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        Response response=chain.proceed(request);

        // Only 2xx responses are stored, and only after the network call has returned.
        if (cacheEnabled && response.isSuccessful()){
            ResponseBody  body=response.body();

            BufferedSource source = body.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            // MediaType就是报文解释的说明，比如json，就是用"application/json"来告诉接收方解释出json文档，xml就是用"application/xml"等等。
            Charset charset = Charset.defaultCharset();
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }

            // Reading a clone leaves the buffered bytes in place, so the caller can still read the
            // full body. The charset comes from the Content-Type, e.g. "application/json;
            // charset=utf-8" gives UTF-8; otherwise the platform default is used.
            String bodyString = buffer.clone().readString(charset);

            CacheEntity cacheEntity = new CacheEntity();
            cacheEntity.setCacheTime(System.currentTimeMillis());
            cacheEntity.setCacheResult(bodyString);
            cacheEntity.setMethon(method);
            Log.d(getClass().getSimpleName(),"cache name:"+method);

            DBManager.getInstance(NetManager.application).saveCacheData(cacheEntity);
        }

        return  response;
    }
}
