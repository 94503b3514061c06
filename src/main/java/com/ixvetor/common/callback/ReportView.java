/*
 * View callbacks for report results: a deletion, a loaded report list, and a submitted report.
 */
package com.ixvetor.common.callback;

import com.ixvetor.common.beans.Report;

import java.util.List;

public interface ReportView {
    void onDeleted(String data);
    void onReportList(List<Report> resultBeen);
    void onReported(String data);
}
