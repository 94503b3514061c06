/*
 * Callback base for requests: subclasses must implement onError and onNext, while the start,
 * cancel, completion, cached-result and result-code hooks do nothing by default.
 */
package com.ixvetor.libs.net.callback;

/**
 * 接口回调
 */
public abstract class HttpListener<T> {




    public void onComplete() {

    }

    public void onStart() {

    }

    public void onCancel() {

    }

    public abstract void onError(Throwable e);

    public abstract void onNext(T t) throws Exception;

    public void onNextCache(String cacheResult) {
    }

    public void onResultCode(int code){

    }
}
