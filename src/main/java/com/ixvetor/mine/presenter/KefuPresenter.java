/*
 * Loads customer-service message details for a user id through QueryMessageDetailListModel and
 * passes each loaded KefuMessage to KefuView.
 */
package com.ixvetor.mine.presenter;

import com.ixvetor.common.presenters.BasePresenter;
import com.ixvetor.mine.entities.KefuMessage;
import com.ixvetor.mine.models.QueryMessageDetailListModel;
import com.ixvetor.mine.view.KefuView;

public class KefuPresenter extends BasePresenter<KefuView, QueryMessageDetailListModel, KefuMessage> {
    /**
     * The view is taken as Object and handed straight to the base class. No model listener is
     * registered here.
     */
    public KefuPresenter(Object mDialogueView) {
        super(mDialogueView);
    }

    public void loadMessageDetails(String userId){
        model.queryMessageDetailList(userId);
    }


    @Override
    public void onResult(KefuMessage kefuMessage) {
        view.onMessageLoaded(kefuMessage);
    }
}
