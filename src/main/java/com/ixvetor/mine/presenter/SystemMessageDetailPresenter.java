/*
 * Fetches one system message by id and deletes system messages through GetSingleMsgModel. The
 * detail and the deletion are reported to SystemMessageDetailView.
 */
package com.ixvetor.mine.presenter;

import com.ixvetor.common.presenters.BasePresenter;
import com.ixvetor.mine.entities.SystemMessageDetail;
import com.ixvetor.mine.models.GetSingleMsgModel;
import com.ixvetor.mine.view.SystemMessageDetailView;

public class SystemMessageDetailPresenter
        extends BasePresenter<SystemMessageDetailView, GetSingleMsgModel, SystemMessageDetail>
        implements GetSingleMsgModel.OnDeleteInfoListener {
    public SystemMessageDetailPresenter(SystemMessageDetailView view) {
        super(view);
        model.setDeleteInfoListener(this);
    }

    public void loadSingleMsg(String memberMsgId) {
        model.getSingleMsg(memberMsgId);
    }

    public void deleteSystemMessage(String id) {
        model.deleteSystemMessage(id);
    }

    @Override
    public void delInfoSuccess(Object result) {
        // The delete result object is dropped, so the view learns only that the deletion
        // succeeded.
        view.onDeleted();
    }

    @Override
    public void onResult(SystemMessageDetail object) {
        // The base onResult runs before the view receives the detail.
        super.onResult(object);
        view.onDetailLoaded(object);
    }
}
