package net.ixvetor.app.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import editor.cooby.com.applib_ixvetor.R;

import java.io.File;

public class ImagesManager {

    private Context mContext;
    /**
     * Static, so setting it once changes the prefix for every instance; while empty, relative
     * paths pass through unchanged.
     */
    public static String mURL = "";

    public static final String ANDROID_RESOURCE = "android.resource://";
    public static final String FOREWARD_SLASH = "/";

    public ImagesManager(Context context) {
        this.mContext = context;
    }

    public Uri resourceIdToUri(int resourceId) {

        return Uri.parse(ANDROID_RESOURCE + mContext.getPackageName() + FOREWARD_SLASH
                + resourceId);

    }

    /**
     * Shows base_dialog_small_icon while loading and on failure. dontAnimate turns off Glide's
     * crossfade, so the image is swapped in at once.
     */
    public void loadUrlImage(String url, ImageView imageView) {
        Glide.with(mContext.getApplicationContext())
                .load(isAbsolutely(url))
                .placeholder(R.drawable.base_dialog_small_icon)
                .error(R.drawable.base_dialog_small_icon)
                .dontAnimate()
                .centerCrop()
                .into(imageView);
    }


    public void loadlocalImageNoImageTye(String url, ImageView imageView) {
        Glide.with(mContext.getApplicationContext())
                .load(url)
                .placeholder(R.drawable.base_dialog_small_icon)
                .error(R.drawable.base_dialog_small_icon)
                .into(imageView);
    }

    /**
     * asGif decodes the data only as a GIF, and DiskCacheStrategy.SOURCE caches the downloaded
     * source data rather than resized results.
     */
    public void loadGifImage(String url, ImageView imageView) {
        Glide.with(mContext.getApplicationContext())
                .load(isAbsolutely(url))
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate()
                .centerCrop()
                .into(imageView);
    }

    /**
     * Uses the caller's placeholder and sets no error drawable.
     */
    public void loadUrlImage(String url, ImageView imageView, int draw) {
        Glide.with(mContext.getApplicationContext())
                .load(isAbsolutely(url))
                .placeholder(draw)
                .dontAnimate()
                .centerCrop()
                .into(imageView);
    }

    /**
     * No placeholder, so the view keeps whatever it showed until the resource loads.
     */
    public void loadResImage(int resId, ImageView imageView) {
        Glide.with(mContext.getApplicationContext())
                .load(resourceIdToUri(resId))
                .dontAnimate()
                .centerCrop()
                .into(imageView);
    }

    /**
     * Unlike the two-argument form, this one does not center-crop.
     */
    public void loadResImage(int resId, ImageView imageView, int draw) {
        Glide.with(mContext.getApplicationContext())
                .load(resourceIdToUri(resId))
                .placeholder(draw)
                .dontAnimate()
                .into(imageView);
    }

    public void loadLocalImage(String path, ImageView imageView) {
        Glide.with(mContext.getApplicationContext())
                .load("file://" + path)
                .centerCrop()
                .dontAnimate()
                .into(imageView);
    }

    public void loadRoundLocalImage(String path, ImageView imageView) {
        File file = new File(path);
        Glide.with(mContext.getApplicationContext())
                .load(file)
                .centerCrop()
                .dontAnimate()
                .transform(new BitmapTransformation[]{new GlideRoundTransform(mContext)})
                .into(imageView);
    }

    public void loadLocalImage(String path, ImageView imageView, int draw) {
        Glide.with(mContext.getApplicationContext())
                .load("file://" + path)
                .placeholder(draw)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Same placeholder as loadUrlImage, but with no error drawable, and the bitmap is made
     * circular by GlideCircleTransform.
     */
    public void loadCircleImage(String url, ImageView imageView) {
        Glide.with(mContext.getApplicationContext())
                .load(isAbsolutely(url))
                .placeholder(R.drawable.base_dialog_small_icon)
                .dontAnimate()
                .centerCrop()
                .transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)})
                .into(imageView);
    }

    /**
     * Same as the previous form, except the caller chooses the placeholder.
     */
    public void loadCircleImage(String url, int defaultImg, ImageView imageView) {
        Glide.with(mContext.getApplicationContext())
                .load(isAbsolutely(url))
                .placeholder(defaultImg)
                .dontAnimate()
                .centerCrop()
                .transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)})
                .into(imageView);
    }

    /**
     * No placeholder and no crop, only the circle transform.
     */
    public void loadCircleResImage(int resId, ImageView imageView) {
        Glide.with(mContext.getApplicationContext())
                .load(resourceIdToUri(resId))
                .dontAnimate()
                .transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)})
                .into(imageView);
    }


    public void loadCircleLocalImage(String path, ImageView imageView) {
        Glide.with(mContext.getApplicationContext())
                .load("file://" + path)
                .dontAnimate()
                .transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)})
                .into(imageView);
    }

    public void loadRoundImage(String url, ImageView imageView) {
        Glide.with(mContext.getApplicationContext())
                .load(isAbsolutely(url))
                .placeholder(R.drawable.base_dialog_small_icon)
                .error(R.drawable.base_dialog_small_icon)
                .dontAnimate()
                .centerCrop()
                .transform(new BitmapTransformation[]{new GlideRoundTransform(mContext)})
                .into(imageView);
    }

    /**
     * Builds GlideRoundTransform with an extra argument of 8, where the other round loaders use
     * the one-argument constructor.
     */
    public void loadRoundImage(String url, ImageView imageView, int draw) {
        Glide.with(mContext.getApplicationContext())
                .load(isAbsolutely(url))
                .placeholder(draw)
                .dontAnimate()
                .centerCrop()
                .transform(new BitmapTransformation[]{new GlideRoundTransform(mContext, 8)})
                .into(imageView);
    }

    /**
     * 非http/https地址时补上mURL前缀
     */
    public String isAbsolutely(String img) {
        if (TextUtils.isEmpty(img) || img.contains("http://") || img.contains("https://")) {
            return img;
        }
        return mURL + img;
    }
}
