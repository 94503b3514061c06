/*
 * Loads and submits application data for a top-ten listing and uploads the images that go with it,
 * each step posted as an action through HttpManager under rxObject. getTopHrtt fetches the current
 * ApplyTopTenInfo and hands it to the status listener. uploadImages sends local files and hands
 * the returned URL list to the UploadListener. submitData posts the filled-in info together with
 * its image list, and its result goes to the constructor's listener. The inner listeners forward
 * errors to the constructor's listener when it is set, and they skip a result whose callback has
 * not been registered.
 */
package com.ixvetor.mine.models;

import com.ixvetor.common.models.BaseModel;
import com.ixvetor.common.net.UploadFilesApi;
import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.entities.ApplyTopTenInfo;
import com.ixvetor.mine.net.actionapi.AddTopHrttInformationApi;
import com.ixvetor.mine.net.actionapi.GetTopHrttApi;

import java.util.ArrayList;
import java.util.List;

public class AddTopHrttInfoModel extends BaseModel {


    public AddTopHrttInfoModel( Object objectForSubscription, HttpListener mOnHttpListener, OnResultListener onResultListener) {
        super( objectForSubscription, mOnHttpListener, onResultListener);
    }



    /**
     * The response comes back on mHrttStatusListener rather than the constructor listener, so
     * callers must register IGetTopHrttStatusListner to receive the fetched info.
     */
    public void getTopHrtt() {
        GetTopHrttApi handler = new GetTopHrttApi(mHrttStatusListener, rxObject);
        HttpManager.getInstance().postAction(handler);
    }

    private IGetTopHrttStatusListner mIGetTopHrttStatusListner;
    public void setGetTopHrttListener(IGetTopHrttStatusListner listener){
        this.mIGetTopHrttStatusListner=listener;
    }
    public interface IGetTopHrttStatusListner {
        void onGetTopHrttStatus(ApplyTopTenInfo bean);
    }


    /**
     * Each callback is guarded, so a missing constructor listener or status listener silently
     * drops the event instead of throwing.
     */
    HttpListener<ApplyTopTenInfo> mHrttStatusListener = new HttpListener<ApplyTopTenInfo>() {
        @Override
        public void onError(Throwable e) {
            if (mOnHttpListener != null) {
                mOnHttpListener.onError(e);
            }
        }

        @Override
        public void onNext(ApplyTopTenInfo topTenInfo) {
            if (mIGetTopHrttStatusListner != null) {
                mIGetTopHrttStatusListner.onGetTopHrttStatus(topTenInfo);
            }
        }
    };


    /**
     * The image list sent with the request is read back from topTenInfo via getTopHrttAuidtImg, so
     * the URLs from uploadImages must be stored into topTenInfo before this call. The id argument
     * is not read.
     */
    public void submitData(ApplyTopTenInfo topTenInfo, String id) {
        AddTopHrttInformationApi handler=new AddTopHrttInformationApi(mOnHttpListener,rxObject);
        handler.setTopHrttAudit(topTenInfo);
        handler.setTopHrttAuidtImg(topTenInfo.getTopHrttAuidtImg());
        HttpManager.getInstance().postAction(handler);
    }

    /**
     * files and types are set as two separate lists, and the handler receives both lists as given.
     */
    public void uploadImages( List<String> images,List<String> id) {
        UploadFilesApi handler=new UploadFilesApi(mListener,rxObject);
        handler.setFiles(images);
        handler.setTypes(id);
        HttpManager.getInstance().postAction(handler);
    }

    public interface UploadListener {
        void uploadImageSuccess(List<String> url);
    }
    private UploadListener mUploadListener;
    public void setUploadListener(UploadListener listener){
        this.mUploadListener=listener;
    }
    /**
     * On success the ArrayList of strings from the server is handed over as is, and it is dropped
     * if no UploadListener has been set.
     */
    HttpListener<ArrayList<String>> mListener = new HttpListener<ArrayList<String>>() {
        @Override
        public void onError(Throwable e) {
            if (mOnHttpListener != null) {
                mOnHttpListener.onError(e);
            }
        }

        @Override
        public void onNext(ArrayList<String> strings) {
            if (mUploadListener!=null){
                mUploadListener.uploadImageSuccess(strings);
            }
        }
    };





}
