/*
 * Adds and removes a MemberMark through the shared HttpManager. addMark reports both outcomes to
 * the constructor's HttpListener. delMark uses delHttpListener, which hands a successful result to
 * the OnSetDelMarkListener set by setDelMarkListener and passes errors on.
 */
package com.ixvetor.common.models;

import com.ixvetor.common.beans.MemberMark;
import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.common.net.actionApi.AddMarkApi;
import com.ixvetor.common.net.actionApi.DelMarkApi;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;

/**
 * Funciton: 处理资讯标记模型
 */
public class DealMarkModel extends BaseModel {

    private OnSetDelMarkListener mDelMarkListener;

    public interface OnSetDelMarkListener{
        void onDelSuccess(String s);
    }

    public DealMarkModel(Object rxObject, HttpListener onHttpListener, OnResultListener onResultListener) {
        super(rxObject, onHttpListener, onResultListener);
    }

    /**
     * 新增标记资讯
     * @param memberMark        资讯的实体类
     */
    public void addMark(MemberMark memberMark){
        AddMarkApi addMarkApi = new AddMarkApi(mOnHttpListener, rxObject);
        addMarkApi.setMemberMark(memberMark);
        HttpManager.getInstance().postAction(addMarkApi);
    }

    /**
     * 取消标记资讯
     * @param memberMark        资讯的实体类
     */
    public void delMark(MemberMark memberMark){
        // Routes through delHttpListener so a removal result is kept apart from add results.
        DelMarkApi delMarkApi = new DelMarkApi(delHttpListener, rxObject);
        delMarkApi.setMemberMark(memberMark);
        HttpManager.getInstance().postAction(delMarkApi);
    }

    HttpListener<String> delHttpListener = new HttpListener<String>() {

        @Override
        public void onNext(String s) throws Exception {
            // If no OnSetDelMarkListener has been set, the removal result is dropped with no other
            // callback.
            if(mDelMarkListener != null){
                mDelMarkListener.onDelSuccess(s);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Errors are passed on to the HttpListener given to the constructor.
            if(mOnHttpListener != null){
                mOnHttpListener.onError(e);
            }
        }
    };

    /**
     * The listener is read only when a result arrives, so it may be set after delMark is called
     * but before the response.
     */
    public void setDelMarkListener(OnSetDelMarkListener delMarkListener) {
        this.mDelMarkListener = delMarkListener;
    }
}
