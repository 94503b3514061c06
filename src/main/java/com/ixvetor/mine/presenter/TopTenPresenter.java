/*
 * Submits a top-ten application, uploads its images and reads the current application status
 * through AddTopHrttInfoModel for TopTenApplyView. Upload and status results arrive through the
 * two registered listener callbacks. Anything reaching onResult is reported as a successful
 * submission.
 */
package com.ixvetor.mine.presenter;

import com.ixvetor.common.presenters.BasePresenter;
import com.ixvetor.mine.entities.ApplyTopTenInfo;
import com.ixvetor.mine.models.AddTopHrttInfoModel;
import com.ixvetor.mine.view.TopTenApplyView;

import java.util.List;

public class TopTenPresenter extends BasePresenter<TopTenApplyView, AddTopHrttInfoModel, Object> implements AddTopHrttInfoModel.IGetTopHrttStatusListner, AddTopHrttInfoModel.UploadListener {
    public TopTenPresenter(Object mDialogueView) {
        super(mDialogueView);
        model.setUploadListener(this);
        model.setGetTopHrttListener(this);
    }

    public void submitTopTen(ApplyTopTenInfo info, String mainType) {
        model.submitData(info, mainType);
    }

    @Override
    public void onResult(Object object) {
        // Unlike AccountPresenter, this override does not call the base onResult.
        view.onSubmitSuccess(object);
    }

    public void uploadImages(List<String> imagePaths, List<String> imageKeys) {
        // The paths and keys go to the model unchanged.
        model.uploadImages(imagePaths, imageKeys);
    }

    public void loadTopHrtt() {
        model.getTopHrtt();
    }

    @Override
    public void onGetTopHrttStatus(ApplyTopTenInfo info) {
        view.onTopTenStatus(info);
    }

    @Override
    public void uploadImageSuccess(List<String> mcImgVos) {
        view.onImagesUploaded(mcImgVos);
    }
}
