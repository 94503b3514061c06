/*
 * Loads published items and changes their status through GetPersonPublishListModel for
 * PublishListView. A status change is moving an item up, deleting it or cancelling it. Lists
 * arrive through onResult, and each status change returns through its own OnDeleteListener
 * callback to the matching view method.
 */
package com.ixvetor.mine.presenter;

import com.ixvetor.common.presenters.BasePresenter;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.libs.net.NetManager;
import com.ixvetor.mine.entities.PersonPublishInfo;
import com.ixvetor.mine.models.GetPersonPublishListModel;
import com.ixvetor.mine.view.PublishListView;

import java.util.List;

public class PublishPresenter extends BasePresenter<PublishListView, GetPersonPublishListModel, List<PersonPublishInfo>>
        implements GetPersonPublishListModel.OnDeleteListener {
    public PublishPresenter(PublishListView view) {
        super(view);
        model.setDeleteListener(this);
    }

    public void loadMyPublish(String memberId) {
        // The request is skipped without a login, unlike loadPublishList, which always queries. A
        // skipped call produces no view callback.
        if (UserInfoStore.isLoggedIn(NetManager.application))
            model.getMyPublishList(memberId);
    }

    public void upCustomInfo(String customInfoId, int type) {
        // Each status request wraps only the custom info id in a new PersonPublishInfo. The type
        // is passed to the model separately.
        PersonPublishInfo bean = new PersonPublishInfo();
        bean.setCustomInfoId(customInfoId);
        model.upCustominfo(bean, type);
    }

    public void loadPublishList(String memberId, String mainType) {
        model.getPublishList(memberId, mainType);
    }

    public void deleteCustomInfo(String customInfoId) {
        PersonPublishInfo bean = new PersonPublishInfo();
        bean.setCustomInfoId(customInfoId);
        model.delCustominfo(bean);
    }

    public void cancelCustomInfo(String customInfoId) {
        PersonPublishInfo bean = new PersonPublishInfo();
        bean.setCustomInfoId(customInfoId);
        model.cancleCustominfo(bean);
    }

    @Override
    public void onResult(List<PersonPublishInfo> object) {
        view.onPublishListLoaded(object);
        // The view is updated before the base onResult runs.
        super.onResult(object);
    }

    @Override
    public void delSuccess(Object result) {
        view.onDeleteSuccess(result);
    }

    @Override
    public void upSuccess(String result) {
        view.onUpSuccess(result);

    }

    @Override
    public void cancleSuccess(String result) {
        view.onCancelSuccess(result);
    }
}
