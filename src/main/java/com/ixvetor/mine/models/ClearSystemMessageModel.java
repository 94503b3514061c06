/*
 * Sends two system-message actions through HttpManager. clearSystemMessage posts a clear request
 * whose result and errors go straight to the constructor's listener under rxObject. setAllRead
 * marks all messages read and routes its outcome through mOnListener. A listener set with
 * setDeleteInfoListener receives only the mark-all-read success, never the clear result.
 */
package com.ixvetor.mine.models;

import com.ixvetor.common.models.BaseModel;
import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.actionapi.ClearSystemMessageApi;
import com.ixvetor.mine.net.actionapi.SetAllReadMessageApi;

public class ClearSystemMessageModel extends BaseModel {

    public ClearSystemMessageModel(Object objectForSubscription, HttpListener mOnHttpListener, OnResultListener onResultListener) {
        super(objectForSubscription, mOnHttpListener, onResultListener);
    }

    /**
     * The request carries no parameters, and the caller learns the outcome only from the
     * HttpListener passed to the constructor.
     */
    public void clearSystemMessage(){
        ClearSystemMessageApi handler = new ClearSystemMessageApi(mOnHttpListener, rxObject);
        HttpManager.getInstance().postAction(handler);
    }

    public void setAllRead() {
        // Subscribes with this model rather than rxObject. A successful result goes to
        // OnDeleteInfoListener; errors go to the constructor's listener.
        SetAllReadMessageApi handler = new SetAllReadMessageApi(mOnListener, this);
        HttpManager.getInstance().postAction(handler);
    }


    /**
     * Each callback checks its target for null, so an unset listener drops the event instead of
     * failing.
     */
    HttpListener<Object> mOnListener = new HttpListener<Object>() {
        @Override
        public void onError(Throwable e) {
            if (mOnHttpListener != null) {
                mOnHttpListener.onError(e);
            }
        }

        @Override
        public void onNext(Object integer) {
            if (mDeleteInfoListener != null) {
                mDeleteInfoListener.setAllReadSuccess(integer);
            }
        }
    };


    /**
     * setAllReadSuccess receives the raw Object from the action, and nothing here casts or checks
     * it.
     */
    public interface OnDeleteInfoListener {
        void setAllReadSuccess(Object obj);
    }

    /**
     * Stays null until setDeleteInfoListener is called, and mOnListener skips the success callback
     * while it is null.
     */
    private OnDeleteInfoListener mDeleteInfoListener;

    public void setDeleteInfoListener(OnDeleteInfoListener listener) {
        this.mDeleteInfoListener = listener;
    }
}
