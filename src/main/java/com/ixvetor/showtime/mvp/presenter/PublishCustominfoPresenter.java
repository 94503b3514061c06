/*
 * Drives publishing a custom info Article: uploading images, fetching an upload sign, member info
 * and an hrtt id, registering an hrtt entry, and saving or updating the article. Each request
 * method just calls one AddCustominfoModel method. The model replies through the listeners wired
 * in the constructor or the base onResult/onError, and each reply is forwarded to a
 * PublishCustominfoView method. No state is kept between calls, so call order is left to the view.
 */
package com.ixvetor.showtime.mvp.presenter;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.presenters.BasePresenter;
import com.ixvetor.showtime.mvp.models.AddCustominfoModel;
import com.ixvetor.showtime.mvp.view.PublishCustominfoView;
import com.lib.greendao.entitys.Article;

import java.util.List;

public class PublishCustominfoPresenter extends BasePresenter<PublishCustominfoView,AddCustominfoModel,String>
        implements AddCustominfoModel.IGetHrttListener,AddCustominfoModel.IUploadImgListener, AddCustominfoModel.IGetMemberListener, AddCustominfoModel.OnRegistHrttListener, AddCustominfoModel.OnGetUploadSign {

    /**
     * Wires this presenter as all five model listeners. This must happen before any request method
     * is used, or replies from the model would have no listener.
     */
    public PublishCustominfoPresenter(Object view) {
        super(view);
        model.setIUploadImgListener(this);
        model.setOnRegistHrttListener(this);
        model.setGetHrttListener(this);
        model.setGetMemberListener(this);
        model.setOnGetUploadSignHttpListener(this);
    }

    @Override
    public void OnFinishUpload(List<String> imgUrls) {
        view.showUploadedImages(imgUrls);
    }

    @Override
    public void OnGetMember(MemberInfo memberInfo) {
        view.showMemberInfo(memberInfo);
    }

    @Override
    public void onRegistHrttSuccess(String hrttId) {
        view.showRegistHrtt(hrttId);
    }

    /**
     * Creates a new entry through model.addCustomInfo. editCustomInfo below calls updateCustomInfo
     * instead. Both pass updateType through unchanged.
     */
    public void saveCustomInfo(Article article,String updateType){
        model.addCustomInfo(article,updateType);
    }

    @Override
    public void onResult(String result) {
        view.showMessage(result);
    }

    @Override
    public void onError(Throwable throwable) {
        // Only the message is logged, and the view gets no error details.
        com.socks.library.KLog.a("onFailure:" + throwable.getMessage());
        view.showError();
    }

    /**
     * The two lists are forwarded as given. Uploaded URLs come back through OnFinishUpload.
     */
    public void uploadImages(List<String> filePaths,List<String> bases){
        model.uploadImage(filePaths,bases);
    }

    public void requestRegistHrtt(){
        model.registHrtt();
    }

    public void editCustomInfo(Article article,String updateType){
        model.updateCustomInfo(article,updateType);
    }

    public void checkTopHrttEntry(){
        model.checkIsEnterTopHrtt();
    }

    public void requestMemberInfo(){
        model.getMemberInfo();
    }

    public void requestUploadSign(){
        model.getUploadSign();
    }


    @Override
    public void onGetHrttSuccess(String hrttId) {
        view.showHrttId(hrttId);
    }

    @Override
    public void getSignSuccess(String sign) {
        view.showUploadSign(sign);
    }
}
