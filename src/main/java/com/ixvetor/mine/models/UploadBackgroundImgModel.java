/*
 * Changes a member's background image in two separate requests. updataImage uploads local files
 * and passes the returned strings to the GetListener. updataBgImageUrl sends one image url as the
 * member's background and answers through the base class's mOnHttpListener. The two steps are not
 * chained here, so the caller decides which url to send.
 */
package com.ixvetor.mine.models;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.models.BaseModel;
import com.ixvetor.common.net.UploadFilesApi;
import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.actionapi.UploadBgImgApi;

import java.util.List;

/**
 * 类  名： UploadBackgroundImgModel
 */

public class UploadBackgroundImgModel extends BaseModel {

    public UploadBackgroundImgModel(Object rxObject, HttpListener httpListener,
                                    OnResultListener callback) {
        super(rxObject, httpListener, callback);
    }

    private GetListener getListener;

    public void setListener(GetListener listener) {
        getListener = listener;
    }

    /**
     * Paths and types go on the api as two separate lists, and the answer goes to mListener, not
     * the base listener.
     */
    public void updataImage(List<String> filePaths, List<String> fileTypes) {
        UploadFilesApi getMemberImageList = new UploadFilesApi(
                mListener, this.rxObject);
        getMemberImageList.setFiles(filePaths);
        getMemberImageList.setTypes(fileTypes);
        HttpManager.getInstance().postAction(getMemberImageList);
    }

    HttpListener<List<String>> mListener = new HttpListener<List<String>>() {
        @Override
        public void onNext(List<String> obj) {
            // getListener is used without a check, so setListener must be called before an upload
            // answer arrives.
            getListener.uploadImageSuccess(obj);
        }

        @Override
        public void onError(Throwable e) {

        }
    };

    public void updataBgImageUrl(String bgImgUrl) {
        UploadBgImgApi memberInfoApi = new UploadBgImgApi(
                mOnHttpListener, this.rxObject);
        // The bean is created new on each call, so nothing from an earlier request carries over
        // into this one.
        MemberInfo memberInfo = new MemberInfo();
        //这里只增加上行参数背景图
        memberInfo.setMemberBackgroundImg(bgImgUrl);
        memberInfoApi.setMember(memberInfo);
        HttpManager.getInstance().postAction(memberInfoApi);
    }

    public interface GetListener {
        void uploadImageSuccess(List<String> info);
    }

}
