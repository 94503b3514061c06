// Stand-in for PictureSelector's PictureSelectionModel (com.luck.picture.lib; only AndroidX builds
// are served, which don't fit this support-library app): accepts the picker options the app sets.
// There is no picker here, so forResult opens nothing and no result comes back.
package com.luck.picture.lib;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectionModel {
    public PictureSelectionModel maxSelectNum(int value) {
        return this;
    }

    public PictureSelectionModel maxLimitNum(int value) {
        return this;
    }

    public PictureSelectionModel compress(boolean value) {
        return this;
    }

    public PictureSelectionModel haveVideo(boolean value) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int value) {
        return this;
    }

    public PictureSelectionModel videoMinSecond(int value) {
        return this;
    }

    public PictureSelectionModel hasSelectNum(int value) {
        return this;
    }

    public PictureSelectionModel minSelectNum(int value) {
        return this;
    }

    public PictureSelectionModel selectionMode(int value) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean value) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean value) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean value) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean value) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean value) {
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String value) {
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> value) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean value) {
        return this;
    }

    public PictureSelectionModel videoQuality(int value) {
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int value) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean value) {
        return this;
    }

    public PictureSelectionModel isFromHome(boolean value) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean value) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean value) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean value) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean value) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float value) {
        return this;
    }

    public PictureSelectionModel compressMode(int value) {
        return this;
    }

    public PictureSelectionModel isGif(boolean value) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean value) {
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int value) {
        return this;
    }

    public PictureSelectionModel setFixationScale(boolean value) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        return this;
    }

    public void forResult(int requestCode) {
    }
}
