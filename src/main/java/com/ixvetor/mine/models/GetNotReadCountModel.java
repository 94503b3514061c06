/*
 * Asks the server for unread-message information by posting a parameterless action through
 * HttpManager, and reports the result and errors to the listener given to the constructor.
 */
package com.ixvetor.mine.models;

import com.ixvetor.common.models.BaseModel;
import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.actionapi.GetUnReadInfoApi;

public class GetNotReadCountModel extends BaseModel {

    public GetNotReadCountModel(Object objectForSubscription, HttpListener mOnHttpListener, OnResultListener onResultListener) {
        super(objectForSubscription, mOnHttpListener, onResultListener);
    }



    /**
     * The model declares no callback of its own, so the response type is whatever GetUnReadInfoApi
     * delivers to the constructor's HttpListener.
     */
    public void getUnReadInfo() {
        GetUnReadInfoApi handler=new GetUnReadInfoApi(mOnHttpListener,rxObject);
        HttpManager.getInstance().postAction(handler);
    }


}
