/*
 * Follows and unfollows a member for FollowView through AddFocusModel. Follow results come back
 * through onResult, and unfollow results come back through cancleFocusSuccess.
 */
package com.ixvetor.mine.presenter;

import com.ixvetor.common.presenters.BasePresenter;
import com.ixvetor.mine.entities.MemberfollowIdBean;
import com.ixvetor.mine.models.AddFocusModel;
import com.ixvetor.mine.view.FollowView;

public class FollowPresenter extends BasePresenter<FollowView, AddFocusModel, String> implements AddFocusModel.GetListener {

    public FollowPresenter(FollowView view) {
        super(view);
        model.setListener(this);
    }

    @Override
    public void onResult(String result) {
        // Follow results go through onFollowedState, which tells the view before it calls the base
        // onResult.
        onFollowedState(result);
    }

    public void addFollow(String memberId) {
        // Both requests wrap the target id as relMemberId in a fresh MemberfollowIdBean.
        MemberfollowIdBean bean = new MemberfollowIdBean();
        bean.setRelMemberId(memberId);
        model.addFocus(bean);
    }

    public void removeFollow(String memberId) {
        MemberfollowIdBean bean = new MemberfollowIdBean();
        bean.setRelMemberId(memberId);
        model.cancleFocus(bean);
    }

    public void onFollowedState(String state) {
        view.onFollowed(state);
        super.onResult(state);
    }

    @Override
    public void cancleFocusSuccess(String cancleFocus) {
        view.onUnfollowed(cancleFocus);
    }
}
