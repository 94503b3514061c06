/*
 * Loads images into ImageViews through Glide, using the context given at construction. Variants
 * add a placeholder or a circular crop.
 */
package com.ixvetor.libs.util.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 列表图片加载
 */
public class ImageLoader {

    /**
     * Passed to Glide.with on each load, so requests follow that context's lifecycle.
     */
    private Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void loadImage(String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    /**
     * 加载中和加载失败时显示placeholder
     */
    public void loadImage(String url, ImageView view, int placeholder) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(view);
    }

    /**
     * 圆形头像
     */
    public void loadAvatar(String url, ImageView view) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }
}
