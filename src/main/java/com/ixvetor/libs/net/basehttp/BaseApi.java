/*
 * Base for request objects. A subclass supplies its request stream through getFlowable and exposes
 * its parameters as getters, which object2Map turns into a map; the settings kept here stay out of
 * that map because their getters are marked @JSONField(serialize = false). As an RxJava Function,
 * apply unwraps a BaseResultBean: it returns data for code 200 and throws otherwise.
 */
package com.ixvetor.libs.net.basehttp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.ixvetor.libs.net.NetManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.libs.net.subscriber.HttpSubscriber;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * 请求基类: 子类的getter即请求参数(fastjson序列化), 本类的字段不进请求体;
 * 作为map函数拆开BaseResultBean, 非200的code抛出"code="+msg.
 */
public abstract class BaseApi<T> implements Function<BaseResultBean<T>, T> {

    public static final int CODE_SUCCESS = 200;
    /** 会话失效 */
    public static final int CODE_SESSION_INVALID = -401;

    private HttpListener onHttpListener;
    private Object rxCyActivity;
    private HttpSubscriber httpSubscriber;
    private String sessionCode = "";
    private boolean showProgress;
    /**
     * Starts true, while the other boolean flags start false.
     */
    private boolean outSideTouch = true;
    private boolean cache;
    private String method;

    public BaseApi(HttpListener listener, Object tag) {
        this.onHttpListener = listener;
        this.rxCyActivity = tag;
    }

    public abstract Flowable getFlowable(Retrofit retrofit);

    @Override
    public T apply(BaseResultBean<T> result) throws Exception {
        // A -401 response first calls punt(), then still reaches the throw below, because -401 is
        // not 200.
        if (result.getCode() == CODE_SESSION_INVALID) {
            punt();
        }
        if (result.getCode() != CODE_SUCCESS) {
            // The message carries msg, not the code number: {code:500, msg:"busy"} throws
            // RuntimeException("code=busy").
            throw new RuntimeException("code=" + result.getMsg());
        }
        return result.getData();
    }

    /**
     * 会话失效时调用
     */
    public void punt() {
    }

    /**
     * Serializes the object through fastjson's getters and copies only non-null values, so an
     * unset parameter is left out rather than sent as null. Every getter declared in this class is
     * marked serialize = false, so none of them appear.
     */
    public Map<String, Object> object2Map(Object object) {
        Map<String, Object> map = new HashMap<>();
        JSONObject json = (JSONObject) JSON.toJSON(object);
        for (Map.Entry<String, Object> entry : json.entrySet()) {
            if (entry.getValue() != null) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return map;
    }

    @JSONField(serialize = false)
    public String getBaseUrl() {
        // Read from NetManager's static field on each call, so a changed base URL applies to later
        // requests.
        return NetManager.baseUrl;
    }

    @JSONField(serialize = false)
    public HttpListener getOnHttpListener() {
        return onHttpListener;
    }

    @JSONField(serialize = false)
    public Object getRxCyActivity() {
        return rxCyActivity;
    }

    @JSONField(serialize = false)
    public HttpSubscriber getHttpSubscriber() {
        return httpSubscriber;
    }

    public void setHttpSubscriber(HttpSubscriber httpSubscriber) {
        this.httpSubscriber = httpSubscriber;
    }

    @JSONField(serialize = false)
    public String getSessionCode() {
        return sessionCode;
    }

    public void setSessionCode(String sessionCode) {
        this.sessionCode = sessionCode;
    }

    @JSONField(serialize = false)
    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    @JSONField(serialize = false)
    public boolean isOutSideTouch() {
        return outSideTouch;
    }

    public void setOutSideTouch(boolean outSideTouch) {
        this.outSideTouch = outSideTouch;
    }

    @JSONField(serialize = false)
    public boolean isCache() {
        return cache;
    }

    @JSONField(serialize = false)
    public String getMethod() {
        return method;
    }
}
