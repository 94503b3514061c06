/*
 * Builds and posts three requests: deleting a Custominfo, loading the list of report reasons and
 * submitting a report. The two result listeners are optional and set through setters. Each inner
 * HttpListener checks its listener for null and silently drops the result when none is set. Errors
 * are forwarded only when the constructor's listener is non-null.
 */
package com.ixvetor.common.models;

import com.ixvetor.common.beans.Custominfo;
import com.ixvetor.common.beans.Inform;
import com.ixvetor.common.beans.Report;
import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.common.net.actionApi.DelCustominfoApi;
import com.ixvetor.common.net.actionApi.GetReportListApi;
import com.ixvetor.common.net.actionApi.ReportApi;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;

import java.util.List;

/**
 * Each request returns its result through its own listener; only delCustomInfo's result goes to
 * the constructor's HttpListener, which also receives the errors of the other requests.
 */
public class WebViewBizModel extends BaseModel {

    /**
     * Receives the string result of report; may be null, in which case that result is ignored.
     */
    private IGetReportListner reportLis;
    /**
     * Receives the parsed Report list from getReportList; may be null, in which case the list is
     * ignored.
     */
    private IGetReportLisListner getReportListLis;

    public interface IGetReportListner {
        void reportSuccss(String string);
    }

    public interface IGetReportLisListner {
        void getReportListSuccss(List<Report> list);
    }


    public WebViewBizModel(Object rxObject, HttpListener onHttpListener, OnResultListener onResultListener) {
        super(rxObject, onHttpListener, onResultListener);
    }

    /**
     * 删除cusinfo
     */
    public void delCustomInfo(Custominfo custominfo) {
        DelCustominfoApi delCustominfoApi = new DelCustominfoApi(mOnHttpListener, rxObject);
        delCustominfoApi.setCustominfo(custominfo);
        HttpManager.getInstance().postAction(delCustominfoApi);
    }

    /**
     * 获取举报原因的列表
     */
    public void getReportList() {
        // Uses OnReportListHttpLis, so the list reaches getReportListLis rather than the
        // constructor's listener.
        GetReportListApi getReportListApi = new GetReportListApi(OnReportListHttpLis, rxObject);
        HttpManager.getInstance().postAction(getReportListApi);
    }

    /**
     * 举报
     *
     * @param informTargetType 举报目标的类型
     * @param informRelId      举报目标的id
     * @param informCauseType  举报原因的id
     * @param informDescribe   举报描述
     */
    public void report(String informTargetType, String informRelId, String informCauseType, String informDescribe) {
        // The four strings go into the Inform as given, with no checks here, so empty or null
        // values are sent as they are.
        Inform inform = new Inform();
        ReportApi reportApi = new ReportApi(OnReportHttpLis, rxObject);
        inform.setInformTargetType(informTargetType);
        inform.setInformCauseType(informCauseType);
        inform.setInformDescribe(informDescribe);
        inform.setInformRelId(informRelId);
        // The Inform is attached after all four setters run, and only then is the request posted.
        reportApi.setInform(inform);
        HttpManager.getInstance().postAction(reportApi);
    }

    HttpListener<String> OnReportHttpLis = new HttpListener<String>() {
        @Override
        public void onNext(String s) throws Exception {
            // Without a registered IGetReportListner, a successful report produces no callback at
            // all.
            if (reportLis != null) {
                reportLis.reportSuccss(s);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Errors are forwarded only when a constructor listener exists; otherwise they are
            // dropped.
            if (mOnHttpListener != null) {
                mOnHttpListener.onError(e);
            }
        }
    };

    HttpListener<List<Report>> OnReportListHttpLis = new HttpListener<List<Report>>() {
        @Override
        public void onNext(List<Report> list) throws Exception {
            // The list is forwarded only when a listener has been set through setGetReportListLis.
            if (getReportListLis != null) {
                getReportListLis.getReportListSuccss(list);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (mOnHttpListener != null) {
                mOnHttpListener.onError(e);
            }
        }
    };

    public void setGetReportListLis(IGetReportLisListner getReportListLis) {
        this.getReportListLis = getReportListLis;
    }

    public void setReportLis(IGetReportListner reportLis) {
        this.reportLis = reportLis;
    }

}
