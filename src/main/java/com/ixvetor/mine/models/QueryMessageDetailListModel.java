/*
 * Requests the message list for one service id. The id is wrapped in a new CsModelBean, which is
 * set on the api as its csModel before posting. The answer goes to the base class's
 * mOnHttpListener.
 */
package com.ixvetor.mine.models;

import com.ixvetor.common.models.BaseModel;
import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.actionapi.GetKefuMessageApi;

/**
 * 类  名： QueryMessageDetailListModel
 */
public class QueryMessageDetailListModel extends BaseModel {
    public QueryMessageDetailListModel(Object rxObject, HttpListener httpListener, OnResultListener callback) {
        super(rxObject, httpListener, callback);
    }

    public void queryMessageDetailList(String serviceId) {
        GetKefuMessageApi getKefuMessageApi = new GetKefuMessageApi(
                mOnHttpListener, rxObject);
        // The id travels inside the nested bean, not as a top-level field of the api.
        GetKefuMessageApi.CsModelBean bean = new GetKefuMessageApi.CsModelBean();
        bean.setServiceId(serviceId);

        getKefuMessageApi.setCsModel(bean);
        HttpManager.getInstance().postAction(getKefuMessageApi);
    }
}
