// Stand-in for LargeImageView (com.shizhefei.view.largeimage, not served by any registry): a
// vertical ScrollView showing the decoded image at full view width, so a long screenshot can be
// scrolled through. No tiling and no zoom.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

public class LargeImageView extends ScrollView {
    private static final int MAX_SIDE = 4096;
    private final ImageView imageView;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setImage(FileBitmapDecoderFactory factory) {
        imageView.setImageBitmap(factory.decode(MAX_SIDE));
    }
}
