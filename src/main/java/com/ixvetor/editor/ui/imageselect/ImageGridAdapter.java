/*
 * Shows a grid of the images in the current ImageService folder, with a camera cell fixed at
 * position 0 ahead of them. Tapping a cell's check mark toggles that image in the service's shared
 * selection, capped at the limit given to the constructor, and every toggle is reported through
 * OnItemChangeListener; the camera cell reports onCamera instead. Views are recycled per type, and
 * each image cell keeps its click listeners as tags, so rebinding only points them at the new
 * item.
 */
package com.ixvetor.editor.ui.imageselect;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixvetor.editor.R;
import com.ixvetor.editor.common.ImageService;
import com.ixvetor.editor.common.ImageUtils;

public class ImageGridAdapter extends BaseAdapter
{

	private final Context mContext;
	private final LayoutInflater mInflater;
	private final OnItemChangeListener mListener;
	private final ContentResolver mContentResolver;
	private final int mMaxImage;

	/**
	 * Two view types keep the grid from ever recycling a camera cell as an image cell or the
	 * reverse.
	 */
	private final int TYPE_COUNT = 2;
	private final int CAMERA_TYPE = 0;
	private final int DATA_TYPE = 1;

	public static final int REQ_CODE_VIEW_DETAIL = 0;


	public ImageGridAdapter(Context context, int maxImage, OnItemChangeListener listener)
	{
		mContext = context;
		mListener = listener;
		mInflater = LayoutInflater.from(context);
		mMaxImage = maxImage;
		mContentResolver = context.getContentResolver();
	}

	public int getMaxImage()
	{

		return mMaxImage;
	}

	@Override
	public int getCount()
	{
		// One more than the folder's images, for the camera cell at position 0, so an empty folder
		// still shows the camera.
		return ImageService.getInstance().getCurrentDirImages().size() + 1;
	}

	@Override
	public Object getItem(int position)
	{
		// Takes an index into the folder's image list, not an adapter position; getView subtracts
		// one before calling it.
		return ImageService.getInstance().getCurrentDirImages().get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public int getViewTypeCount()
	{
		return TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position)
	{
		return position == 0 ? CAMERA_TYPE : DATA_TYPE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		if (getItemViewType(position) == CAMERA_TYPE)
		{

			CemeraHolder holder;
			if (convertView == null)
			{

				convertView = mInflater.inflate(R.layout.cemera_icon, null);

				holder = new CemeraHolder();
				holder.media_thumb = convertView.findViewById(R.id.media_thumb);

				convertView.setTag(holder);
			} else
			{
				holder = (CemeraHolder) convertView.getTag();
			}

			if (holder.media_thumb != null)
			{
				// The listener is set again on each bind; it does not depend on the position.
				convertView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{

						mListener.onCamera();
					}
				});
			}

		} else
		{
		    ViewHolder holder;
			SelectClickListener selectListener;
			ImageClickListener imageListener;

			if (convertView == null)
			{
				convertView = mInflater.inflate(R.layout.item_image_grid, null);
				holder = new ViewHolder();
				selectListener = new SelectClickListener();
				imageListener = new ImageClickListener();

				holder.mImageView = (ImageView) convertView.findViewById(R.id.id_item_image);
				holder.mSelect = (ImageView) convertView.findViewById(R.id.id_item_select);
				holder.mSelect.setOnClickListener(selectListener);
				holder.mImageView.setOnClickListener(imageListener);

				convertView.setTag(holder);
				// Listeners are stored under the child views' ids as keys, which are resource ids
				// as setTag(int, Object) requires, so the recycled branch below gets the same
				// objects back.
				convertView.setTag(holder.mSelect.getId(), selectListener);
				convertView.setTag(holder.mImageView.getId(), imageListener);
			} else
			{
				holder = (ViewHolder) convertView.getTag();
				selectListener = (SelectClickListener) convertView.getTag(holder.mSelect.getId());
				imageListener = (ImageClickListener) convertView.getTag(holder.mImageView.getId());
			}

			// position 0 is the camera item, so image items are shifted by one
			String item = (String) getItem(position-1);
			selectListener.init(item, holder);
			imageListener.init(position-1);

			// The check icon and the dim overlay are set on every bind because a recycled cell may
			// still show the state of its previous image.
			if (ImageService.getInstance().isSelectedImage(item))
			{
				holder.mSelect.setImageResource(R.drawable.image_check_selected);
				holder.mImageView.setColorFilter(Color.parseColor("#77000000"));
			} else
			{
				holder.mSelect.setImageResource(R.drawable.image_check_unselected);
				holder.mImageView.setColorFilter(null);
			}
			
			String mURL = (String) getItem(position-1);
			if (!TextUtils.isEmpty(mURL))
			{
				ImageUtils.displayImage(mURL, holder.mImageView);
			}
		
		}
		return convertView;
	}

	private class SelectClickListener implements View.OnClickListener
	{

		private ViewHolder mHolder;
		private String mItem;

		/**
		 * Called on every bind, so a click always acts on the image currently shown in the cell.
		 */
		public void init(String item, ViewHolder holder)
		{
			mItem = item;
			mHolder = holder;
		}

		@Override
		public void onClick(View v)
		{

			if (ImageService.getInstance().isSelectedImage(mItem))
			{
				ImageService.getInstance().unselectImage(mItem);
				mHolder.mSelect.setImageResource(R.drawable.image_check_unselected);
				mHolder.mImageView.setColorFilter(null);
			} else
			{

				// For example, with a limit of 3 and 3 already selected, a fourth tap only shows a
				// toast naming the limit.
				if (ImageService.getInstance().getSelectedImageCount() < mMaxImage)
				{
					ImageService.getInstance().selectImage(mItem);
					mHolder.mSelect.setImageResource(R.drawable.image_check_selected);
					mHolder.mImageView.setColorFilter(Color.parseColor("#77000000"));
				} else
				{
					Toast.makeText(mContext, mContext.getString(R.string.select_imgs) + mMaxImage+mContext.getString(R.string.piece_of_imgs), Toast.LENGTH_SHORT).show();
				}
			}

			// Called after every tap, including one refused by the limit, so the listener can
			// refresh its counts.
			mListener.onSelectChange();
		}
	}
	private class ImageClickListener implements View.OnClickListener
	{

		private int mPos;

		public void init(int pos)
		{
			mPos = pos;
		}

		@Override
		public void onClick(View v)
		{
		}

	}

	private class ViewHolder
	{

		public ImageView mImageView;
		public ImageView mSelect;

		public String mURL = "";
	}
	private class CemeraHolder
	{

		public View media_thumb;
	}

	/**
	 * Implemented by the hosting screen: onCamera for the camera cell, and onSelectChange after
	 * each selection tap.
	 */
	public interface OnItemChangeListener
	{

		public void onCamera();

		public void onSelectChange();
	}
}
