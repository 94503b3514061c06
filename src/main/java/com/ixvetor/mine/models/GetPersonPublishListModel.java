/*
 * Sends requests about a member's published items: two paged list queries, plus delete, up and
 * cancel actions on one PersonPublishInfo. The list queries answer through the base class's
 * mOnHttpListener. Each of the three actions has its own HttpListener field, which forwards
 * success to the one OnDeleteListener set through setDeleteListener. Every call builds a fresh api
 * object, fills it and posts it through the HttpManager singleton, so calls share no request
 * state.
 */
package com.ixvetor.mine.models;

import com.ixvetor.common.models.BaseModel;
import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.entities.PersonPublishInfo;
import com.ixvetor.mine.net.actionapi.CancleCustominfoApi;
import com.ixvetor.mine.net.actionapi.DelCustominfoApi;
import com.ixvetor.mine.net.actionapi.QueryPersonPublishListApi;
import com.ixvetor.mine.net.actionapi.QueryPublishListApi;
import com.ixvetor.mine.net.actionapi.UpCustominfoApi;

public class GetPersonPublishListModel extends BaseModel {
    /**
     * Receives the results of all three actions. It may stay null, and then successes are not
     * reported.
     */
    private OnDeleteListener mDeleteListener;

    public GetPersonPublishListModel(Object rxObject, HttpListener httpListener, OnResultListener callback) {
        super(rxObject, httpListener, callback);
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        mDeleteListener = deleteListener;
    }

    /**
     * Fields are set up before the constructor body runs, so these listeners exist before any
     * request method can hand them to an api.
     */
    HttpListener<Object> mOnDeleteListener = new HttpListener<Object>() {
        @Override
        public void onNext(Object obj) {
            // The listener is read only when the answer arrives, so setDeleteListener may be
            // called after the request is sent.
            if (mDeleteListener != null) {
                mDeleteListener.delSuccess(obj);
            }
        }

        @Override
        public void onError(Throwable e) {

        }
    };

    HttpListener<String> mOnUpListener = new HttpListener<String>() {
        @Override
        public void onNext(String obj) {
            if (mDeleteListener != null) {
                mDeleteListener.upSuccess(obj);
            }
        }

        @Override
        public void onError(Throwable e) {

        }
    };
    HttpListener<String> mOnCancleListener = new HttpListener<String>() {
        @Override
        public void onNext(String obj) {
            if (mDeleteListener != null) {
                mDeleteListener.cancleSuccess(obj);
            }
        }

        @Override
        public void onError(Throwable e) {

        }
    };

    /**
     * lastId is passed through as the paging cursor, and the results go to the base listener.
     */
    public void getMyPublishList(String lastId) {
        QueryPersonPublishListApi api = new QueryPersonPublishListApi(mOnHttpListener, rxObject);
        api.setLastId(lastId);
        HttpManager.getInstance().postAction(api);
    }

    /**
     * Works like getMyPublishList, but the query is limited to memberId.
     */
    public void getPublishList(String memberId, String lastId) {
        QueryPublishListApi api = new QueryPublishListApi(mOnHttpListener, rxObject);
        api.setLastId(lastId);
        api.setMemberId(memberId);
        HttpManager.getInstance().postAction(api);
    }

    public void delCustominfo(PersonPublishInfo publishInfo) {
        DelCustominfoApi api = new DelCustominfoApi(mOnDeleteListener, rxObject);
        api.setCustomInfo(publishInfo);
        //发送上行参
        HttpManager.getInstance().postAction(api);

    }

    public void upCustominfo(PersonPublishInfo publishInfo, int type) {
        UpCustominfoApi api = new UpCustominfoApi(mOnUpListener, rxObject);
        // Only type 1 is written as the status. For any other type, for example 0, setStatus is
        // skipped and the api keeps whatever status it already holds.
        if (type == 1) {
            api.setStatus(type);
        }
        api.setCustomInfo(publishInfo);
        //发送上行参
        HttpManager.getInstance().postAction(api);
    }

    public void cancleCustominfo(PersonPublishInfo publishInfo) {
        CancleCustominfoApi api = new CancleCustominfoApi(mOnCancleListener, rxObject);
        api.setCustomInfo(publishInfo);
        HttpManager.getInstance().postAction(api);

    }


    /**
     * One interface carries the results of delete, up and cancel, so any implementer receives all
     * three.
     */
    public interface OnDeleteListener {
        void delSuccess(Object obj);

        void upSuccess(String info);

        void cancleSuccess(String info);
    }
}
