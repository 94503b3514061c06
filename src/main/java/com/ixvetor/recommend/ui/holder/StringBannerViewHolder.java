/*
 * Banner page whose data is a plain image URL. createView inflates item_banner and keeps its image
 * view and loader, and onBind loads the URL into that view without any click handling.
 */
package com.ixvetor.recommend.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixvetor.libs.util.image.ImageLoader;
import com.ixvetor.recommend.R;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class StringBannerViewHolder implements MZViewHolder<String> {

    private ImageView bannerImage;
    private ImageLoader imageLoader;


    @Override
    public View createView(Context context) {
        imageLoader = new ImageLoader(context);
        // Uses the same layout and image id as BannerImageViewHolder, so both kinds of page look
        // alike.
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner,null);
        bannerImage = (ImageView) view.findViewById(R.id.banner_image);

        return view;
    }

    /**
     * Reuses the view from createView(Context), which must have run first; dft_banner is the fallback
     * drawable.
     */
    @Override
    public void onBind(final Context context, int position, final String bannerUrl) {
        imageLoader.loadImage(bannerUrl,bannerImage, R.drawable.dft_banner);
    }
}
