// Stand-in for PictureSelector (com.luck.picture.lib; only AndroidX builds are served, which don't
// fit this support-library app). There is no gallery picker here: forResult opens nothing, and
// obtainMultipleResult returns the list a result intent carries under EXTRA_RESULT_SELECTION, or an
// empty list.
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

    private PictureSelector() {
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector();
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector();
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel();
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
