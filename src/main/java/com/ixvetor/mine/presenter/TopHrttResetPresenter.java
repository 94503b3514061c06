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
        ((ResetTopHrttDataModel) model).reset(id);
    }

    /**
     * The view must implement RefreshableView or this cast throws.
     */
    public void onResetSuccess(String msg) {
        RefreshableView refreshableView = (RefreshableView) view;
        refreshableView.onRefresh();

    }
}
