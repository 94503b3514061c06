/*
 * Presenter that turns view requests into WebViewBizModel calls: deleting a custom info item,
 * submitting a report, and loading the report list. Delete responses come back through the generic
 * onResult. List and submit results arrive through the two model listener interfaces registered in
 * the constructor, and each is forwarded to the matching ReportView method.
 */
package com.ixvetor.common.presenters;

import com.ixvetor.common.beans.Custominfo;
import com.ixvetor.common.beans.Report;
import com.ixvetor.common.callback.ReportView;
import com.ixvetor.common.models.WebViewBizModel;

import java.util.List;

public class ReportPresenter extends BasePresenter<ReportView, WebViewBizModel, String> implements WebViewBizModel.IGetReportLisListner, WebViewBizModel.IGetReportListner {
    public ReportPresenter(Object owner) {
        super(owner);
        model.setGetReportListLis(this);
        model.setReportLis(this);
    }

    /**
     * Generic results here are delete responses.
     */
    @Override
    public void onResult(String result) {
        //删除自定义消息
        notifyDeleted(result);
    }

    public void deleteCustomInfo(String customInfoId) {
        // Only the id is set on the request object; the other Custominfo fields stay at their
        // defaults.
        Custominfo custominfo = new Custominfo();
        custominfo.setCustomInfoId(customInfoId);
        model.delCustomInfo(custominfo);
    }

    public void submitReport(String referenceId, String referenceName,String referenceBizType, String content) {
        model.report(referenceId, referenceName,referenceBizType, content);
    }

    public void loadReportList() {
        model.getReportList();
    }


    public void notifyDeleted(String result){
        view.onDeleted(result);
    }

    @Override
    public void getReportListSuccss(List<Report> resultBeen) {
        view.onReportList( resultBeen);
    }

    @Override
    public void reportSuccss(String s) {
        view.onReported(s);
    }
}
