// Stand-in for PictureSelector's PictureConfig (com.luck.picture.lib; only AndroidX builds are
// served, which don't fit this support-library app): the selection modes the app uses.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
}
