/*
 * Presenter that sends follow and unfollow requests to AddFocusModel. Follow results come back
 * through onResult and unfollow results through the model's GetListener callback, and each is
 * passed on to the string callback view.
 */
package com.ixvetor.common.presenters;

import com.ixvetor.common.beans.MemberfollowIdBean;
import com.ixvetor.common.callback.StringResultCallback;
import com.ixvetor.common.models.AddFocusModel;

public class FollowPresenter extends BasePresenter<StringResultCallback,AddFocusModel,String> implements AddFocusModel.GetListener {
    public FollowPresenter(Object owner) {
        super(owner);
        // Must run after super, because the base constructor creates the model this listener is
        // attached to.
        model.setListener(this);
    }

    public void follow(MemberfollowIdBean memberfollowIdBean) {
        model.addFocus(memberfollowIdBean);
    }
    @Override
    public void onResult(String data) {
        view.onSuccess(data);
    }

    public void unfollow(MemberfollowIdBean memberfollowIdBean) {
        model.cancleFocus(memberfollowIdBean);
    }

    @Override
    public void cancleFocusSuccess(String data) {
        view.onFailure(data);
    }
}
