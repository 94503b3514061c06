/*
 * Loads a member's collected items and cancels a collection through GetCollectListModel for
 * CollectView. List results arrive through onResult, and cancellations arrive through
 * onCancleCollectSuccesss.
 */
package com.ixvetor.mine.presenter;

import com.ixvetor.common.beans.MemberMark;
import com.ixvetor.common.presenters.BasePresenter;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.libs.net.NetManager;
import com.ixvetor.mine.entities.CollectInfo;
import com.ixvetor.mine.models.GetCollectListModel;
import com.ixvetor.mine.view.CollectView;

import java.util.List;

public class CollectPresenter extends BasePresenter<CollectView, GetCollectListModel, List<CollectInfo>> implements GetCollectListModel.ICancleCollect {
    public CollectPresenter(CollectView view) {
        super(view);
        model.setICancleCollectLisen(this);
    }

    public void loadCollectList(String memberId) {
        // Without a login the request is skipped entirely and the view gets no callback, so the
        // view must not wait for one.
        if (UserInfoStore.isLoggedIn(NetManager.application))
            model.getCollectList(memberId);
    }

    public void cancelCollect(String collectId) {
        // The cancel request sends a MemberMark whose only field set here is the collect id.
        MemberMark bean=new MemberMark();
        bean.setMembermarkBusId(collectId);
        model.delMembermark(bean);
    }

    @Override
    public void onResult(List<CollectInfo> object) {
        view.onCollectListLoaded(object);
        // The view is updated before the base onResult runs.
        super.onResult(object);
    }

    @Override
    public void onCancleCollectSuccesss() {
        view.onCollectCancelled();
    }
}
