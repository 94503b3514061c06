/*
 * Builds the request for one customer-service conversation's detail list. The caller wraps the
 * conversation id in a CsModelBean and sets it as csModel, then getFlowable posts this object to
 * MemberApi.queryDialogueDetailList for a BaseResultBean<KefuMessage>.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class GetKefuMessageApi extends CommonApi {
//        客服服务详情列表

    /**
     * csModel    O    CsModel    客户服务对象    Y    Y
     * CsModel
     * 属性    参数    状态    类型    描述
     * serviceId    O    string    会话ID
     */
    private CsModelBean csModel;


    public GetKefuMessageApi(HttpListener baseCallBack, Object o) {
        super(baseCallBack, o);
        setShowProgress(true);
    }

    public CsModelBean getCsModel() {
        return csModel;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).queryDialogueDetailList(this);
    }

    public void setCsModel(CsModelBean csModel) {
        this.csModel = csModel;
    }

    /**
     * A static nested holder, so serviceId travels inside csModel instead of at the top of the
     * body. It can be created without an outer instance.
     */
    public static class CsModelBean {
        private String serviceId;

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }
    }
}
