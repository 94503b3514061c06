// Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib; only AndroidX builds are
// served, which don't fit this support-library app): the media filters the app asks for.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }
}
