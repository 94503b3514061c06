/*
 * Fetches one member message and deletes a system message, both keyed by memberMsgId. The fetch
 * answers through the base class's mOnHttpListener. The delete answers through
 * mOnDeleteInfoListener, which forwards success to the OnDeleteInfoListener set with
 * setDeleteInfoListener. Both apis get the model itself as their second argument, not rxObject.
 */
package com.ixvetor.mine.models;

import com.ixvetor.common.models.BaseModel;
import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.actionapi.DeleteSystemMessageApi;
import com.ixvetor.mine.net.actionapi.GetSingleMsgApi;

public class GetSingleMsgModel extends BaseModel {

    private OnDeleteInfoListener mDeleteInfoListener;

    public GetSingleMsgModel(Object rxObject, HttpListener httpListener, OnResultListener callback) {
        super(rxObject, httpListener, callback);
    }

    public void setDeleteInfoListener(OnDeleteInfoListener deleteInfoListener) {
        mDeleteInfoListener = deleteInfoListener;
    }

    HttpListener<Object> mOnDeleteInfoListener = new HttpListener<Object>() {
        @Override
        public void onNext(Object obj) {
            // The listener is checked when the answer arrives, so if none is registered, a
            // successful delete is not reported.
            if (mDeleteInfoListener != null) {
                mDeleteInfoListener.delInfoSuccess(obj);
            }
        }

        @Override
        public void onError(Throwable e) {

        }
    };

    /**
     * 获取单条消息
     *
     * @param memberMsgId
     */
    public void getSingleMsg(String memberMsgId) {
        GetSingleMsgApi api = new GetSingleMsgApi(mOnHttpListener,this);
        api.setMemberMsgId(memberMsgId);
        HttpManager.getInstance().postAction(api);
    }

    /**
     * 删除系统消息
     *
     * @param memberMsgId
     */
    public void deleteSystemMessage(String memberMsgId){
        // The dedicated listener keeps delete results apart from the single-message results that
        // go to the base listener.
        DeleteSystemMessageApi api = new DeleteSystemMessageApi(mOnDeleteInfoListener,this);
        api.setMemberMsgId(memberMsgId);
        HttpManager.getInstance().postAction(api);
    }


    public interface OnDeleteInfoListener {
        void delInfoSuccess(Object obj);
    }
}
