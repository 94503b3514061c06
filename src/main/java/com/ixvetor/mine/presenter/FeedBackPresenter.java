/*
 * Submits feedback advice and replies for FeedBackView through FeedBackModel. Without images the
 * text is sent at once. With images only the upload starts, and its result reaches the view
 * through onImagesUploaded, so sending the text afterwards rests with whoever handles that
 * callback. The model's success callbacks are relayed to the matching view methods.
 */
package com.ixvetor.mine.presenter;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.presenters.BasePresenter;
import com.ixvetor.mine.models.FeedBackModel;
import com.ixvetor.mine.view.FeedBackView;

import java.util.ArrayList;
import java.util.List;

public class FeedBackPresenter extends BasePresenter<FeedBackView, FeedBackModel, MemberInfo> implements FeedBackModel.IAddAdvice {

    public FeedBackPresenter(Object mDialogueView) {
        super(mDialogueView);
        model.setLisen(this);
    }

    /**
     * Builds two lists of equal length, pairing each image path with the same module tag. For
     * example, three paths give three copies of the tag.
     */
    private void uploadImages(List<String> imgUrls) {
        List<String> imgs=new ArrayList<String>();
        List<String> modles=new ArrayList<String>();
        for (int i = 0; i < imgUrls.size(); i++) {
            imgs.add(imgUrls.get(i));
            modles.add("customerservice.dialogueImg");
        }
        model.updataImageUrl(imgs, modles);
    }

    @Override
    public void onResult(MemberInfo memberInfo) {
        view.onMemberInfo(memberInfo);
    }

    public void addAdvice(String type, String message, String contact, List<String> imgs) {
        model.add(type, message, contact, imgs);
    }

    public void replyAdvice(String type, String message, String contact, List<String> imgs, String fileUrl) {
        model.replay(type, message, contact, imgs, fileUrl);
    }

    public void submitAdvice(String type, String message, String contact, List<String> imgs) {
        // imgs must not be null, because its size is read. An empty list sends the advice at once
        // with null images.
        if (imgs.size() == 0) {
            addAdvice(type, message, contact, null);
        } else {
            uploadImages(imgs);
        }


    }

    public void submitReply(String type, String message, String contact, List<String> imgs, String fileUrl) {
        // Branches the same way as submitAdvice; fileUrl is passed on only on the path with no
        // images.
        if (imgs.size() == 0) {
            replyAdvice(type, message, contact, null, fileUrl);
        } else {
            uploadImages(imgs);
        }

    }

    @Override
    public void onAddSuccess() {
        view.onAddAdviceSuccess();
    }

    @Override
    public void repalyAdviceSuccess() {
        view.onReplyAdviceSuccess();
    }

    @Override
    public void uploadImageSuccess(List<String> mcImgVos) {
        view.onImagesUploaded(mcImgVos);
    }

}
