/*
 * Screen callbacks for RcmListPresenter: one method for each kind of successful response, from the
 * recommendation list through read counts to vote changes. A no-argument showError covers every
 * failure the presenter reports.
 */
package com.ixvetor.recommend.mvp.view;

import com.ixvetor.common.beans.VoteResultBean;
import com.ixvetor.recommend.beans.RcmItemBean;
import com.ixvetor.recommend.beans.SubjectBean;

/**
 * 信息列表 UI 接口，IView - RcmListView
 */
public interface RcmListView {
    void showRcmItem(RcmItemBean bean);

    void showSubject(SubjectBean subjectBean);

    void showHits(String hits);

    void showVoteSuccess(VoteResultBean bean);

    void showCancelSuccess(VoteResultBean bean);

    void showError();
}
