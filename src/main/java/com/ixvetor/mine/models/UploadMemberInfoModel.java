/*
 * Updates a member's profile. updataImageUrl uploads local files and passes the returned strings
 * to the GetListener, and updataInfo sends a MemberInfo together with a head image string. The
 * upload answers through mListener, which also passes errors on, while updataInfo answers through
 * the base class's mOnHttpListener. Every call builds a fresh api and posts it through the
 * HttpManager singleton.
 */
package com.ixvetor.mine.models;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.models.BaseModel;
import com.ixvetor.common.net.UploadFilesApi;
import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.actionapi.UploadInfoApi;

import java.util.List;

/**
 * 类  名： UploadMemberInfoModel
 */

public class UploadMemberInfoModel extends BaseModel {
    public UploadMemberInfoModel(Object rxObject, HttpListener httpListener, OnResultListener callback) {
        super(rxObject, httpListener, callback);
    }

    private GetListener getListener;

    public void setListener(GetListener listener) {
        getListener = listener;
    }

    /**
     * Paths and types go on the api as two separate lists. Unlike the matching upload in the
     * background-image model, failures here reach the base listener instead of stopping at
     * mListener.
     */
    public void updataImageUrl(List<String> filePaths, List<String> fileTypes) {
        UploadFilesApi getMemberImageList = new UploadFilesApi(
                mListener, this.rxObject);
        getMemberImageList.setFiles(filePaths);
        getMemberImageList.setTypes(fileTypes);
        HttpManager.getInstance().postAction(getMemberImageList);
    }

    /**
     * There is no null check on getListener, so setListener must come before the upload answers.
     * Errors go on to the shared base listener.
     */
    HttpListener<List<String>> mListener = new HttpListener<List<String>>() {
        @Override
        public void onNext(List<String> obj) {
            getListener.uploadImageSuccess(obj);
        }

        @Override
        public void onError(Throwable e) {
            mOnHttpListener.onError(e);
        }
    };

    /**
     * The head image is set as its own field on the api, next to the whole memberInfo bean passed
     * in by the caller.
     */
    public void updataInfo(MemberInfo memberInfo, String headImg) {
        UploadInfoApi memberInfoApi = new UploadInfoApi(
                mOnHttpListener, this.rxObject);
        memberInfoApi.setMemberHeadImg(headImg);
        memberInfoApi.setMember(memberInfo);
        HttpManager.getInstance().postAction(memberInfoApi);
    }


    /**
     * This interface gets only the upload result, and results from updataInfo never come through
     * it.
     */
    public interface GetListener {
        void uploadImageSuccess(List<String> info);
    }
}
