package com.ixvetor.libs.util.image;

import android.content.Context;

/**
 * 列表图片加载
 */
public class ImageLoader {

    private Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }
}
