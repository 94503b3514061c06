/*
 * Sends follow and unfollow requests for a member through the shared HttpManager, each posted as
 * an action bound to the subscription object rxObject from BaseModel. A follow reports both its
 * result and its error to the listener given to the constructor. An unfollow goes through the
 * inner mListener instead. That listener forwards errors to the same constructor listener and
 * passes the returned member id to the GetListener registered with setListener.
 */
package com.ixvetor.mine.models;

import com.ixvetor.common.models.BaseModel;
import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.entities.MemberfollowIdBean;
import com.ixvetor.mine.net.actionapi.AddFoucusApi;
import com.ixvetor.mine.net.actionapi.CancleFoucusApi;

public class AddFocusModel extends BaseModel {


    public AddFocusModel( Object objectForSubscription, HttpListener mOnHttpListener, OnResultListener onResultListener) {
        super( objectForSubscription, mOnHttpListener, onResultListener);
    }



    /**
     * The bean is attached unchanged, and the outcome, success or error, goes straight to the
     * constructor's HttpListener rather than to GetListener.
     */
    public void addFocus(MemberfollowIdBean bean){
        AddFoucusApi api=new AddFoucusApi(mOnHttpListener,rxObject);
        api.setMemberfollowId(bean);
        HttpManager.getInstance().postAction(api);
    }



    HttpListener<String> mListener=new HttpListener<String>() {
        @Override
        public void onError(Throwable e) {
            // No null check here, so the constructor's HttpListener must be non-null for an
            // unfollow error to be delivered without throwing.
            mOnHttpListener.onError(e);
        }

        @Override
        public void onNext(String memberId) {
           // getListener is used without a null check, so setListener must be called before any
           // unfollow response can arrive.
           getListener.cancleFocusSuccess(memberId);
        }
    };
    /**
     * Unlike addFocus, the success value is routed through mListener, so the caller learns which
     * member id was unfollowed via GetListener.cancleFocusSuccess.
     */
    public void cancleFocus(MemberfollowIdBean bean){
        CancleFoucusApi api=new CancleFoucusApi(mListener,rxObject);
        api.setMemberfollowId(bean);
        HttpManager.getInstance().postAction(api);
    }


    public  interface GetListener{
        void cancleFocusSuccess(String memberId);
    }
    private GetListener getListener;

    public void setListener(GetListener getListener) {
        this.getListener = getListener;
    }
}
