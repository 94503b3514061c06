/*
 * Clears or deletes entries in a message list through actions posted to HttpManager. clearMessage
 * sends a clear-date string and reports to the constructor's listener under rxObject.
 * deleteMessage removes one message by id, subscribes with the model itself, and sends its result
 * through mOnDeleteInfoListener. That listener forwards errors to the constructor's listener and
 * passes success values to the OnDeleteInfoCommentListener registered with the setter, when each
 * one is set.
 */
package com.ixvetor.mine.models;

import com.ixvetor.common.models.BaseModel;
import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.actionapi.ClearMessageApi;
import com.ixvetor.mine.net.actionapi.DeleteMessageApi;

public class ClearMessageModel extends BaseModel {

    public ClearMessageModel(Object objectForSubscription, HttpListener mOnHttpListener, OnResultListener onResultListener) {
        super(objectForSubscription, mOnHttpListener, onResultListener);
    }
    /**
     * The date string is passed through without parsing or checking, and both success and error go
     * to the constructor's HttpListener.
     */
    public void clearMessage(String lastClearDate){
        ClearMessageApi handler = new ClearMessageApi(mOnHttpListener, rxObject);
        handler.setLastClearDate(lastClearDate);
        HttpManager.getInstance().postAction(handler);
    }

    public void deleteMessage(String msgCenterId) {
        // The subscription object is this model, not rxObject as the other actions use, and the
        // result is routed through mOnDeleteInfoListener.
        DeleteMessageApi handler = new DeleteMessageApi(mOnDeleteInfoListener, this);
        handler.setMsgCenterId(msgCenterId);
        HttpManager.getInstance().postAction(handler);
    }

    /**
     * Both branches check for null first, so a delete response that arrives before a listener is
     * set is dropped without throwing.
     */
    HttpListener<Object> mOnDeleteInfoListener = new HttpListener<Object>() {
        @Override
        public void onError(Throwable e) {
            if (mOnHttpListener != null) {
                mOnHttpListener.onError(e);
            }
        }

        @Override
        public void onNext(Object integer) {
            if (mDeleteInfoCommentListener!=null){
                mDeleteInfoCommentListener.delInfoSuccess(integer);
            }
        }
    };

    /**
     * The success value is passed as an untyped Object, and the receiver has to know what the
     * delete action returns.
     */
    public interface OnDeleteInfoCommentListener{
        void delInfoSuccess(Object obj);
    }
    private OnDeleteInfoCommentListener mDeleteInfoCommentListener;
    public void setDeleteInfoCommentListener(OnDeleteInfoCommentListener listener){
        this.mDeleteInfoCommentListener=listener;
    }
}
