// Stand-in for PictureSelector (com.luck.picture.lib; only AndroidX builds are served, which don't
// fit this support-library app). forResult starts PictureSelectorActivity, a plain list of the images
// (and, for PictureMimeType.ofAll(), the videos) on the device's storage, from the activity or fragment the selector was created with; the files
// chosen come back under EXTRA_RESULT_SELECTION, which obtainMultipleResult reads (an empty list
// when there is none).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    /** Starts the picking screen; its result comes back to the caller under requestCode. */
    void startPicker(Intent options, int requestCode) {
        if (fragment != null) {
            options.setClass(fragment.getActivity(), PictureSelectorActivity.class);
            fragment.startActivityForResult(options, requestCode);
        } else {
            options.setClass(activity, PictureSelectorActivity.class);
            activity.startActivityForResult(options, requestCode);
        }
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data != null) {
            Serializable selection = data.getSerializableExtra(EXTRA_RESULT_SELECTION);
            if (selection instanceof List) {
                result.addAll((List<LocalMedia>) selection);
            }
        }
        return result;
    }
}
