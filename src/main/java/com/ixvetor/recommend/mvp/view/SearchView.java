/*
 * Implemented by the search screen: InfosOrMembersPresenter calls it with search results and with
 * add-vote results.
 */
package com.ixvetor.recommend.mvp.view;

import com.ixvetor.common.beans.VoteResultBean;
import com.ixvetor.recommend.beans.SeachItemBean;

public interface SearchView {
    void showSearchItem(SeachItemBean seachItemBean);

    void showVoteResult(VoteResultBean bean);
}
