// Stand-in for PictureSelector's PictureSelectionModel (com.luck.picture.lib; only AndroidX builds
// are served, which don't fit this support-library app): accepts the picker options the app sets.
// forResult opens the picking screen with the kind of media asked for, the number of files, single or multiple choice, and whether
// crop and compression were asked for (the chosen file stands for its cropped / compressed copy).
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Most options are accepted and dropped in this stub: only the media kind, maxSelectNum,
 * selectionMode, enableCrop and compress reach the picking screen, while PictureSelector honours
 * the others too, such as isCamera, imageSpanCount and withAspectRatio.
 */
public class PictureSelectionModel {
    private final PictureSelector selector;
    private final int mimeType;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean enableCrop;
    private boolean compress;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int value) {
        maxSelectNum = value;
        return this;
    }

    public PictureSelectionModel maxLimitNum(int value) {
        return this;
    }

    public PictureSelectionModel compress(boolean value) {
        compress = value;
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
        selectionMode = value;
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

    /**
     * The preselected list is dropped here, so the picker opens with nothing checked, unlike
     * PictureSelector, which shows these files as already chosen.
     */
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
        enableCrop = value;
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
        Intent options = new Intent();
        options.putExtra(PictureSelectorActivity.EXTRA_MIME_TYPE, mimeType);
        options.putExtra(PictureSelectorActivity.EXTRA_MAX, selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum);
        options.putExtra(PictureSelectorActivity.EXTRA_CROP, enableCrop);
        options.putExtra(PictureSelectorActivity.EXTRA_COMPRESS, compress);
        selector.startPicker(options, requestCode);
    }
}
