/*
 * Adapter for a row of auxiliary images framed by two fixed tiles: a header image at position 0
 * and an add tile at the last position, with the list's image paths between them. For example,
 * with three paths the count is 5; positions 1 to 3 show dataList entries 0 to 2, and position 4
 * is the add tile. Tapping the add tile calls the OnAddListener, and tapping an image passes its
 * path to the OnEditImgListener; both are registered through their setters.
 */
package com.ixvetor.editor.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixvetor.editor.R;

import java.util.ArrayList;

import net.ixvetor.app.utils.ImagesManager;

public class AuxiliaryDataAdapter extends BaseAdapter {
	private FragmentActivity activity;
	private LayoutInflater mLayoutInflater;
	private ArrayList<String> dataList;
	private ImagesManager mImageManager;

	

	public AuxiliaryDataAdapter(FragmentActivity activity ,ArrayList<String> datalist) {
		super();
		this.activity = activity;
		this.mImageManager = new ImagesManager(activity);
		this.mLayoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		this.dataList = datalist;
	}

	@Override
	public int getCount() {
		// The two extra slots are the header at position 0 and the add tile at the end.
		return dataList.size() + 2;
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A new view is inflated on every call and convertView is not reused, so no click listener
		// from an earlier position carries over.
		View view = mLayoutInflater.inflate(R.layout.item_auxiliary_data, null);
		ImageView img = (ImageView) view.findViewById(R.id.iv_auxiliary_data);
		// With no paths the count is 2, so only the header and, at position 1, the add tile are
		// shown.
		if (dataList.size() == 0) {
			if (position == 0) {
				img.setImageResource(R.drawable.dyh_auxiliary_data);
			} else {
				img.setImageResource(R.drawable.auxiliary_data);
				img.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						listener.onItemClick();
					}
				});
			}
		} else if (dataList.size() > 0) {
			if (position == 0) {
				img.setImageResource(R.drawable.dyh_auxiliary_data);
			} else if (position == dataList.size() + 1) {
				img.setImageResource(R.drawable.auxiliary_data);
				img.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						listener.onItemClick();
					}
				});
			} else {
				// Shifted by one because position 0 is the header.
				String imagePath = dataList.get(position - 1);
				mImageManager.loadUrlImage(imagePath, img);

				// The data index, not the adapter position, is captured, so the callback receives
				// the matching path.
				addListener(img, position - 1);
			}
		}
		return view;
	}
	
	/**
	 * 为每个图片绑定监听
	 *
	 * @param view
	 */
	private void addListener(View view, final int position) {
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Image taps do nothing until an edit listener has been set.
				if (mOnEditImgListener != null) {
					mOnEditImgListener.onEditImgClick(dataList.get(position));
				}
			}
		});
	}
	
	/**
	 * 自定义修改图片Listener回调接口
	 */
	public interface OnEditImgListener {
		void onEditImgClick(String imgUrl);
	}

	/**
	 * 自定义修改图片Listener
	 */
	public OnEditImgListener mOnEditImgListener;

	public void setOnEditImgListener(OnEditImgListener monEditImgListener) {
		this.mOnEditImgListener = monEditImgListener;
	}
	
	
	 public OnAddListener listener; 
	    
     //自定义Item内部控键点击监听  
     public interface OnAddListener{  
         public void onItemClick();  
     }  
     
     public void setOnAddListener(OnAddListener listener) {  
         this.listener=listener;  
     }
}
