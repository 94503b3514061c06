/*
 * Sends follow and unfollow requests for a member through the shared HttpManager. A follow request
 * reports both result and error to the HttpListener given to the constructor. An unfollow request
 * goes through mListener instead: its string result goes to the GetListener registered with
 * setListener, and its error goes to the constructor's listener.
 */
package com.ixvetor.common.models;

import com.ixvetor.common.beans.MemberfollowIdBean;
import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.common.net.actionApi.AddFoucusApi;
import com.ixvetor.common.net.actionApi.CancleFoucusApi;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;

public class AddFocusModel extends BaseModel {

    private GetListener getListener;

    public interface GetListener {
        void cancleFocusSuccess(String string);
    }

    public AddFocusModel(Object rxObject, HttpListener onHttpListener, OnResultListener onResultListener) {
        super(rxObject, onHttpListener, onResultListener);
    }

    /**
     * 添加关注
     */
    public void addFocus(MemberfollowIdBean memberfollowIdBean) {
        AddFoucusApi addFoucusApi = new AddFoucusApi(mOnHttpListener,rxObject);
        addFoucusApi.setMemberfollowId(memberfollowIdBean);
        HttpManager.getInstance().postAction(addFoucusApi);
    }

    /**
     * Passes mListener rather than mOnHttpListener, so a successful unfollow reaches the
     * GetListener and not the constructor's listener.
     */
    public void cancleFocus(MemberfollowIdBean memberfollowIdBean) {
        CancleFoucusApi cancleFoucusApi = new CancleFoucusApi(mListener,rxObject);
        cancleFoucusApi.setMemberfollowId(memberfollowIdBean);
        HttpManager.getInstance().postAction(cancleFoucusApi);
    }

    public void setListener(GetListener getListener) {
        this.getListener = getListener;
    }

    HttpListener<String> mListener = new HttpListener<String>() {
        @Override
        public void onNext(String s) {
            // getListener is called without a check, so setListener has to be called before an
            // unfollow result arrives.
            getListener.cancleFocusSuccess(s);
        }

        @Override
        public void onError(Throwable e) {
            mOnHttpListener.onError(e);
        }
    };

}
