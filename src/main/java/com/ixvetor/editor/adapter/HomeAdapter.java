/*
 * Shows a list of articles, local drafts and published ones, with title, time, author,
 * description, cover image and upload state. Tapping an article opens its browse screen. A long
 * press, only in showType 0 and not for customInfoId "A1", asks to delete it. A confirmed delete
 * removes local drafts from the database and the list at once, while remote articles are removed
 * only after the server call succeeds. showType 0 also enables the public icon and the recommend
 * badge.
 */
package com.ixvetor.editor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvetor.editor.R;
import com.ixvetor.editor.bean.WebArticle;
import com.ixvetor.editor.common.ImageUtils;
import com.ixvetor.editor.common.UIHelper;
import com.ixvetor.editor.db.WebDbManager;
import com.ixvetor.editor.network.NetManager;
import com.ixvetor.editor.network.OnOkHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import net.ixvetor.app.dialog.SimpleAlertDialog;

public class HomeAdapter extends BaseAdapter {

	/**
	 * Replaced by the constructor's list, so deletions here also change the caller's list object.
	 */
	private List<WebArticle> mList=new ArrayList<WebArticle>();
	private final Context mContext;
	private final LayoutInflater mInflater;
	/**
	 * 0 enables the public icon, the recommend badge and deletion; 1 turns them off.
	 */
	private int showType=0;
	
	public HomeAdapter(Context context, List<WebArticle> list) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mList=list;
		showType=0;
		
	}
	
	public HomeAdapter(Context context, List<WebArticle> list,int showType) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mList=list;
		// showType is set to 1 whatever value is passed.
		this.showType=1;
		
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view=convertView;
		if (view == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(
					R.layout.item_home_list, parent, false);
			view.setTag(holder);
			holder.iv_img = (ImageView) view.findViewById(R.id.iv_img);
			holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
			holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
			holder.tv_user = (TextView) view.findViewById(R.id.tv_user);
			holder.tv_new=view.findViewById(R.id.tv_new);
			holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
            holder.tv_ispublic = (TextView) view.findViewById(R.id.tv_ispublic);
            holder.img_ispublic = (ImageView) view.findViewById(R.id.img_ispublic);
			holder.uploading=view.findViewById(R.id.uploading);
			holder.img_upload_fail=(ImageView) view.findViewById(R.id.img_upload_fail);
		}else
		{
			holder = (ViewHolder) view.getTag();
		}
		
		final WebArticle article=mList.get(position);
		holder.tv_time.setText(article.getCreateTimeString());
		// The author name is shown trimmed, and hidden when empty or null.
		if(TextUtils.isEmpty(article.memberPetName))
		{
			holder.tv_user.setVisibility(View.GONE);
		}else {
			holder.tv_user.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(article.memberPetName)) {
				holder.tv_user.setText(article.memberPetName.trim());
			}
		}
		// "A1" articles never show the public icon. In showType 0 any other article shows it for
		// isPublic 1 and hides it for 0; other values keep whatever the recycled view had.
		if (TextUtils.equals(article.customInfoId, "A1")) {
			holder.img_ispublic.setVisibility(View.INVISIBLE);
		}
		if(!TextUtils.equals(article.customInfoId, "A1")&&showType==0)
		 {
			 if(article.isPublic==1)
			 {
				holder.img_ispublic.setVisibility(View.VISIBLE); 
				holder.img_ispublic.setImageResource(R.drawable.ispublic);
			 }
			else if(article.isPublic==0){
				holder.img_ispublic.setVisibility(View.INVISIBLE); 
			}
		}
		holder.tv_content.setText(article.shareDescribe);
		ImageUtils.displayRotatedImage(article.infoImage,
				holder.iv_img);
		// Badge and failure icon are reset first because recycled rows carry the previous
		// article's state.
		holder.tv_new.setVisibility(View.GONE);
		holder.img_upload_fail.setVisibility(View.GONE);
		if (article.isUploading) {
			holder.uploading.setVisibility(View.VISIBLE);
		} else {
			holder.uploading.setVisibility(View.GONE);
		}
		if (article.isUploadFail) {
			holder.img_upload_fail.setVisibility(View.VISIBLE);
		} else {
			holder.img_upload_fail.setVisibility(View.GONE);
		}
		
		// Recommend level 2 shows the new badge in place of the author name.
		if(article.isRecommend==2&&showType==0)
		{
			holder.tv_new.setVisibility(View.VISIBLE); 
			holder.tv_user.setVisibility(View.GONE); 
	
			
		}
		
		
		//本地文件
		if (article.isLocal) {
			// Drafts are prefixed with the draft string, and only that prefix is coloured red,
			// e.g. a 4-character prefix spans characters 0 to 4. If building the span throws, the
			// title is still set without colour.
			String tit=mContext.getString(R.string.draft)+article.getTitle();
			SpannableStringBuilder builder = new SpannableStringBuilder( tit);
			try {
				ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#fe0000"));
				builder.setSpan(redSpan, 0, mContext.getString(R.string.draft).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} catch (Exception e) {
			}
			holder.tv_title.setText(builder);
		} else {
			holder.tv_title.setText(article.getTitle());
		
		}
		// A local draft opens by its database id, a remote article by the object itself. While an
		// upload is in progress only a wait toast appears.
		view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (!article.isUploading) {// 如果不是在发布办理，就可以进去发布办理
						if (article.isLocal) {
							//本地草稿
							UIHelper.showBrowseSelf(mContext, article.mDbID,showType);
							
						
						} else {
							UIHelper.showBrowseSelf(mContext, article,showType);

						}
					} else {
						Toast.makeText(mContext, mContext
								.getString(R.string.updating_plz_wait),
								Toast.LENGTH_SHORT).show();
					}
					
				}
		});
		
		// Returning true consumes the long press so the click listener does not also fire. It
		// returns false when deletion is not allowed.
		view.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View arg0) {
				
				
				 if(!TextUtils.equals(article.customInfoId, "A1")&&showType==0)
				 {
					 UIHelper.showAlertDialog(mContext, mContext.getString(R.string.if_delete), new SimpleAlertDialog.onButtonClick() {

							@Override
							public void onPosBtnClick() {
								
								// A draft is removed from the database and from the list at its
								// bound position immediately. A remote article waits for the
								// server's success callback.
								if(article.isLocal)
								{
									WebDbManager.getInstance().deleteArticle(article.mDbID);
									mList.remove(position);
									notifyDataSetChanged();	
								
								}else
								{
									NetManager.delCustominfo(mContext, article.customInfoId, new OnOkHttpResponseHandler(
											mContext, true) {

										@Override
										public void onSuccess(String result) {
											// The article object is removed, since the bound position may be stale.
											mList.remove(article);
											notifyDataSetChanged();	
										
										}
									});
								}
							}

							@Override
							public void onNegBtnClick() {

							}
						});
					 return true;
				 }
				return false;
			}
		});

		return view;
	}
	/**
	 * Views of one home row, created once per inflated row and kept in its tag.
	 */
	private class ViewHolder {
			public ImageView iv_img;
			public TextView tv_title ;
			public TextView tv_time;
			public TextView tv_user;
			public View tv_new;
			public TextView tv_content;
			public ImageView img_ispublic;
			public TextView tv_ispublic;
			public View uploading;
			public ImageView img_upload_fail;

	}

}
