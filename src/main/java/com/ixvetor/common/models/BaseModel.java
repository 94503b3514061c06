/*
 * Holds the three values each model receives: the object passed to every request API as rxObject,
 * a result callback and an HTTP listener. Subclasses read these protected fields when they build
 * and post requests.
 */
package com.ixvetor.common.models;

import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.libs.net.callback.HttpListener;

/**
 * Funciton: 数据处理类基类
 */

public class BaseModel<T> {

    protected Object rxObject;
    protected OnResultListener<T> mOnResultListener;
    protected HttpListener<T> mOnHttpListener;

    public BaseModel(Object rxObject, HttpListener onHttpListener, OnResultListener onResultListener) {

        this.rxObject = rxObject;
        this.mOnResultListener = onResultListener;
        this.mOnHttpListener = onHttpListener;
    }
}
