/*
 * Provides the screen for editing one article. It first looks the article up in the local database
 * by id; if none is found, it fetches the article from the server and builds the view only after
 * the reply arrives. The list shows a header (cover, title, share description and music toggle),
 * the adapter's sections and a footer. Each edit happens in another screen started with
 * startActivityForResult, and onActivityResult dispatches on the request code to update the shared
 * mArticle, the header views and the adapter. Leaving with the tick posts a change event only when
 * the edit mark is set, while leaving with back either saves locally or asks before discarding.
 */
package com.ixvetor.editor.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ixvetor.editor.R;
import com.ixvetor.editor.adapter.EditListAdapter;
import com.ixvetor.editor.adapter.EditListAdapter.OnChangeListener;
import com.ixvetor.editor.bean.ActionEvent;
import com.ixvetor.editor.bean.ActionEventEnum;
import com.ixvetor.editor.bean.ImageInfo;
import com.ixvetor.editor.bean.WebArticle;
import com.ixvetor.editor.common.ImageService;
import com.ixvetor.editor.common.ImageUtils;
import com.ixvetor.editor.common.UIHelper;
import com.ixvetor.editor.db.WebDbManager;
import com.ixvetor.editor.network.NetManager;
import com.ixvetor.editor.network.OnOkHttpResponseHandler;
import com.ixvetor.editor.ui.imageselect.ImageSelectActivity;

import de.greenrobot.event.EventBus;

/**
 * Activity 文章编辑
 */
public class ArticleEditActivity extends BaseActivity {

	private EditListAdapter mAdapter;
	private WebArticle mArticle;
	private ListView mListView;
	private TextView mArticleTitle;
	
	private ImageView mCover;
	private TextView text_sharedescribe;
	private View iv_music;
	/**
	 * Set by the adapter's onEditingSection callback and read as the target section for results
	 * with request codes 3, 6 and 7.
	 */
	private int mEditPosition;//正在编辑的段落位置
	/**
	 * Set by the adapter's onInsertSection callback and read as the insert index for request code
	 * 2.
	 */
	private int mInsertPosition;//插入段落的位置
	
	@Override
	protected int getContentViewID() {
		return R.layout.activity_edit_article;
	}
	
	@Override
	protected void onInit() {
		initActions();
		initData();
	}
	
    private void initData(){
    	// Defaults to -1 when the extra is absent; if no article is found for the id, the
    	// customInfoId extra is used to fetch it from the server instead.
    	int dbId = getIntent().getIntExtra("article_dbid", -1);
    	mArticle = WebDbManager.getInstance().getArticleByDBID(dbId);
    	if (mArticle == null) {
    		String customInfoId = getIntent().getStringExtra("customInfoId");
    		// On this path iniView runs only inside the callback, so mListView and mAdapter stay
    		// null until the response arrives.
    		NetManager.getCustominfo(this, customInfoId, new OnOkHttpResponseHandler(this, true) {
    			@Override
    			public void onSuccess(String result) {
    				mArticle = JSON.parseObject(result, WebArticle.class);
    				iniView();
    			}
    			
    			@Override
    			public void onFailure(String errorMessage) {
    				// With no article to edit, a failed fetch closes the screen.
    				ArticleEditActivity.this.finish();
    			}
    		});
		} else {
			iniView();
		}
    }
    
