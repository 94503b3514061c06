/*
 * Runs one API request per postAction call: it builds a fresh OkHttp client and Retrofit instance
 * from the BaseApi, cancels that api's previous subscriber, and subscribes a new HttpSubscriber to
 * the api's Flowable. The api supplies the base URL, caching flag, method key and request
 * Flowable, and it also serves as the map function for each result. Network work runs on the io
 * scheduler, and results arrive on the Android main thread, where the subscriber updates its
 * dialog and callbacks.
 */
package com.ixvetor.libs.net.basehttp;

import com.ixvetor.libs.base.ui.RxCyActivity;
import com.ixvetor.libs.base.ui.RxCyFragment;
import com.ixvetor.libs.net.interceptor.CacheInterceptor;
import com.ixvetor.libs.net.interceptor.HeaderInterceptor;
import com.ixvetor.libs.net.subscriber.HttpSubscriber;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class HttpManager {
    private HttpManager() {
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on first access to LazyHolder, once and
     * thread-safely, with no locking here.
     */
    public static final HttpManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final HttpManager INSTANCE = new HttpManager();
    }


    /**
     * A null api is ignored, so nothing is built and no callback fires.
     */
    public void postAction(BaseApi api) {

        if (api == null) {
            return;
        }

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(loggingInterceptor)
                .addInterceptor(new HeaderInterceptor(api))
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS);

        // The cache interceptor is added only when caching is on and after the header interceptor,
        // and it stores each successful body under api.getMethod().
        if (api.isCache()){
            builder.addInterceptor(new CacheInterceptor(api.isCache(),api.getMethod()));
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(api.getBaseUrl())
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build()).build();


        //取消之前的请求
        if (api.getHttpSubscriber() != null) {
            api.getHttpSubscriber().cancel();
        }

        // This must follow the cancel above: the constructor registers itself as the api's
        // subscriber, which replaces the only reference to the old request.
        HttpSubscriber subscriber = new HttpSubscriber<>(api);
        Object object = api.getRxCyActivity();

        Flowable flowable = api.getFlowable(retrofit)
                .map(api)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // compose returns a new Flowable and its result is dropped here, so no lifecycle binding
        // takes effect: the unbound flowable is subscribed, and a request runs on after its
        // screen is destroyed (publishing relies on that).
        if (object != null) {
            if (object instanceof RxCyActivity) {
                flowable.compose(((RxCyActivity) object).bindUntilEvent(ActivityEvent.DESTROY));
            } else if (object instanceof RxCyFragment) {
                flowable.compose(((RxCyFragment) object).bindUntilEvent(FragmentEvent.DESTROY));
            }
        }
        flowable.subscribe(subscriber);

    }

}
