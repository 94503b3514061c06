/*
 * Posts this object, holding the Inform set through setInform, to inform_add.do, and the reply
 * wraps a String; GetReportListApi reads from the matching cause-list endpoint.
 */
package com.ixvetor.common.net.actionApi;

import com.ixvetor.common.beans.Inform;
import com.ixvetor.common.net.CommonApi;
import com.ixvetor.common.net.service.ActionService;
import com.ixvetor.libs.net.callback.HttpListener;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 举报资讯
 */

public class ReportApi extends CommonApi {
    /**
     * Null until setInform runs; nothing else assigns it.
     */
    private Inform inform;

    public ReportApi(HttpListener listener, Object tag) {
        super(listener, tag);
        isShowProgress();
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(ActionService.class).addInform(this);
    }

    public Inform getInform() {
        return inform;
    }

    public void setInform(Inform inform) {
        this.inform = inform;
    }
}
