/*
 * Clears messages by type and deletes single messages through ClearMessageModel. Whatever reaches
 * onResult is reported to MessageView as a clear, and deletions arrive through delInfoSuccess.
 */
package com.ixvetor.mine.presenter;

import com.ixvetor.common.presenters.BasePresenter;
import com.ixvetor.mine.models.ClearMessageModel;
import com.ixvetor.mine.view.MessageView;

public class MessageClearPresenter extends BasePresenter<MessageView, ClearMessageModel, Object> implements ClearMessageModel.OnDeleteInfoCommentListener {

    public MessageClearPresenter(MessageView view) {
        super(view);
        // Only the delete listener is registered here; the clear path is reported through the
        // onResult override.
        model.setDeleteInfoCommentListener(this);
    }

    @Override
    public void delInfoSuccess(Object object) {
        view.onDeleteSuccess(object);
    }

    @Override
    public void onResult(Object result) {
        view.onClearSuccess(result);
        super.onResult(result);
    }

    public void clearMessages(String type) {
        model.clearMessage(type);
    }

    public void deleteMessage(String id) {
        model.deleteMessage(id);
    }
}
