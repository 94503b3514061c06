/*
 * Fetches account data and updates an award setting, posting each action through HttpManager under
 * rxObject. getMemberAccount reports through the constructor's listener. settingAward reports
 * through mListener to the GetListener set with setListener. Both of that listener's branches call
 * GetListener, with the returned string on success and null on error.
 */
package com.ixvetor.mine.models;

import com.ixvetor.common.models.BaseModel;
import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.actionapi.GetMemberAccountApi;
import com.ixvetor.mine.net.actionapi.SettingAwardApi;

public class GetMemberAccountModel extends BaseModel {


    public GetMemberAccountModel(Object objectForSubscription, HttpListener mOnHttpListener, OnResultListener onResultListener) {
        super(objectForSubscription, mOnHttpListener, onResultListener);
    }
    /**
     * Takes no parameters. The account data and any error go straight to the constructor's
     * HttpListener.
     */
    public void getMemberAccount() {
        GetMemberAccountApi handler = new GetMemberAccountApi(mOnHttpListener, rxObject);
        HttpManager.getInstance().postAction(handler);
    }




    /**
     * The awardState string is sent as given, and the outcome returns through mListener rather
     * than the constructor listener.
     */
    public void settingAward(String awardState) {
        SettingAwardApi handler=new SettingAwardApi(mListener,rxObject);
        handler.setAwardState(awardState);
        HttpManager.getInstance().postAction(handler);
    }

    /**
     * The callback name says image upload, but here it receives the settingAward response string,
     * or null after an error.
     */
    public interface GetListener{
        void uploadImageSuccess(String url);
    }
    private GetListener getListener;
    public void setListener(GetListener getListener) {
        this.getListener = getListener;
    }
    /**
     * Neither branch checks getListener for null, so setListener must be called before
     * settingAward's response arrives.
     */
    HttpListener<String> mListener = new HttpListener<String>() {
        @Override
        public void onError(Throwable e) {
            // null: the server did not save the new state
            getListener.uploadImageSuccess(null);
        }

        @Override
        public void onNext(String url) {
            getListener.uploadImageSuccess(url);
        }
    };



}
