package com.ixvetor.libs.net.basehttp;

import com.ixvetor.libs.base.ui.RxCyActivity;
import com.ixvetor.libs.base.ui.RxCyFragment;
import com.ixvetor.libs.net.interceptor.CacheInterceptor;
import com.ixvetor.libs.net.interceptor.HeaderInterceptor;
import com.ixvetor.libs.net.subscriber.HttpSubscriber;
import com.jakewharton.retrofit2.adapter.rxjava2.f;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.e_2;

import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.w;

import retrofit2.Retrofit;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class HttpManager {
    private HttpManager() {
    }

    public static final HttpManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final HttpManager INSTANCE = new HttpManager();
    }


    /**
     * Builds a fresh client and Retrofit on each call, so each client's headers come from its own
     * api. A null api is ignored.
     */
    public void postAction(BaseApi api) {

        if (api == null) {
            return;
        }

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        w.a builder = new w.a();
        // Sets three 30-second time limits on the client.
        builder.a(loggingInterceptor)
                .a(new HeaderInterceptor(api))
                .a(30L, TimeUnit.SECONDS)
                .b(30L, TimeUnit.SECONDS)
                .c(30L, TimeUnit.SECONDS);

        if (api.isCache()){
            // CacheInterceptor is only added when caching is on, so the flag passed here is always
            // true.
            builder.a(new CacheInterceptor(api.isCache(),api.getMethod()));
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(api.getBaseUrl())
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(f.a())
                .client(builder.a()).build();


        //取消之前的请求
        if (api.getHttpSubscriber() != null) {
            // This must run before the new HttpSubscriber is built: its constructor registers
            // itself on the api, so cancelling afterwards would stop the new request.
            api.getHttpSubscriber().cancel();
        }

        HttpSubscriber subscriber = new HttpSubscriber<>(api);
        Object object = api.getRxCyActivity();

        e_2 flowable = api.getFlowable(retrofit)
                .a(api)
                .b(io.reactivex.g.a.b())
                .c(io.reactivex.g.a.b())
                .a(io.reactivex.android.b.a.a());

        // Binding ends the stream on DESTROY; other owner types, or null, get no lifecycle
        // binding.
        if (object != null) {
            if (object instanceof RxCyActivity) {
                flowable.a(((RxCyActivity) object).bindUntilEvent(ActivityEvent.DESTROY));
            } else if (object instanceof RxCyFragment) {
                flowable.a(((RxCyFragment) object).bindUntilEvent(FragmentEvent.DESTROY));
            }
        }
        flowable.a(subscriber);

    }

}
