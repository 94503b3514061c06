/*
 * Shows a full-screen dialog that pages through a list of image items, opening at a chosen index.
 * newInstance packs the list and the index into the fragment arguments, and onCreate reads them
 * back. onCreateView then builds a pager whose adapter creates one ImageViewItemFragment per item.
 * The title shows a one-based position and the item count, and it is refreshed on each page
 * selection. The back button dismisses the dialog, and the download button passes the current
 * item's path to a save-image dialog.
 */
package com.ixvetor.editor.ui.imageselect;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.editor.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

import net.ixvetor.app.bean.ImageItem;
import net.ixvetor.app.common.BaseUIHelper;
import net.ixvetor.app.widget.HackyViewPager;

@SuppressLint("InflateParams")
public class ImageViewFragment extends DialogFragment implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	public static ImageLoader imageLoader = ImageLoader.getInstance();

	public static final DisplayImageOptions itemOption = new DisplayImageOptions.Builder()
			.resetViewBeforeLoading(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
			.cacheInMemory(true).cacheOnDisk(true).build();

	private HackyViewPager mViewPager;

	private ArrayList<ImageItem> dataItems;

	private int currentIndex;

	private ImageViewPagerAdapter mAdapter;

	private ImageView backButton;

	private TextView titleText;

	public static ImageViewFragment newInstance(int currentIndex,
			ArrayList<ImageItem> mDataItems) {
		ImageViewFragment f = new ImageViewFragment();
		// Applies a black full-screen theme with no title bar.
		f.setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
		Bundle b = new Bundle();
		// The list goes into the Bundle as a Serializable under "dataItems", and onCreate reads it
		// back under the same key.
		b.putSerializable("dataItems", mDataItems);
		b.putInt("currentIndex", currentIndex);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments dataItems stays null, and building the view would then fail on
		// dataItems.size().
		if (getArguments() != null) {
			dataItems = (ArrayList<ImageItem>) getArguments().getSerializable(
					"dataItems");
			currentIndex = getArguments().getInt("currentIndex");
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.image_view, null);
		initFreamView(view, inflater);
		return view;
	}

	@SuppressLint("StringFormatMatches")
	private void initFreamView(View view, LayoutInflater inflater) {
		mViewPager = (HackyViewPager) view.findViewById(R.id.vpImageView);
		mViewPager.setOnPageChangeListener(this);
		// Uses the child fragment manager, so the page fragments belong to this dialog rather than
		// to the hosting activity.
		mAdapter = new ImageViewPagerAdapter(getChildFragmentManager());
		mViewPager.setAdapter(mAdapter);
		backButton = (ImageView) view.findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		titleText = (TextView) view.findViewById(R.id.title_text);
		// The title is one-based: with currentIndex 0 and 5 items, app_imageview_h receives 1 and
		// 5.
		titleText.setText(String.format(
				getString(R.string.app_imageview_h, currentIndex + 1,
						dataItems.size())));
		view.findViewById(R.id.btn_download).setOnClickListener(
				saveImageListener());
		// Passing false jumps straight to the chosen page without the scroll animation.
		mViewPager.setCurrentItem(currentIndex, false);
	}

	private android.view.View.OnClickListener saveImageListener() {
		return new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Reads the pager's current page when the button is tapped, so it saves the image
				// on screen, not the one the dialog opened with.
				ImageItem item = dataItems
						.get(mViewPager.getCurrentItem());
				BaseUIHelper.showSaveImgDialog(getActivity(), item.getPath());
			}
		};
	}

	/**
	 * As an inner class, the adapter reads the enclosing dataItems directly, so getCount always
	 * follows the list's current size.
	 */
	public class ImageViewPagerAdapter extends FragmentStatePagerAdapter {

		public ImageViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int index) {
			// Each page receives its ImageItem in its arguments under "ImageItem", the key that
			// ImageViewItemFragment.onCreate reads.
			ImageItem item = dataItems.get(index);
			ImageViewItemFragment fragment = new ImageViewItemFragment();
			Bundle b = new Bundle();
			b.putSerializable("ImageItem", item);
			fragment.setArguments(b);
			return fragment;
		}

		@Override
		public int getCount() {
			return dataItems.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged
			// instead of reusing existing fragments.
			return POSITION_NONE;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Only the back button is routed through this listener, because the download button has
		// its own.
		if (id == R.id.back_button) {
			dismiss();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@SuppressLint("StringFormatMatches")
	@Override
	public void onPageSelected(int position) {
		// Uses the same one-based numbering as the first title: selecting position 2 shows 3.
		titleText.setText(String.format(
				getString(R.string.app_imageview_h, position + 1,
						dataItems.size())));
	}

}
