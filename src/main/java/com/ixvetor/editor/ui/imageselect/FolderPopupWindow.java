/*
 * Shows the folder list in a popup. init builds a FolderListAdapter over the popup's content view,
 * and a row click marks that row and reports the folder name and index to the registered callback.
 * init needs the folders to be loaded already, since the adapter reads them from ImageService.
 */
package com.ixvetor.editor.ui.imageselect;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixvetor.editor.R;

public class FolderPopupWindow extends PopupWindow
{

	private ListView mListView;
	private OnImageDirSelected mOnImageDirSelected;

	public FolderPopupWindow(View contentView, int width, int height)
	{
		super(contentView, width, height);

		this.setBackgroundDrawable(new ColorDrawable(0));
		this.setFocusable(true);
	}

	public void setCallback(OnImageDirSelected onImageDirSelected)
	{
		this.mOnImageDirSelected = onImageDirSelected;
	}

	public void init()
	{
		final FolderListAdapter adapter = new FolderListAdapter(this.getContentView().getContext());
		mListView = (ListView) this.getContentView().findViewById(R.id.list_dir);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
                adapter.setSelection(position);
                if (mOnImageDirSelected != null)
                {
                	// The callback is optional; with none set, a click only moves the checkmark.
                	mOnImageDirSelected.selected((String) adapter.getItem(position), position);
                }
			}
		});
	}
    public interface OnImageDirSelected {
		void selected(String dir, int position);
    }
}
