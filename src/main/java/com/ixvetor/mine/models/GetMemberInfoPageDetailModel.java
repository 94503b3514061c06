/*
 * Loads a member's profile detail, counts of their custom info, and whether given custom info ids
 * exist, posting each action through HttpManager under rxObject. The profile detail goes to the
 * constructor's listener. The count goes through mListener to GetListener, and the existence check
 * goes through its own listener to IOnIsExistCustomInfo. Both inner listeners have empty onError
 * bodies, so those two requests report nothing on failure.
 */
package com.ixvetor.mine.models;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.models.BaseModel;
import com.ixvetor.common.net.actionApi.IsExistCustomInfoApi;
import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.entities.CustomInfoCount;
import com.ixvetor.mine.net.actionapi.GetCustomInfoCountApi;
import com.ixvetor.mine.net.actionapi.GetMemberInfoPageDetailApi;

public class GetMemberInfoPageDetailModel extends BaseModel {
    public GetMemberInfoPageDetailModel( Object objectForSubscription, HttpListener mOnHttpListener, OnResultListener onResultListener) {
        super( objectForSubscription, mOnHttpListener, onResultListener);
    }


    /**
     * The count arrives through mListener, so setListener must have been called first because
     * mListener does not null-check.
     */
    public void getCustomInfoCount() {
        GetCustomInfoCountApi handler=new GetCustomInfoCountApi(mListener,rxObject);
        HttpManager.getInstance().postAction(handler);
    }


    /**
     * The MemberInfo bean is attached as the request body, and the detail and any error go to the
     * constructor's HttpListener.
     */
    public void getMemberInfoPageDetail(MemberInfo bean) {
        GetMemberInfoPageDetailApi handler=new GetMemberInfoPageDetailApi(mOnHttpListener,rxObject);
        handler.setMember(bean);
        HttpManager.getInstance().postAction(handler);
    }

    public interface IOnIsExistCustomInfo{
        void onIsExistCustomInfo(String bean);
    }
    private IOnIsExistCustomInfo mIOnIsExistCustomInfo;
    public void setIOnIsExistCustomInfo(IOnIsExistCustomInfo listener) {
        this.mIOnIsExistCustomInfo = listener;
    }

    /**
     * customInfoIds is one string passed through unchanged, and the server's String answer is
     * forwarded to IOnIsExistCustomInfo.
     */
    public void isExistCustomInfo(String customInfoIds) {
        IsExistCustomInfoApi api=new IsExistCustomInfoApi(mOnIsExistCustominfoHttpListener,rxObject);
        api.setCustomInfoIds(customInfoIds);
        HttpManager.getInstance().postAction(api);
    }

    /**
     * Success is skipped when no IOnIsExistCustomInfo is set, and errors are ignored.
     */
    HttpListener<String> mOnIsExistCustominfoHttpListener=new HttpListener<String>() {
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(String bean) throws Exception {
            if (mIOnIsExistCustomInfo!=null){
                mIOnIsExistCustomInfo.onIsExistCustomInfo(bean);
            }
        }
    };


    public interface GetListener{
        void getCustomInfoCountSuccess(CustomInfoCount bean);

    }

    private GetListener getListener;

    public void setListener(GetListener getListener) {
        this.getListener = getListener;
    }


    HttpListener<CustomInfoCount> mListener = new HttpListener<CustomInfoCount>() {
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(CustomInfoCount memberInfo) {
            // Called without a null check, unlike the other listener here, so a count response
            // with no GetListener set throws.
            getListener.getCustomInfoCountSuccess(memberInfo);
        }
    };
}
