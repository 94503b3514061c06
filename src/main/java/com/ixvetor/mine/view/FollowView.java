/*
 * Follow and unfollow results from FollowPresenter, passed as model strings.
 */
package com.ixvetor.mine.view;

public interface FollowView {
    void onFollowed(String objectId);

    void onUnfollowed(String objectId);
}
