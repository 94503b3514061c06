/*
 * Lists the image folders held by the shared ImageService singleton, one row per folder. Each row
 * shows the folder's name, its image count, its first image as a thumbnail and a checkmark on the
 * selected row. Rows reuse their views through a ViewHolder kept as the row's tag, and the
 * selected index is set from outside through setSelection.
 */
package com.ixvetor.editor.ui.imageselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.editor.R;
import com.ixvetor.editor.common.ImageService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.List;

public class FolderListAdapter extends BaseAdapter
{

	private final LayoutInflater mInflater;
	/**
	 * Index of the checked row; it starts at 0, so the first folder is marked before any click.
	 */
	private int mSelectPos = 0;
	private Context context;

	public FolderListAdapter(Context context)
	{
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount()
	{
		return ImageService.getInstance().getDirCount();
	}

	@Override
	public Object getItem(int position)
	{
		return ImageService.getInstance().getDirName(context, position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{


		ViewHolder holder = null;
		if (convertView == null)
		{
			holder = new ViewHolder();
			// Passing the parent with attachToRoot false lets the row take layout params from the
			// list without being added to it.
			convertView = mInflater.inflate(R.layout.item_folder_list, parent, false);
			convertView.setTag(holder);

			holder.mPic = (ImageView) convertView.findViewById(R.id.dir_list_image);
			holder.mTitle = (TextView) convertView.findViewById(R.id.dir_list_name);
			holder.mNumber = (TextView) convertView.findViewById(R.id.dir_list_count);
			holder.mChoose = (ImageView) convertView.findViewById(R.id.dir_list_choose);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}

        List<String> images = ImageService.getInstance().getDirImages(position);
        holder.mTitle.setText((String) getItem(position));
        // For example, a folder with 12 images shows "12" followed by the piece string.
        holder.mNumber.setText(images.size() +context.getString(R.string.piece));
		if(images.size()>0){
			ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(ImageService.getInstance().getDirImages(position).get(0)), holder.mPic);
		} else {
			// Cancelling matters for a recycled row, since a load started for its previous folder
			// could otherwise still land on the empty one.
			ImageLoader.getInstance().cancelDisplayTask(holder.mPic);
			holder.mPic.setImageDrawable(null);
		}
		if (mSelectPos == position)
		{
			holder.mChoose.setVisibility(View.VISIBLE);
		} else
		{
			holder.mChoose.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	/**
	 * Only stores the index; the checkmark follows it the next time rows are bound.
	 */
	public void setSelection(int position)
	{
		this.mSelectPos = position;
	}

	private class ViewHolder
	{

		public ImageView mPic;
		public TextView mTitle;
		public TextView mNumber;
		public ImageView mChoose;
	}
}
