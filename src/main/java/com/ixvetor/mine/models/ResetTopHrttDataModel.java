/*
 * Resets one top entry on the server. reset puts the given id on a new ResetTopHrttDataApi as its
 * top id and posts it, and the result goes to the base class's mOnHttpListener.
 */
package com.ixvetor.mine.models;

import com.ixvetor.common.models.BaseModel;
import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.actionapi.ResetTopHrttDataApi;

/**
 * 类  名： ResetTopHrttDataModel
 */
public class ResetTopHrttDataModel extends BaseModel {
    public ResetTopHrttDataModel(Object rxObject, HttpListener httpListener, OnResultListener callback) {
        super(rxObject, httpListener, callback);
    }

    public void reset(String id) {
        ResetTopHrttDataApi api = new ResetTopHrttDataApi(mOnHttpListener, rxObject);
        api.setTopHrttId(id);
        HttpManager.getInstance().postAction(api);
    }
}
