/*
 * Runs three member requests. The member check answers through the base class's mOnHttpListener,
 * while registration and the top-entry fetch each answer through their own HttpListener field.
 * Registration success goes to the GetListener from setListener, and fetch success goes to the
 * IGetHrttListener from setGetHrttListener; both pass an ApplyTopTenInfo. memberCheck and
 * registerHrttMember pass the model itself as the api's second argument, while getTopHrtt passes
 * rxObject.
 */
package com.ixvetor.mine.models;

import com.ixvetor.common.models.BaseModel;
import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.entities.ApplyTopTenInfo;
import com.ixvetor.mine.net.actionapi.GetTopHrttApi;
import com.ixvetor.mine.net.actionapi.MemberCheckApi;
import com.ixvetor.mine.net.actionapi.RegistHrttMembeCheckApi;

public class MemberCheckModel extends BaseModel {
    public MemberCheckModel(Object rxObject, HttpListener httpListener, OnResultListener callback) {
        super(rxObject, httpListener, callback);
    }

    private GetListener getListener;

    public void setListener(GetListener listener) {
        getListener = listener;
    }

    private IGetHrttListener mIGetHrttListener;

    public void setGetHrttListener(IGetHrttListener getHrttListener) {
        mIGetHrttListener = getHrttListener;
    }

    public void memberCheck() {
        MemberCheckApi api = new MemberCheckApi(mOnHttpListener, this);
        HttpManager.getInstance().postAction(api);
    }



    HttpListener<ApplyTopTenInfo> mGetListener = new HttpListener<ApplyTopTenInfo>() {
        @Override
        public void onNext(ApplyTopTenInfo obj) {
            // getListener is used without a check, so setListener must be called before a
            // registration answer arrives.
            getListener.RegistHrttSuccess(obj);
        }

        @Override
        public void onError(Throwable e) {

        }
    };

    /**
     * Takes no parameters, and the result comes back through mGetListener rather than the base
     * listener.
     */
    public void registerHrttMember() {
        RegistHrttMembeCheckApi api = new RegistHrttMembeCheckApi(mGetListener, this);
        HttpManager.getInstance().postAction(api);
    }

    public void getTopHrtt() {
        GetTopHrttApi api = new GetTopHrttApi(onGetHrttHttpListener, rxObject);
        HttpManager.getInstance().postAction(api);
    }

    HttpListener<ApplyTopTenInfo> onGetHrttHttpListener = new HttpListener<ApplyTopTenInfo>() {
        @Override
        public void onNext(ApplyTopTenInfo obj) throws Exception {
            // Unlike mGetListener, this path allows a missing listener, in which case nothing is
            // reported.
            if (mIGetHrttListener != null) {
                mIGetHrttListener.onGetHrttSuccess(obj);

            }
        }

        @Override
        public void onError(Throwable e) {

        }
    };

    public interface GetListener {
        void RegistHrttSuccess(ApplyTopTenInfo info);
    }

    public interface IGetHrttListener {
        void onGetHrttSuccess(ApplyTopTenInfo info);
    }

}
