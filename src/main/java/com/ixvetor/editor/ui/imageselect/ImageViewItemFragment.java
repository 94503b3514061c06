/*
 * Shows one image in a zoomable PhotoView, with a progress bar while the image loads. onCreate
 * takes the ImageItem from the arguments, and onCreateView loads the item's path through the
 * shared ImageLoader. A listener on the load shows the progress bar when loading starts, hides it
 * when loading ends, and shows a toast if loading fails. The views used by the listener are looked
 * up before displayImage is called.
 */
package com.ixvetor.editor.ui.imageselect;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixvetor.editor.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import net.ixvetor.app.bean.ImageItem;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageViewItemFragment extends Fragment implements
		PhotoViewAttacher.OnPhotoTapListener {

	private ImageItem imageItem;

	private PhotoView mIvImage;

	private View mContainer;

	private ProgressBar mLodingProgress;

	public static ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Options: clear the view before each load, scale exactly to the view size, decode as 16-bit
	 * RGB_565 to use less memory, honour EXIF orientation, and cache both in memory and on disk.
	 */
	public static final DisplayImageOptions itemOption = new DisplayImageOptions.Builder()
			.resetViewBeforeLoading(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
			.cacheInMemory(true).cacheOnDisk(true).build();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments imageItem stays null, and onCreateView would then fail when it reads
		// the path.
		if (getArguments() != null) {
			imageItem = (ImageItem) getArguments()
					.getSerializable("ImageItem");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContainer = inflater.inflate(R.layout.image_view_item, null);
		mIvImage = (PhotoView) mContainer.findViewById(R.id.ivImage);
		mIvImage.setOnPhotoTapListener(this);
		mLodingProgress = (ProgressBar) mContainer
				.findViewById(R.id.progressBar);
		// The item's path is passed to the loader unchanged, as the image URI.
		String path = imageItem.getPath();
		imageLoader.displayImage(path, mIvImage, itemOption,
				new SimpleImageLoadingListener() {

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap bitmap) {
						mLodingProgress.setVisibility(View.GONE);
						// Also sets the loaded bitmap on the PhotoView directly.
						mIvImage.setImageBitmap(bitmap);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						mLodingProgress.setVisibility(View.GONE);
						// On failure the progress bar is hidden, and a long toast reports the
						// error using the hosting activity as its context.
						Toast.makeText(getActivity(),
								R.string.get_pits_faild, Toast.LENGTH_LONG)
								.show();
					}

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						mLodingProgress.setVisibility(View.VISIBLE);
					}

				});
		return mContainer;
	}

	/**
	 * Taps on the photo are received but do nothing.
	 */
	@Override
	public void onPhotoTap(View view, float x, float y) {
	}
}
