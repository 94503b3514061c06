/*
 * Mediates between AddCustominfoView and AddCustominfoModel for loading a custom info entry and
 * obtaining a new id. Callers start requests with loadCustomInfo or loadCustomId. The model
 * answers through the three listener interfaces this presenter implements, and each callback
 * forwards its result to the matching view method. The model and view fields come from
 * BasePresenter.
 */
package com.ixvetor.showtime.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.common.presenters.BasePresenter;
import com.ixvetor.showtime.bean.GetCustomInfoBean;
import com.ixvetor.showtime.mvp.models.AddCustominfoModel;
import com.ixvetor.showtime.mvp.view.AddCustominfoView;

public class AddCustominfoPresenter extends BasePresenter<AddCustominfoView,AddCustominfoModel,String> implements AddCustominfoModel.IOnGetCustomInfoId,AddCustominfoModel.OnClickUploadVideoLis
        , AddCustominfoModel.onGetCustomInfoLis {
    /**
     * Registers this presenter as the model's three listeners. It uses the inherited model right
     * after super(view), so it relies on the base constructor having created it.
     */
    public AddCustominfoPresenter(Object view) {
        super(view);
        model.setOnGetCustomInfoLis(this);
        model.setOnClickUploadVideoLis(this);
        model.setIOnGetCustomInfoId(this);
    }

    /**
     * Asynchronous. The result reaches the view only through onGetCustomInfoSuccess.
     */
    public void loadCustomInfo(String customInfoId){
        model.getCustominfo(customInfoId);
    }

    @Override
    public void onGetCustomInfoSuccess(GetCustomInfoBean bean) {
        view.showCustomInfo(bean);
    }

    @Override
    public void onUploadVideoSuccess(String path) {
        view.showUploadVideo(path);
    }

    /**
     * Expects a JSON object string. For example, {"customInfoId":"42"} yields "42". If the key is
     * absent, customId stays null, and the view still receives that null.
     */
    @Override
    public void onGetCustomIdSuccess(String info) {
        String customId = null;
        JSONObject jsonObject = JSON.parseObject(info);
        if (jsonObject.containsKey("customInfoId")) {
            customId = jsonObject.getString("customInfoId");
        }
        view.showCustomId(customId);
    }

    /**
     * The reply arrives in onGetCustomIdSuccess, which extracts the id before calling the view.
     */
    public void loadCustomId(){
        model.getCustomId();
    }
}
