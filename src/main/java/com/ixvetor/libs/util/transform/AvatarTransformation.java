/*
 * Glide bitmap transformation that circle-crops an image to the requested size. Equality, hash and
 * disk-cache key all come from one fixed ID, so Glide's caches treat every instance as the same
 * transformation.
 */
package com.ixvetor.libs.util.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation that crops an avatar into a circle of the target size.
 */
public class AvatarTransformation extends BitmapTransformation {
    private static final String ID = "com.ixvetor.libs.util.transform.AvatarTransformation";
    /**
     * CHARSET comes from Glide's Key interface. These bytes form the disk-cache key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    public AvatarTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, and hashCode agrees, so a cached result made by one
        // instance is reused for another.
        return o instanceof AvatarTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
