/*
 * Validates and saves a member's profile, uploading a new avatar first when one is given. When
 * there is no new image path, uploadHeadImage saves at once; otherwise it sends the image under
 * the member.memberHeadImg key. The uploaded URLs go to the view through onImagesUploaded, and
 * updateInfo saves only after checking the email and nickname. Saved member info comes back
 * through onResult to the view.
 */
package com.ixvetor.mine.presenter;

import android.text.TextUtils;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.presenters.BasePresenter;
import com.ixvetor.libs.net.NetManager;
import com.ixvetor.libs.util.ToastUtils;
import com.ixvetor.mine.R;
import com.ixvetor.mine.view.MemberInfoImagesView;
import com.ixvetor.mine.models.UploadMemberInfoModel;
import com.ixvetor.mine.transform.EmailValidator;

import java.util.ArrayList;
import java.util.List;

public class MemberInfoPresenter extends BasePresenter<MemberInfoImagesView, UploadMemberInfoModel, MemberInfo>
        implements UploadMemberInfoModel.GetListener {

    public MemberInfoPresenter(MemberInfoImagesView view) {
        super(view);
        model.setListener(this);
    }

    @Override
    public void onResult(MemberInfo memberInfo) {
        view.onMemberInfoLoaded(memberInfo);
        super.onResult(memberInfo);
    }

    /**
     * 更新会员信息
     */
    public void updateInfo(MemberInfo info, String headUrl) {
        // info must not be null, since its getters are called first. An empty email is allowed,
        // and only a non-empty one must pass EmailValidator: "" skips the check, while "abc" shows
        // the format toast and stops.
        if (!TextUtils.isEmpty(info.getMemberEmail()) && !EmailValidator.isValid(info.getMemberEmail())) {
            ToastUtils.showToast(NetManager.application, NetManager.application.getString(R.string.emails_format_erro));
            return;
        }
        // A nickname is required; if either check fails, a toast is shown and nothing is sent to
        // the model.
        if (TextUtils.isEmpty(info.getMemberPetName())) {
            ToastUtils.showToast(NetManager.application, NetManager.application.getString(R.string.nickname_null));
            return;
        }
        model.updataInfo(info, headUrl);

    }

    public void uploadHeadImage(String headUri, MemberInfo info) {
        // With no new image it saves at once, passing the empty or null path as headUrl, so the
        // validation in updateInfo still runs.
        if (TextUtils.isEmpty(headUri)) {
            updateInfo(info, headUri);
            return;
        }

        List<String> filePath = new ArrayList<>();
        List<String> filePism = new ArrayList<>();
        filePath.add(headUri);
        filePism.add("member.memberHeadImg");
        model.updataImageUrl(filePath, filePism);

    }

    @Override
    public void uploadImageSuccess(List<String> imageUrls) {
        // Only hands the URLs to the view; no profile save happens here.
        view.onImagesUploaded(imageUrls);
    }


}
