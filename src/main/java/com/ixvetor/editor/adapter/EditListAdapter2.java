/*
 * Binds each section of a WebArticle to a reorderable list row and starts the screens that insert
 * or edit sections. Each row shows a text, image or video preview, sized from the screen width.
 * Each row also carries an insert button that opens a small menu of text, image and video buttons.
 * At most one row shows that menu at a time, tracked in mActiveActionPos. Every button calls the
 * OnChangeListener (onInsertSection or onEditingSection) before or around starting its activity,
 * so the host knows which position the result belongs to. Results come back through the REQ_CODE_*
 * request codes, so the Context must be an Activity.
 */
package com.ixvetor.editor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvetor.editor.AppContext;
import com.ixvetor.editor.R;
import com.ixvetor.editor.bean.WebArticle;
import com.ixvetor.editor.common.ImageUtils;
import com.ixvetor.editor.ui.CheckImageActivity;
import com.ixvetor.editor.ui.TextEditActivity;
import com.ixvetor.editor.ui.imageselect.ImageSelectActivity;
import com.ixvetor.editor.ui.videoselect.VideoSelectActivity;
import com.mobeta.android.dslv.ItemBackGroundLayout;

public class EditListAdapter2 extends BaseAdapter {
	private final Context mContext;
	private final LayoutInflater mInflater;
	/**
	 * Request codes passed to startActivityForResult; the host Activity matches them in its result
	 * handler to know whether a new text, image or edited section came back.
	 */
	public final static int REQ_CODE_NEW_TEXT = 2;
	public final static int REQ_CODE_EDIT_TEXT = 3;
	public final static int REQ_CODE_NEW_IMAGE = 4;
	public final static int REQ_CODE_NEW_VIDEO = 5;
	public final static int REQ_CODE_CHECK_IMAGE = 6;
	public final static int REQ_CODE_GET_IMAGE_FROM_EDIT = 7;
	private WebArticle mArticle = null;
	private final OnChangeListener mListener;
	/**
	 * Index of the row whose action menu is open, or -1 when none is; getView compares every bound
	 * position with it.
	 */
	public int mActiveActionPos;
	/**
	 * Usable row width: screen width minus the image margin on both sides, e.g. 1080 - 2*30 = 1020
	 * px; row heights are derived from it.
	 */
	private int item_width;
	/**
	 * Callbacks to the host: InsertClick when a row's menu opens, onInsertSection with the index a
	 * new section will take, onEditingSection with the index being edited.
	 */
	public interface OnChangeListener {
		public void InsertClick();

		public void onEditingSection(int sectionPos);

		public void onInsertSection(int sectionPos);

		public void onCoverChange();
	}

	public EditListAdapter2(Context context, WebArticle article,
			OnChangeListener listener) {
		mContext = context;
		mListener = listener;
		mInflater = LayoutInflater.from(context);
		mArticle = article;
		// Starts with no row menu open.
		resetActionPos();
		item_width =AppContext.getInstance().getScreenWidth()
				- context.getResources().getDimensionPixelSize(
						R.dimen.item_image_margin) * 2 ;
	}

	public int getCount() {
		return mArticle.getSectionCount();
	}

