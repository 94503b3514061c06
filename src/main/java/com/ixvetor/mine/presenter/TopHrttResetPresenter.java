package com.ixvetor.mine.presenter;

import com.ixvetor.common.presenters.BasePresenter;
import com.ixvetor.mine.view.RefreshableView;
import com.ixvetor.mine.models.ResetTopHrttDataModel;

/**
 * 重新编辑Presenter
 */
public class TopHrttResetPresenter extends BasePresenter<RefreshableView, ResetTopHrttDataModel, String> {
    public TopHrttResetPresenter(Object o) {
        super(o);
    }

    /**
     * The text itself is never shown.
     */
    @Override
    public void onResult(String o) {
        onResetSuccess(o);
    }


    public void resetTopHrttData(String id) {
        model.reset(id);
    }

    /**
     * The view must implement RefreshableView or this call throws.
     */
    public void onResetSuccess(String msg) {
        view.onRefresh();

    }
}
