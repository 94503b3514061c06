/*
 * Marks all system messages read, or clears them, through ClearSystemMessageModel. Results
 * reaching onResult are reported to SystemMessageListView as clears, and read results come through
 * setAllReadSuccess.
 */
package com.ixvetor.mine.presenter;

import com.ixvetor.common.presenters.BasePresenter;
import com.ixvetor.mine.models.ClearSystemMessageModel;
import com.ixvetor.mine.view.SystemMessageListView;

public class SystemMessageClearPresenter
        extends BasePresenter<SystemMessageListView, ClearSystemMessageModel, Object>
        implements ClearSystemMessageModel.OnDeleteInfoListener {
    public SystemMessageClearPresenter(SystemMessageListView view) {
        super(view);
        model.setDeleteInfoListener(this);
    }

    @Override
    public void onResult(Object result) {
        // The view is told first, then the base onResult runs.
        view.onClearSuccess(result);
        super.onResult(result);
    }

    @Override
    public void setAllReadSuccess(Object object) {
        view.onReadSuccess(object);
    }

    public void markAllRead() {
        model.setAllRead();
    }

    public void clearSystemMessages() {
        model.clearSystemMessage();
    }
}