    private void iniView() {
		// Inflated without a parent because the list attaches it through addHeaderView below.
		View headerView = LayoutInflater.from(this).inflate(R.layout.item_edit_header, null);
		mCover = (ImageView)headerView.findViewById(R.id.image_cover);
		ImageUtils.displayRotatedImage(mArticle.infoImage, mCover);
		mArticleTitle = (TextView)headerView.findViewById(R.id.text_title);
		iv_music=(View) headerView.findViewById(R.id.iv_music);
		text_sharedescribe=(TextView)headerView.findViewById(R.id.text_sharedescribe);
		mArticleTitle.setText(mArticle.getTitle());
		text_sharedescribe.setText(mArticle.shareDescribe);
		// The icon's selected state shows that background music is set; here it is only turned on,
		// and request code 11 later switches it on or off.
		if(!TextUtils.isEmpty(mArticle.backgroundMusicPath)){
			iv_music.setSelected(true);
		}
		mArticleTitle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//隐藏所有
				mAdapter.resetActionPos();
				mAdapter.notifyDataSetChanged();
				
				// The type doubles as the request code, so 0 comes back to onActivityResult as a
				// title edit.
				editTitle(0);
			}
		});
		iv_music.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				UIHelper.showMusicSelect(ArticleEditActivity.this,mArticle.backgroundMusicPath);
				
			}
		});
		text_sharedescribe.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//隐藏所有
				mAdapter.resetActionPos();
				mAdapter.notifyDataSetChanged();
				
				// Request code 9 edits the share description with a 500-character limit instead of
				// the title's 50.
				editTitle(9);
			}
		});
		mCover.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An existing cover opens a preview that returns path and size under code 12;
				// without a cover, the picker opens limited to one image under code 10.
				if (!TextUtils.isEmpty(mArticle.infoImage)) {
					Intent intent = new Intent(ArticleEditActivity.this, CheckImageActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("image", mArticle.infoImage);
					intent.putExtras(bundle);
					ArticleEditActivity.this.startActivityForResult(intent, 12);
				} else {
					Intent intent = new Intent(ArticleEditActivity.this, ImageSelectActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("limit", 1);
					intent.putExtras(bundle);
					ArticleEditActivity.this.startActivityForResult(intent, 10);
				}
			}
		});
    	
		View footerView = LayoutInflater.from(this).inflate(R.layout.item_edit_footer, null);
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//隐藏所有
				mAdapter.resetActionPos();
				mAdapter.notifyDataSetChanged();
			}
		});
    	
		mListView = (ListView) findViewById(R.id.listView);
		// The adapter gets the same mArticle reference, so changes made in onActivityResult appear
		// after notifyDataSetChanged.
		mAdapter = new EditListAdapter(this, mListView, mArticle, new OnChangeListener() {
			@Override
			public void onCoverChange() {
				// Lets the adapter ask for the header cover to be redrawn after it changes
				// mArticle.infoImage.
				ImageUtils.displayRotatedImage(mArticle.infoImage, mCover);
			}

			@Override
			public void onEditingSection(int position) {
				mEditPosition = position;
			}

			@Override
			public void onInsertSection(int position) {
				mInsertPosition = position;
			}
		});
		// Header and footer are added before setAdapter and passed as not selectable, so taps
		// reach only their own click listeners.
		mListView.addHeaderView(headerView, null, false);
		mListView.addFooterView(footerView, null, false);
		mListView.setAdapter(mAdapter);
    }
    
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		//requestCode 0：编辑标题（标题），limit:50
		//requestCode 9：编辑标题（分享描述），limit:500
		//requestCode 1：点增加或改变封面
		//requestCode 2：点“添加点文字”
		//requestCode 3：点编辑文字段落文字
		//requestCode 4：增加一个或者多个图片段落
		//requestCode 6：修改段落图片（返回路径/尺寸）
        //requestCode 12:修改封面图片（返回路径/尺寸）
		//requestCode 7：修改段落图片（从已选图片读取）
		//requestCode 10:选择封面图片（从已选图片读取）
        //requestCode 11:选择背景音乐
		
		if (resultCode == RESULT_OK) {
			// Title and share description share one path; the text is trimmed and then stripped of
			// newlines, so " a\nb " becomes "ab".
			if (requestCode == 0 || requestCode == 9) {
				Bundle bundle = intent.getExtras();
				String text = bundle.getString("text").trim().replaceAll("\n", "");
				if(requestCode == 0){
					mArticleTitle.setText(text);
					mArticle.infoTitle = text;
				}else{
					text_sharedescribe.setText(text);
					mArticle.shareDescribe = text;
				}
				// Marking the article edited makes done() post the refresh event.
				mArticle.setEditMark(true);
			}
			else if (requestCode == 1) {
				Bundle bundle = intent.getExtras();
				String image = bundle.getString("cover");
				mArticle.infoImage = image;
				ImageUtils.displayRotatedImage(image, mCover);
				mArticle.setEditMark(true);
			}
			else if (requestCode == 3) {
				Bundle bundle = intent.getExtras();
				String text = bundle.getString("text");
				int strong = bundle.getInt("strong");
				int large = bundle.getInt("large");
				String center = bundle.getString("center");
				String color = bundle.getString("color");
				// Overwrites text and style of the section last reported through onEditingSection.
				mArticle.setSectionText(text, strong, large, center, color, mEditPosition);
				mAdapter.notifyDataSetChanged();
			}
			else if (requestCode == 2) {
				Bundle bundle = intent.getExtras();
				String text = bundle.getString("text");
				int strong = bundle.getInt("strong");
				int large = bundle.getInt("large");
				String center = bundle.getString("center");
				String color = bundle.getString("color");
				// Inserts a new text section at the index last reported through onInsertSection.
				mArticle.addTextSection(text, strong, large, center, color, mInsertPosition);
				mAdapter.notifyDataSetChanged();
			}
			else if (requestCode == 4) {
				// Picked images are read from ImageService's saved list, not from the result
				// intent; an empty list only shows a toast.
				if (ImageService.getInstance().getSavedImages().size() == 0) {
					Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
				}
				else {
					//将选择好的图片增加到相应位置
					mArticle.batchAddSection(ImageService.getInstance().getSavedImages());
					mAdapter.notifyDataSetChanged();
				}
			}
			//返回单张图片（路径/尺寸）
			else if (requestCode == 6 || requestCode == 12) {
				Bundle bundle = intent.getExtras();
				if (bundle == null) {
					Toast.makeText(this, "getIntent().getExtras() == null", Toast.LENGTH_SHORT).show();
				}
				else {
					//一张图片（路径/尺寸）
					ImageInfo curImage = new ImageInfo();
					curImage.path = bundle.getString("path");
					curImage.width = bundle.getInt("width");
					curImage.height = bundle.getInt("height");
					
					if (requestCode == 12) {
						mArticle.infoImage = curImage.path;
						ImageUtils.displayRotatedImage(mArticle.infoImage, mCover);
						mArticle.setEditMark(true);
					}
					else {
						mArticle.updateSectionImgURL(curImage, mEditPosition);
					}
				}
			}
			//选择图片(图片或gif)
			else if (requestCode == 7 || requestCode == 10) {
				if (ImageService.getInstance().getSavedImages().size() == 0) {
					Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
				} else {
					if (requestCode == 10) {
						// Only the first saved image is used, even if the picker stored more.
						mArticle.infoImage = ((ImageInfo) ImageService.getInstance().getSavedImages().get(0)).path;
						ImageUtils.displayRotatedImage(mArticle.infoImage, mCover);
						mArticle.setEditMark(true);
					}
					else {
						mArticle.updateSectionImgURL((ImageInfo) ImageService.getInstance().getSavedImages().get(0), mEditPosition);	
					}
				}
			}
			else if(requestCode == 11){//选择背景音乐
				Bundle bundle = intent.getExtras();
				if(bundle != null){
					// An empty or missing path clears the music icon, while any non-empty path
					// selects it.
					mArticle.backgroundMusicPath = bundle.getString("backgroundMusicPath");
					if(!TextUtils.isEmpty(mArticle.backgroundMusicPath)){
						iv_music.setSelected(true);
					}else{
						iv_music.setSelected(false);
					}
					mArticle.setEditMark(true);
				}
			}
		}
	}
	
	/**
	 * Public click handler that runs the same hide-all step as the header, footer and title
	 * clicks: reset the adapter's action position, then redraw.
	 */
	public void onClick(View view) {
		//隐藏所有
		mAdapter.resetActionPos();
		mAdapter.notifyDataSetChanged();
	}
	
	private void initActions() {
		showTitle("编辑");
		
		showLeftActionBtn(R.drawable.base_action_bar_back, new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		showRightActionBtn(R.drawable.ic_tick_finish, new OnClickListener() {
			@Override
			public void onClick(View v) {
				done();
			}
		});
	}
	
	/**
	 * type is either 0 or 9, and it selects the dialog title, the original text and the length
	 * limit.
	 */
	private void editTitle(int type) {//0标题，9分享介绍
		Intent intent = new Intent(ArticleEditActivity.this, TextEditActivity.class);
		Bundle bundle = new Bundle();
		String mTitle;
		String orig;
		if(type==0){
			mTitle = "编辑标题";
			orig = mArticle.getTitle();
			bundle.putInt("limit", 50);
		}else{
			mTitle = "编辑分享描述";
			orig = mArticle.shareDescribe;
			bundle.putInt("limit", 500);
		}
		bundle.putString("mTitle",mTitle);
		bundle.putString("orig", orig);
		// Passed so the text editor is told the field must not be empty.
		bundle.putBoolean("notempty", true);
		intent.putExtras(bundle);
		startActivityForResult(intent, type);
	}
	public void onClickCover(View view) {
		//隐藏所有
		mAdapter.resetActionPos();
		mAdapter.notifyDataSetChanged();
		
		Intent intent = new Intent(ArticleEditActivity.this, CoverSelectActivity.class);
		// The cover screen receives the article's database id and returns the chosen image under
		// the "cover" extra with request code 1.
		intent.putExtra("article_dbid", mArticle.mDbID);
		startActivityForResult(intent, 1);
	}
	
	private void done() {
		// An empty title blocks leaving through the tick; the user must fix it or use back.
		if (TextUtils.isEmpty(mArticle.infoTitle)) {
			Toast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT).show();
		} else {
			//数据变动，发送事件
			if (mArticle.getEditMark()) {
				EventBus.getDefault().post(new ActionEvent(ActionEventEnum.addOrUpdate_refresh_home, mArticle));
			}
			finish();
		}
	}
	
	@Override
	public void onBackPressed() {
		// An article with no server id is kept as a local draft: it is marked local and edited,
		// inserted into the database if its id is not stored yet, then updated with its sections,
		// and a home refresh is posted.
		if (TextUtils.isEmpty(mArticle.customInfoId)) {
			mArticle.isLocal = true;
			mArticle.mEditMark = true;
			if(!WebDbManager.getInstance().isExistArticleByDBID(mArticle.mDbID)){
				WebDbManager.getInstance().saveBindingId(mArticle);
			}
			WebDbManager.getInstance().updateArticleAndSection(mArticle);
			// Posts the bare enum value, unlike done(), which posts an ActionEvent carrying the
			// article.
			EventBus.getDefault().post(ActionEventEnum.refresh_home);
			finish();
		} else {
			// An article that has a server id is not saved here; the dialog only lets the user
			// discard the changes or stay on the screen.
			new AlertDialog.Builder(this)
					.setMessage("是否放弃修改")
					.setPositiveButton("放弃", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ArticleEditActivity.this.finish();
						}
					})
					.setNegativeButton("取消", null)
					.create()
					.show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// The guard covers the asynchronous load, where the list and adapter may not exist yet;
		// otherwise returning from a child screen redraws sections changed meanwhile.
		if (mListView != null && mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}
	
}
