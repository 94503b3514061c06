/*
 * TopTenPresenter's callbacks for uploaded images, a submission, and the current application
 * status.
 */
package com.ixvetor.mine.view;

import com.ixvetor.mine.entities.ApplyTopTenInfo;

import java.util.List;

public interface TopTenApplyView {
    void onImagesUploaded(List<String> images);

    void onSubmitSuccess(Object object);

    void onTopTenStatus(ApplyTopTenInfo applyTopTenInfo);
}
