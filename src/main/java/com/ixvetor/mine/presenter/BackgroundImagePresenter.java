/*
 * Changes a member's background image in two steps: upload the local file, then save the returned
 * URL. uploadBackgroundImage sends one path under the member.memberBackgroundImg key. The
 * uploadImageSuccess callback passes the single URL to the model for saving, and member info that
 * comes back through onResult goes to the view.
 */
package com.ixvetor.mine.presenter;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.presenters.BasePresenter;
import com.ixvetor.mine.view.MemberInfoView;
import com.ixvetor.mine.models.UploadBackgroundImgModel;
import com.ixvetor.mine.models.UploadMemberInfoModel;

import java.util.ArrayList;
import java.util.List;

public class BackgroundImagePresenter extends BasePresenter<MemberInfoView, UploadBackgroundImgModel, MemberInfo>
        implements UploadBackgroundImgModel.GetListener, UploadMemberInfoModel.GetListener {


    public BackgroundImagePresenter(MemberInfoView view) {
        super(view);
        model.setListener(this);
    }

    @Override
    public void onResult(MemberInfo memberInfo) {
        view.onMemberInfoLoaded(memberInfo);
        super.onResult(memberInfo);
    }

    public void uploadBackgroundImage(String path) {
        List<String> filePath = new ArrayList<>();
        // Runs parallel to filePath: entry i is the form key for file i, so both lists must keep
        // the same size and order.
        List<String> filePism = new ArrayList<>();
        filePath.add(path);
        filePism.add("member.memberBackgroundImg");
        model.updataImage(filePath, filePism);
    }


    @Override
    public void uploadImageSuccess(List<String> imageUrls) {
        // Only one file was sent, so any result other than exactly one URL is ignored; a null list
        // or several URLs leave the background unchanged.
        if (imageUrls == null || imageUrls.size() != 1) {
            return;
        }
        model.updataBgImageUrl(imageUrls.get(0));

    }

}