	/**
	 * Rows are read straight from mArticle by position, so no item object or id is provided.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return getSectionView(position, convertView, parent);
	}

	/**
	 * Recycles the row and its three click listeners, redraws the section preview, then points the
	 * listeners at the current position.
	 */
	private View getSectionView(final int position, View convertView,
			ViewGroup parent) {
		final int mSectionPos = position;
		View view = convertView;
		final ViewHolderSection holder;
		final InsertClickListener insertClickListener;
		final InsertTextClickListener insertTextClickListener;
		final InsertImageClickListener insertImageClickListener;
		if (view == null) {
			view = mInflater.inflate(R.layout.item_edit_section2, parent,
					false);
			holder = new ViewHolderSection();
			holder.rl_move=view.findViewById(R.id.rl_move);
			holder.mImage = (ImageView) view.findViewById(R.id.image_pic);
			holder.mText = (TextView) view.findViewById(R.id.text_desc);

            holder.mImgVideoFlag = (ImageView) view.findViewById(R.id.img_video_flag);
            insertClickListener = new InsertClickListener();
            insertTextClickListener = new InsertTextClickListener();
            insertImageClickListener = new InsertImageClickListener();
  			holder.ll_edit=view.findViewById(R.id.ll_edit);
			holder.mButtonInsert = (ImageButton) view
					.findViewById(R.id.button_insert);
			holder.mButtonText = view.findViewById(R.id.button_text);
			holder.mButtonImage = view.findViewById(R.id.button_image);
			holder.mButtonVideo = view.findViewById(R.id.button_video);
			holder.mButtonInsert.setOnClickListener(insertClickListener);
			holder.mButtonText.setOnClickListener(insertTextClickListener);
			holder.mButtonImage.setOnClickListener(insertImageClickListener);
			// This listener reads the row's current position from the button's tag, which is set
			// on every bind.
			holder.mButtonVideo.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					resetActionPos();
					// For row 3 the new video becomes section 4, right after the tapped row.
					final int insertPos = (Integer) v.getTag() + 1;
					mListener.onInsertSection(insertPos);
					if (mArticle.getSectionCount() >= 100) {
						Toast.makeText(mContext,
								mContext.getString(R.string.edit_text_limit),
								Toast.LENGTH_SHORT).show();
					} else {
						Intent intent = new Intent(mContext,
								VideoSelectActivity.class);
						intent.putExtra("pos", insertPos);
						mContext.startActivity(intent);
					}
				}
			});

			// Each listener is stored under its button's id so a recycled row can hand back the
			// same instances instead of allocating new ones.
			view.setTag(holder.mButtonInsert.getId(), insertClickListener);
			view.setTag(holder.mButtonText.getId(), insertTextClickListener);
			view.setTag(holder.mButtonImage.getId(), insertImageClickListener);
			view.setTag(holder);
		} else {
			holder = (ViewHolderSection) ((ItemBackGroundLayout) view).customView
					.getTag();
			insertClickListener = (InsertClickListener) ((ItemBackGroundLayout) view).customView
					.getTag(holder.mButtonInsert.getId());
			insertTextClickListener = (InsertTextClickListener) ((ItemBackGroundLayout) view).customView
					.getTag(holder.mButtonText.getId());
			insertImageClickListener = (InsertImageClickListener) ((ItemBackGroundLayout) view).customView
					.getTag(holder.mButtonImage.getId());
		}
		// With a link the text gets a second line, "[", the edit_url string, the link text and
		// "]".
		if (mArticle.getSectionLinkText(position).equals("")) {
			holder.mText.setText(mArticle.getSectionText(mSectionPos));
		} else {
			holder.mText.setText(mArticle.getSectionText(mSectionPos) +"\n["+ mContext.getString(R.string.edit_url)
					+ mArticle.getSectionLinkText(position) +"]");
		}
		holder.mText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
		if (!TextUtils.isEmpty(mArticle.getSectionTextColor(mSectionPos))) {
			holder.mText.setTextColor(Color.parseColor(mArticle
					.getSectionTextColor(mSectionPos)));
		}
		// "left" aligns left, "center" centres, and any other value, including null or empty,
		// aligns right.
		if (TextUtils.equals(mArticle.isSectionTextCenter(mSectionPos), "left")) {
			holder.mText.setGravity(Gravity.LEFT);
		} else if (TextUtils.equals(mArticle.isSectionTextCenter(mSectionPos),
				"center")) {
			holder.mText.setGravity(Gravity.CENTER_HORIZONTAL);
		} else {
			holder.mText.setGravity(Gravity.RIGHT);

		}
		// Any non-zero strong value means bold.
		if (mArticle.isSectionTextStrong(mSectionPos) != 0) {
			holder.mText.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		} else {
			holder.mText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		}
		//隐藏相关的
		holder.mImage.setVisibility(View.GONE);
		// All preview views start hidden so that each branch below shows only what its kind of
		// section needs.
		holder.mText.setVisibility(View.GONE);
		holder.mImgVideoFlag.setVisibility(View.GONE);
		
        String vodImg = mArticle
                .getVideoSectionImgUrl(mSectionPos);
		int type=mArticle.getSectionType(mSectionPos);
        // Video rows are those of type 2 or with a video thumbnail URL. Their row height is half
        // the usable width, e.g. 1020 gives 510 px, and the play flag is shown.
        if (type == 2||!vodImg.isEmpty()) {
			//显示video图片
			holder.rl_move.getLayoutParams().height=item_width / 2;

			holder.mImage.setVisibility(View.VISIBLE);
			holder.mImgVideoFlag.setVisibility(View.VISIBLE);
			// Type 2 rows, and rows without a thumbnail, show the section image. A row that has a
			// thumbnail but is not type 2 shows the thumbnail. Here the image is reloaded on every
			// bind.
			if(type == 2&&!vodImg.isEmpty())
			{
				holder.mImageURL = mArticle.getSectionImgURL(mSectionPos);
				ImageUtils.displayRotatedImage2(holder.mImageURL,
						holder.mImage);
			}else if(vodImg.isEmpty()){
				holder.mImageURL = mArticle.getSectionImgURL(mSectionPos);
				ImageUtils.displayRotatedImage2(holder.mImageURL,
						holder.mImage);
			}else if (vodImg != null) {
				holder.mImageURL = vodImg;
				ImageUtils.displayRotatedImage2(vodImg, holder.mImage);
            }
          
        }
        else if (mArticle.getSectionImgURL(mSectionPos).isEmpty()&&vodImg.isEmpty()) {
            //显示文字
			holder.rl_move.getLayoutParams().height=item_width * 78 / 267;
			holder.mText.setVisibility(View.VISIBLE);
			holder.mImgVideoFlag.setVisibility(View.INVISIBLE);
			// A text row has no image and no thumbnail, and its height is 78/267 of the width,
			// e.g. 1020*78/267 = 297 px after integer division. The cached URL is cleared so that
			// if this row is later recycled as an image row, its image is always loaded.
			holder.mImageURL ="";
			Log.e("TEXT","TEXT");

        }else if(!mArticle.getSectionImgURL(mSectionPos).isEmpty()&&vodImg.isEmpty())
        {
			holder.rl_move.getLayoutParams().height=item_width / 2;
			holder.mImage.setVisibility(View.VISIBLE);
			holder.mImgVideoFlag.setVisibility(View.INVISIBLE);
			String image = mArticle.getSectionImgURL(mSectionPos);
				// The image loads only when the URL differs from what this holder last loaded, so
				// rebinding the same row does not reload it.
				if (!holder.mImageURL.equals(image)) {
					holder.mImageURL = image;
					ImageUtils.displayRotatedImage2(holder.mImageURL,
							holder.mImage);
					Log.e("TEXT","IMAGE");
				}
        }
		// Recycled listeners keep the position from their last bind, so they are repointed here.
		// Insert opens this row's menu, while text and image insert after it.
		insertClickListener.init(mSectionPos);
		insertTextClickListener.init(mSectionPos + 1);
		insertImageClickListener.init(mSectionPos + 1);
		holder.mButtonVideo.setTag(mSectionPos);
		// Only the active row swaps its insert button for the menu.
		if ((mSectionPos == mActiveActionPos) ) {
			holder.ll_edit.setVisibility(View.VISIBLE);
			holder.mButtonInsert.setVisibility(View.GONE);
		} else {
			holder.ll_edit.setVisibility(View.GONE);
			holder.mButtonInsert.setVisibility(View.VISIBLE);
		}

		return view;
	}

	/**
	 * Opens the editor that fits the tapped section, after telling the host via onEditingSection.
	 * Video sections reopen the video picker without a request code. Text sections open the text
	 * editor with their current formatting under REQ_CODE_EDIT_TEXT. Image sections open the image
	 * viewer under REQ_CODE_CHECK_IMAGE.
	 */
	public void setImageClick(int mSectionPos) {
		// Closes any open row menu; the next redraw shows it.
		resetActionPos();

        String vodImg = mArticle.getVideoSectionImgUrl(mSectionPos);
		int type=mArticle.getSectionType(mSectionPos);
        if (!vodImg.isEmpty()||type==2) {
			 
				mListener.onEditingSection(mSectionPos);
				Intent intent = new Intent(mContext, VideoSelectActivity.class);
				intent.putExtra("isAdd", false); 
				mContext.startActivity(intent);
        } 
		else if (mArticle.getSectionImgURL(mSectionPos).isEmpty()&&vodImg.isEmpty()) {
			// This branch requires an empty image URL, so notempty is always true here.
			final boolean notempty = mArticle.getSectionImgURL(mSectionPos).isEmpty();
			mListener.onEditingSection(mSectionPos);
			Intent intent = new Intent(mContext, TextEditActivity.class);
			final Bundle bundle = new Bundle();
			bundle.putString("mTitle", mContext.getString(R.string.edit_edit_text));
			// The text editor accepts at most 2000 characters.
			bundle.putInt("limit", 2000);
			bundle.putBoolean("notempty", notempty);
			bundle.putString("orig",mArticle.getSectionText(mSectionPos));
			bundle.putBoolean("enableformat", true);
			bundle.putInt("strong",mArticle.isSectionTextStrong(mSectionPos));
			bundle.putInt("large",mArticle.isSectionTextLarge(mSectionPos));
			bundle.putString("hyperlinkText", mArticle.getSectionLinkText(mSectionPos));
			bundle.putString("hyperlinkUrl", mArticle.getSectionLinkUrl(mSectionPos));
			bundle.putString("center",mArticle.isSectionTextCenter(mSectionPos));
			bundle.putString("color",mArticle.getSectionTextColor(mSectionPos));
			intent.putExtras(bundle);
			((Activity) mContext).startActivityForResult(intent,
					REQ_CODE_EDIT_TEXT);
        } else if (!mArticle.getSectionImgURL(mSectionPos).isEmpty()&&vodImg.isEmpty()) 
        {	
		
				if(!mArticle.getSectionImgURL(mSectionPos).isEmpty())
				{
					mListener.onEditingSection(mSectionPos);
					final String strPath = Environment
							.getExternalStoragePublicDirectory("IxvetorWebedit")
							.getAbsolutePath() + "/clipped_file_thumbnail/";
					// An image stored under the public IxvetorWebedit/clipped_file_thumbnail/ folder
					// is treated as a video clip and reopens the video picker.
					if (mArticle.getSectionImgURL(mSectionPos).contains(strPath)) {
						final Intent intent = new Intent(mContext,
								VideoSelectActivity.class);
						intent.putExtra("isAdd", false);
						mContext.startActivity(intent);
					} else {
						final Intent intent = new Intent(mContext,
								CheckImageActivity.class);
						final Bundle bundle = new Bundle();
						bundle.putString("image",
								mArticle.getSectionImgURL(mSectionPos));
						intent.putExtras(bundle);
						((Activity) mContext).startActivityForResult(intent,
								REQ_CODE_CHECK_IMAGE);
					}
				}else
				{
					mListener.onEditingSection(mSectionPos);
					final Intent intent = new Intent(mContext,
							ImageSelectActivity.class);
					final Bundle bundle = new Bundle();
					bundle.putInt("limit", 1);
					intent.putExtras(bundle);
					((Activity) mContext).startActivityForResult(intent,
							REQ_CODE_GET_IMAGE_FROM_EDIT);
				}
		}
	}

	/**
	 * Opens the action menu on its row: it records the row as active and redraws, which also
	 * collapses the menu on any other row.
	 */
	private class InsertClickListener implements OnClickListener {
		private int mSectionPos;

		public void init(int sectionPos) {
			mSectionPos = sectionPos;
		}

		public void onClick(View v) {
			mListener.InsertClick();
			mActiveActionPos = mSectionPos;
			notifyDataSetChanged();
			

		}
	}

	/**
	 * Inserts a blank text section at its position through the text editor, with empty original
	 * text, and the result returns under REQ_CODE_NEW_TEXT.
	 */
	private class InsertTextClickListener implements OnClickListener {
		private int mSectionPos;

		public void init(int sectionPos) {
			mSectionPos = sectionPos;
		}

		public void onClick(View v) {
			resetActionPos();
			// At exactly 100 sections a toast is shown instead of the editor.
			if (mArticle.getSectionCount() == 100) {
				Toast.makeText(mContext,
						mContext.getString(R.string.edit_text_limit),
						Toast.LENGTH_SHORT).show();
			} else {
				mListener.onInsertSection(mSectionPos);
				final Intent intent = new Intent(mContext,
						TextEditActivity.class);
				final Bundle bundle = new Bundle();
				bundle.putString("mTitle",
						mContext.getString(R.string.edit_edit_text));
				bundle.putInt("limit", 2000);
				bundle.putString("orig","");
				bundle.putBoolean("notempty", true);
				bundle.putBoolean("enableformat", true);
				intent.putExtras(bundle);
				((Activity) mContext).startActivityForResult(intent,
						REQ_CODE_NEW_TEXT);
			}
		}
	}

	/**
	 * Inserts images at its position: the article and the host both record the position before the
	 * image picker opens under REQ_CODE_NEW_IMAGE.
	 */
	private class InsertImageClickListener implements OnClickListener {
		private int mSectionPos;

		public void init(int sectionPos) {
			mSectionPos = sectionPos;
		}

		public void onClick(View v) {
			resetActionPos();
			if (mArticle.getSectionCount() >= 100) {
				Toast.makeText(mContext,
						mContext.getString(R.string.edit_text_limit),
						Toast.LENGTH_SHORT).show();
			} else {
				mArticle.setInsertPos(mSectionPos);
				mListener.onInsertSection(mSectionPos);
				final Intent intent = new Intent(mContext,
						ImageSelectActivity.class);
				intent.putExtra("image_count", 0);
				((Activity) mContext).startActivityForResult(intent,
						REQ_CODE_NEW_IMAGE);
			}

		}
	}

	/**
	 * Same flow as the video button in getSectionView, but the picker gets no position extra.
	 */
	private class InsertVideoClickListener implements OnClickListener {
		private int mSectionPos;

		public void init(int sectionPos) {
			mSectionPos = sectionPos;
		}

		public void onClick(View v) {
			resetActionPos();
			mListener.onInsertSection(mSectionPos);
			if (mArticle.getSectionCount() >= 100) {
				Toast.makeText(mContext,
						mContext.getString(R.string.edit_text_limit),
						Toast.LENGTH_SHORT).show();
			} else {
				final Intent intent = new Intent(mContext,
						VideoSelectActivity.class);
				mContext.startActivity(intent);
			}

		}
	}

	/**
	 * -1 never equals a row position, so after this no row shows its menu.
	 */
	public void resetActionPos() {
		mActiveActionPos = -1;
	}

	/**
	 * Views of one section row. mImageURL holds the URL last loaded into mImage, or "" for none,
	 * and getSectionView uses it to skip repeat loads.
	 */
	private class ViewHolderSection {
		public View rl_move;
		public  ImageView mImage;
        public  ImageView mImgVideoFlag;
        public String mImageURL = "";
		public TextView mText;
		
		public View ll_edit;
		public ImageButton mButtonInsert;
		public View mButtonText;
		public View mButtonImage;
		public View mButtonVideo;
	}

}
