/*
 * Fetches unread counts through GetNotReadCountModel and forwards each UnReadCount to UnReadView.
 * The view is passed in typed as Object.
 */
package com.ixvetor.mine.presenter;

import com.ixvetor.common.presenters.BasePresenter;
import com.ixvetor.mine.entities.UnReadCount;
import com.ixvetor.mine.models.GetNotReadCountModel;
import com.ixvetor.mine.view.UnReadView;

public class UnReadPresenter extends BasePresenter<UnReadView, GetNotReadCountModel, UnReadCount> {
    public UnReadPresenter(Object mainHomepageFragment) {
        super(mainHomepageFragment);
    }

    public void loadUnReadCount() {
        model.getUnReadInfo();
    }

    @Override
    public void onResult(UnReadCount unReadCount) {
        view.onUnReadLoaded(unReadCount);
    }
}
