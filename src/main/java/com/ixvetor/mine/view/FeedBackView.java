/*
 * Callbacks FeedBackPresenter invokes for member info, uploaded images, and added or replied
 * advice.
 */
package com.ixvetor.mine.view;

import com.ixvetor.common.beans.MemberInfo;

import java.util.List;

public interface FeedBackView {
    void onMemberInfo(MemberInfo memberInfo);

    void onImagesUploaded(List<String> imgs);

    void onAddAdviceSuccess();

    void onReplyAdviceSuccess();
}
