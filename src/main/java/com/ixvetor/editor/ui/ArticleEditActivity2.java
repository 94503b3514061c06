/*
 * Edits one article made of ordered text, image and video sections, shown in a drag-sortable list
 * under a header that holds the cover, title, share description, music icon and insert buttons.
 * The article is loaded from the local database by id, or fetched from the network by
 * customInfoId, and only then is the list built. Each edit opens another activity with a request
 * code. The result comes back through onActivityResult, which changes mArticle and refreshes the
 * adapter. Video and music choices arrive as EventBus events instead. The user and membership
 * state, fetched in the background, decide which prompts the publish dialog's sync switch shows.
 */
package com.ixvetor.editor.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.editor.R;
import com.ixvetor.editor.adapter.EditListAdapter2;
import com.ixvetor.editor.bean.ActionEventEnum;
import com.ixvetor.editor.bean.BackgroundMusicEvent;
import com.ixvetor.editor.bean.CheckHrttEvent;
import com.ixvetor.editor.bean.ImageInfo;
import com.ixvetor.editor.bean.Section;
import com.ixvetor.editor.bean.User;
import com.ixvetor.editor.bean.VideoEvent;
import com.ixvetor.editor.bean.WebArticle;
import com.ixvetor.editor.common.ImageService;
import com.ixvetor.editor.common.ImageUtils;
import com.ixvetor.editor.common.UIHelper;
import com.ixvetor.editor.common.ViewUtils;
import com.ixvetor.editor.constant.IntentConstant;
import com.ixvetor.editor.db.WebDbManager;
import com.ixvetor.editor.network.NetManager;
import com.ixvetor.editor.network.OnOkHttpResponseHandler;
import com.ixvetor.editor.ui.imageselect.ImageSelectActivity;
import com.ixvetor.editor.ui.videoselect.VideoSelectActivity;
import com.ixvetor.editor.utils.SPUtils;
import com.ixvetor.editor.utils.UriUtils;
import com.ixvetor.editor.widget.PublishDialog;
import com.ixvetor.editor.widget.SwitchButton;
import com.mobeta.android.dslv.DragSortListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import net.ixvetor.app.bean.BaseUser;
import net.ixvetor.app.utils.ImagesManager;

/**
 *
 * @Description 编辑资讯
 */
@SuppressLint("InflateParams")
public class ArticleEditActivity2 extends BaseActivity implements EditListAdapter2.OnChangeListener{

    /**
     * Header insert panel: while collapsed only mButtonInsert shows; while expanded ll_edit shows
     * the text, image and video buttons. InsertClick collapses it again.
     */
    public View ll_edit;
    public ImageButton mButtonInsert;
    public View mButtonText,mButtonImage,mButtonVideo;


    private DragSortListView mListView;
    private TextView mArticleTitle,text_sharedescribe;
    private View iv_music;
    private ImageView mCover;
    private EditListAdapter2 mAdapter;
    /**
     * The model that every edit writes to. It stays null until initData finds it locally or the
     * network fetch returns, and iniView and all list callbacks read it without a null check.
     */
    private WebArticle mArticle;
    /**
     * Set when a video event arrives, and recomputed from the sections when the publish dialog is
     * confirmed, so the value sent back reflects deleted videos too.
     */
    private boolean mHasVideo;
    /**
     * Index where the next new text section goes. The adapter sets it through onInsertSection and
     * the header text button sets it to 0; result code 2 and stackFromBottom read it.
     */
    private int mInsertPosition;
    /**
     * Index of the section being edited, reported by the adapter. Result codes 3, 6 and 7 and
     * non-add video events apply their changes at this position.
     */
    private int mEditPosition;
    private String hyperlinkTxt;
    private String hyperlinkUrl="";
    private ArrayList<String> hyperlink;
    private PublishDialog mDialog;
    private SwitchButton mSwitchButton;
    ImagesManager mImagesManager;
    private String mPath;

    private BaseUser mUser;
    /**
     * mMsg and mMemberStatus stay null until the membership check posted by the handler returns;
     * the sync switch listener only uses them when mMemberStatus is non-null.
     */
    private String mMsg;
    private String mMemberStatus;
    private String[] keywords;
    private String illeageKeywords;

    /**
     * Message 1 is sent by getUserData once the user is parsed with topHrttState "3". Handling it
     * here on the main thread starts the membership check, whose reply status and msg are kept for
     * the sync switch prompts.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what==1){
                if (mUser!=null){
                    if ("3".equals(mUser.topHrttState)){
                        HashMap<String, String> map = new HashMap<>();
                        // The request body is an empty map; the check relies on the signed-in
                        // session that NetManager sends, and its reply is parsed as a JSON object
                        // with status and msg fields.
                        NetManager.postAction(ArticleEditActivity2.this,"mobile/tophrtt_checkIsEnterTopHrtt.do", map, new OnOkHttpResponseHandler(ArticleEditActivity2.this, false){
                            @Override
                            public void onSuccess(String result) throws Exception {
                                JSONObject jsonObject = JSON.parseObject(result);
                                mMemberStatus = jsonObject.getString("status");
                                mMsg = jsonObject.getString("msg");
                            }
                        });
                    }
                }
            }
        };
    };

    @Override
    protected int getContentViewID() {
        return R.layout.activity_edit_article2;
    }

    @Override
    protected void onInit() {
        // Action bar buttons are set up before the article is loaded, so the back and tick
        // handlers exist even while the network fetch for mArticle is still running.
        initActions();
        initData();
    }

    /**
     * Starts the user fetch without waiting for it, then looks up the article by the
     * "article_dbid" extra, which defaults to -1 when absent. If no row is found, the article is
     * fetched by the "customInfoId" extra. A failed fetch closes the screen, and iniView runs only
     * after mArticle is set.
     */
    private void initData() {
        getUserData();
        mImagesManager = new ImagesManager(getApplication());
        mArticle = WebDbManager.getInstance()
                .getArticleByDBID(getIntent().getIntExtra("article_dbid", -1));
        if(mArticle == null){
            String customInfoId = getIntent().getStringExtra("customInfoId");
            NetManager.getCustominfo(this, customInfoId,
                    new OnOkHttpResponseHandler(this, true){
                        @Override
                        public void onSuccess(String result) {
                            // The server reply is parsed straight into a WebArticle, and the
                            // header and list are built only from this point.
                            mArticle = JSON.parseObject(result, WebArticle.class);
                            iniView();
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            finish();
                        }
                    });
        } else {
            iniView();
        }
    }

    /**
     * 获取用户信息；未生成头条号（状态3）时再查询入驻状态
     */
    private void getUserData() {
        NetManager.getMember(this, new OnOkHttpResponseHandler(this,false) {
            @Override
            public void onSuccess(String result) throws Exception {
                // mUser stays null until this callback runs; done() shows nothing while it is
                // null, so the tick button has no effect before the user is loaded.
                mUser = JSON.parseObject(result, User.class);
                if ("3".equals(mUser.topHrttState)) {
                    // The membership check is handed to the handler rather than started inside
                    // this callback; the handler makes its request on the main thread.
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * Builds the header and footer, binds header fields from mArticle, and wires the list's drag,
     * remove and drop callbacks. The header is inflated with a null parent because it is passed to
     * the list later. Click handlers may refer to mAdapter before it is created, because they only
     * run after setAdapter at the end.
     */
    private void iniView() {
        /*头条面板*/
        View header = LayoutInflater.from(this).inflate(R.layout.item_edit_header2, null);
        initInsertHeader(header);
        /*封面*/
        mCover = (ImageView) header.findViewById(R.id.image_cover);
        mImagesManager.loadUrlImage(mArticle.infoImage, mCover);
        /*标题*/
        mArticleTitle = (TextView) header.findViewById(R.id.text_title);
        iv_music = header.findViewById(R.id.iv_music);
        /*分享描述*/
        text_sharedescribe = (TextView)header.findViewById(R.id.text_sharedescribe);
        mArticleTitle.setText(mArticle.getTitle());
        text_sharedescribe.setText(mArticle.shareDescribe);
        // A selected music icon means the article has a background music path; an empty or null
        // path leaves it unselected.
        if(!TextUtils.isEmpty(mArticle.backgroundMusicPath)){
            iv_music.setSelected(true);
        }
        /*监听*/
        mArticleTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each header tap first clears the adapter's active row panel, so only one editing
                // affordance is open. Request code 0 routes the result to the title branch of
                // onActivityResult.
                mAdapter.resetActionPos();
                mAdapter.notifyDataSetChanged();
                editTitle(0);
            }
        });
        iv_music.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showMusicSelect(ArticleEditActivity2.this,mArticle.backgroundMusicPath);
            }
        });
        text_sharedescribe.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.resetActionPos();
                mAdapter.notifyDataSetChanged();
                // Request code 9 makes the text editor's result update shareDescribe instead of
                // the title, in the same branch of onActivityResult.
                editTitle(9);
            }
        });
        mCover.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a cover already set, CheckImageActivity is opened with that image and
                // answers with code 12 (path, width, height). Without a cover, the image picker is
                // limited to one image and answers with code 10, which reads the first image saved
                // in ImageService.
                if(!TextUtils.isEmpty(mArticle.infoImage)){
                    Intent intent = new Intent(ArticleEditActivity2.this, CheckImageActivity.class);
                    Bundle b = new Bundle();
                    b.putString("image", mArticle.infoImage);
                    intent.putExtras(b);
                    startActivityForResult(intent, 12);
                } else {
                    Intent intent = new Intent(ArticleEditActivity2.this, ImageSelectActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("limit", 1);
                    intent.putExtras(b);
                    startActivityForResult(intent, 10);
                }
            }
        });
        /*表尾*/
        View footer = LayoutInflater.from(this).inflate(R.layout.item_edit_footer, null);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mAdapter.resetActionPos();
                mAdapter.notifyDataSetChanged();
            }
        });
        /*列表相关*/
        mListView = (DragSortListView) findViewById(R.id.listView);
        mListView.setDropListener(new DragSortListView.DropListener() {

            @Override
            public void drop(int from, int to) {
                // Dropping a row where it started skips the move and the redraw. A real move
                // reorders the sections inside mArticle before the adapter redraws.
                if (from != to) {
                    mArticle.moveSection(from, to);
                    mAdapter.resetActionPos();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        mListView.setRemoveListener(new DragSortListView.RemoveListener() {
            public void remove(int which) {
                // After removal the cover view is reloaded from infoImage, so it reflects whatever
                // removeSection left there.
                mArticle.removeSection(which);
                onCoverChange();
                mAdapter.notifyDataSetChanged();
            }
        });
        mListView.setOnDropItemListener(new DragSortListView.OnDropItemListener() {
            @Override
            public void OnDropItem(int position) {
                mAdapter.setImageClick(position);
            }
        });
        /*Adapter相关*/
        mAdapter = new EditListAdapter2(this,mArticle,this);
        mListView.addHeaderView(header, null, false);
        mListView.addFooterView(footer, null, false);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onCoverChange() {
        mImagesManager.loadUrlImage(mArticle.infoImage, mCover);
    }

    @Override
    public void onEditingSection(int position) {
        mEditPosition = position;
    }

    @Override
    public void onInsertSection(int position) {
        mInsertPosition=position;
    }

    @Override
    public void InsertClick() {
        ll_edit.setVisibility(View.GONE);
        mButtonInsert.setVisibility(View.VISIBLE);
    }

    /**
     * Binds the insert panel views inside the header. Every insert made from the header targets
     * position 0, so new content from here goes to the top of the article.
     */
    private void initInsertHeader(View header) {
        ll_edit =header.findViewById(R.id.ll_edit);
        mButtonInsert=(ImageButton)header.findViewById(R.id.button_insert);
        mButtonText=header.findViewById(R.id.button_text);
        mButtonImage=header.findViewById(R.id.button_image);
        mButtonVideo=header.findViewById(R.id.button_video);
        mButtonInsert.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_edit.setVisibility(View.VISIBLE);
                mButtonInsert.setVisibility(View.GONE);
                // Setting the adapter's active position to -1 closes any per-row action panel
                // while the header panel is open.
                mAdapter.mActiveActionPos = -1;
                mAdapter.notifyDataSetChanged();
            }
        });
        mButtonText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                InsertClick();
                mAdapter.resetActionPos();
                mAdapter.notifyDataSetChanged();
                // Articles are capped at 100 sections; for example, with 100 sections the toast
                // shows and the text editor is not opened.
                if (mArticle.getSectionCount() >= 100) {
                    Toast.makeText(
                            ArticleEditActivity2.this,
                            getString(R.string.edit_text_limit),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // Records position 0 so that result code 2 inserts the new text as the first
                // section.
                onInsertSection(0);
                Intent intent = new Intent(ArticleEditActivity2.this, TextEditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("mTitle", getString(R.string.edit_edit_text));
                // The editor allows up to 2000 characters, starts empty, refuses an empty result
                // and enables formatting; the reply comes back with code 2 along with style and
                // hyperlink fields.
                bundle.putInt("limit", 2000);
                bundle.putString("orig", "");
                bundle.putBoolean("notempty", true);
                bundle.putBoolean("enableformat", true);
                bundle.putString("hyperlinkText", "");
                bundle.putString("hyperlinkUrl", "");
                intent.putExtras(bundle);
                startActivityForResult(intent, 2);
            }
        });
        mButtonImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                InsertClick();
                mAdapter.resetActionPos();
                mAdapter.notifyDataSetChanged();
                if (mArticle.getSectionCount() >= 100) {
                    Toast.makeText(ArticleEditActivity2.this,getString(R.string.edit_text_limit), Toast.LENGTH_SHORT).show();
                } else {
                    // Image inserts pass the position to the article itself rather than through
                    // mInsertPosition; result code 4 then adds every image saved in ImageService
                    // in one batch.
                    mArticle.setInsertPos(0);
                    Intent intent = new Intent(ArticleEditActivity2.this, ImageSelectActivity.class);
                    intent.putExtra("image_count", 0);
                    startActivityForResult(intent, 4);
                }
            }
        });
        // Video insert has no section limit check, and it uses startActivity, so its result
        // arrives as a VideoEvent with isAdd true and position 0 rather than through
        // onActivityResult.
        mButtonVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InsertClick();
                mAdapter.resetActionPos();
                mAdapter.notifyDataSetChanged();
                mArticle.setInsertPos(0);
                Intent intent = new Intent(ArticleEditActivity2.this, VideoSelectActivity.class);
                intent.putExtra("isAdd", true);
                intent.putExtra("pos", 0);
                startActivity(intent);
            }
        });
    }

    /**
     * Dispatches on the request code. Codes 0 and 9 set title or share text, 1, 10 and 12 set the
     * cover, 2 and 3 add or change text, 4 adds images, 6 and 7 replace a section's image, and 11
     * sets music. Any result other than RESULT_OK returns first, so a cancelled screen leaves the
     * article as it was.
     */
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0 || requestCode == 9) {
            // Trims first, then removes all line breaks; for example " Hi\nthere " becomes
            // "Hithere".
            String title = data.getExtras().getString("text").trim().replaceAll("\n", "");
            if (requestCode == 0) {
                mArticleTitle.setText(title);
                mArticle.infoTitle = title;
            }
            else
            {
                text_sharedescribe.setText(title);
                mArticle.shareDescribe= title;
            }
            // The edit mark is what lets saveAsDraft write the article; a draft with no marked
            // edits is not saved.
            mArticle.setEditMark(true);//标记编辑
        }
        /*上传图片返回图片路径*/
        else if (requestCode == 273) {
            Uri originalUri = data.getData();
            UriUtils.getPath(getApplicationContext(), originalUri);
        }else if (requestCode == 1) {
            // Code 1 comes from onClickCover; the chosen cover is read from the "cover" extra and
            // shown at once.
            String imgPath = data.getExtras().getString("cover");
            mArticle.infoImage = imgPath;
            mImagesManager.loadUrlImage(mArticle.infoImage, mCover);
            mArticle.setEditMark(true);
        }else if (requestCode == 3) {
            Bundle b = data.getExtras();
            hyperlinkTxt=b.getString("hyperlinkText");
            hyperlinkUrl=b.getString("hyperlinkUrl");
            hyperlink=b.getStringArrayList("hyperlink");
            String text = b.getString("text");
            // Code 3 rewrites the text, style and link of the section at mEditPosition; the
            // "hyperlink" list is only kept in the field and not passed to the article.
            mArticle.setSectionText(text,
                    b.getInt("strong"), b.getInt("large"),
                    b.getString("center"), b.getString("color"),
                    mEditPosition,hyperlinkTxt,hyperlinkUrl);
            mAdapter.notifyDataSetChanged();
        }
        /*-添加文字 完成*/
        else if (requestCode == 2) {
            Bundle b = data.getExtras();
            hyperlinkTxt = b.getString("hyperlinkText");
            hyperlinkUrl = b.getString("hyperlinkUrl");
            hyperlink = b.getStringArrayList("hyperlink");
            String text = b.getString("text");
            // Code 2 inserts a new section at mInsertPosition with the returned style and link
            // values, then scrolls the list there.
            mArticle.addTextSection(
                    text, b.getInt("strong"), b.getInt("large"),
                    b.getString("center"), b.getString("color"),
                    mInsertPosition,hyperlinkTxt,hyperlinkUrl);
            mAdapter.notifyDataSetChanged();
            stackFromBottom();
        }
         /*添加图片*/
        else if (requestCode == 4) {
            // ImageService holds the images the picker saved; an empty list means nothing usable
            // came back, so only a toast is shown.
            if(ImageService.getInstance().getSavedImages().size()==0)
            {
                Toast.makeText(this, getString(R.string.get_pits_faild), Toast.LENGTH_SHORT).show();
            }
            else
            {
                mArticle.batchAddSection(ImageService.getInstance().getSavedImages());
                mAdapter.notifyDataSetChanged();
                stackFromBottom();
            }
            return;
        }else if(requestCode==6||requestCode==12){
            // Codes 6 and 12 both answer with path, width and height extras; a missing Bundle
            // stops here before any field is read.
            Bundle b = data.getExtras();
            if (b==null) {
                Toast.makeText(this, "getIntent().getExtras() == null", Toast.LENGTH_SHORT).show();
                return;
            }
            ImageInfo image=new ImageInfo();
            image.path=b.getString("path");
            image.width = b.getInt("width");
            image.height = b.getInt("height");
            if(requestCode==12)
            {
                mArticle.infoImage=image.path;
                mImagesManager.loadUrlImage(mArticle.infoImage, mCover);
                mArticle.setEditMark(true);
            }
            else{
                // Code 6 replaces the image of the section at mEditPosition, also passing the
                // current cover path to the article.
                mArticle.updateSectionImgURL(image,mArticle.infoImage,mEditPosition);
            }
            return;
        }
        else if(requestCode==7 || requestCode ==10){
            // Codes 7 and 10 use only the first saved image, even if the picker returned more.
            if(ImageService.getInstance().getSavedImages().size()==0)
            {
                Toast.makeText(this, getString(R.string.get_pits_faild), Toast.LENGTH_SHORT).show();
            }
            else
            {
                if(requestCode==10){
                    mArticle.infoImage=ImageService.getInstance().getSavedImages().get(0).path;//save path
                    mImagesManager.loadUrlImage(mArticle.infoImage, mCover);
                    mArticle.setEditMark(true);
                }else{
                    mArticle.updateSectionImgURL(ImageService.getInstance().getSavedImages().get(0),mEditPosition);
                }
            }
        }
        else if (requestCode == 11) {
            // Code 11 can also clear the music: an empty path unselects the icon, and either way
            // the article is marked edited.
            Bundle b = data.getExtras();
            if(b!=null){
                mArticle.backgroundMusicPath=b.getString("backgroundMusicPath");
                if(!TextUtils.isEmpty(mArticle.backgroundMusicPath)){
                    iv_music.setSelected(true);
                }else{
                    iv_music.setSelected(false);
                }
                mArticle.setEditMark(true);
            }
        }
    }

    /**
     * The scroll is posted so it runs after the list has applied the data change; it moves to
     * mInsertPosition.
     */
    private void stackFromBottom() {
        mListView.post(new Runnable(){
            @Override
            public void run() {
                mListView.setSelection(mInsertPosition);
            }});
    }

    /**
     * Taps routed here only clear the adapter's active row panel and redraw.
     */
    public void onClick(View view) {
        mAdapter.resetActionPos();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The back button follows the same rule as onBackPressed: an article with no customInfoId gets
     * the save-as-draft prompt, while one that has an id only asks whether to discard changes.
     */
    private void initActions() {
        showTitle(getString(R.string.pop_edit));
        showLeftActionBtn(R.drawable.base_action_bar_back, new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(mArticle.customInfoId))
                {
                    showWarnDialog();
                }
                else
                {
                    new AlertDialog.Builder(ArticleEditActivity2.this)
                            .setMessage(getString(R.string.if_give_up_nodify))
                            .setPositiveButton(getString(R.string.give_up_nodify),new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }).setNegativeButton(getString(R.string.cancel), null).create().show();
                }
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
     * OK saves the draft, then closes. Cancel deletes the local row by mDbID, posts refresh_home
     * so listeners can reload, then closes. Dismissing the dialog any other way keeps the editor
     * open.
     */
    private void showWarnDialog() {
        new AlertDialog.Builder(this)
                .setView(
                        ViewUtils.makePopupView(this, getString(R.string.tips),
                                getString(R.string.if_save_to_draft)))
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface arg0, int arg1) {
                                saveAsDraft();
                                finish();
                            }
                        })
                .setNegativeButton(
                        getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                WebDbManager.getInstance().deleteArticle(mArticle.mDbID);
                                EventBus.getDefault().post(ActionEventEnum.refresh_home);
                                finish();
                            }
                        }).show();
    }

    /**
     * Writes only when the edit mark is set. It marks the article local, inserts its binding row
     * if no row has this mDbID, then updates the article with its sections. It posts refresh_home
     * and asks ImageUtils to load each section's image URL.
     */
    private void saveAsDraft() {
        if(mArticle.mEditMark)
        {
            mArticle.isLocal=true;
            if(!WebDbManager.getInstance().isExistArticleByDBID(mArticle.mDbID)){
                WebDbManager.getInstance().saveBindingId(mArticle);
            }
            WebDbManager.getInstance().updateArticleAndSection(mArticle);
            EventBus.getDefault().post(ActionEventEnum.refresh_home);
            for(Section e:mArticle.customInfoItemList)
            {
                ImageUtils.loadArticleImage(e.imgUrl);
            }
        }
    }

    /**
     * The request code picks the field: 0 edits the title with a 50 character limit, and any other
     * value (9 here) edits the share description with a 100 character limit. The same code tells
     * onActivityResult where to store the answer.
     */
    private void editTitle(int requestCode) {
        Intent intent = new Intent(this, TextEditActivity.class);
        Bundle bundle = new Bundle();
        String origTitle,mTitle;
        if(requestCode==0){
            origTitle = mArticle.getTitle();
            mTitle = getString(R.string.edit_title);
            bundle.putInt("limit", 50);
        }else{
            origTitle=mArticle.shareDescribe;
            mTitle = getString(R.string.edit_share_desc);
            bundle.putInt("limit", 100);
        }
        bundle.putString("mTitle", mTitle);
        bundle.putString("orig", origTitle);
        bundle.putBoolean("notempty", true);
        bundle.putString("hyperlinkText", "");
        bundle.putString("hyperlinkUrl", "");
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the cover chooser with the article's database id; its reply arrives with code 1.
     */
    public void onClickCover(View view) {
        mAdapter.resetActionPos();
        mAdapter.notifyDataSetChanged();
        Intent intent = new Intent(this, CoverSelectActivity.class);
        intent.putExtra("article_dbid", mArticle.mDbID);
        startActivityForResult(intent, 1);
    }

    /**
     * Checks the title, then the section count, and opens the publish dialog only when mUser is
     * loaded. Any exception in this process leads to the catch block.
     */
    private void done() {
        try{
            if(TextUtils.isEmpty(mArticle.infoTitle)){
                Toast.makeText(ArticleEditActivity2.this, getString(R.string.title_cannt_empty), Toast.LENGTH_SHORT).show();
            }else if(mArticle.getSectionCount()<=0){
                Toast.makeText(ArticleEditActivity2.this, getString(R.string.content_cannt_empty), Toast.LENGTH_SHORT).show();
            }else if(mUser!=null)
            {
                // Initial switch states: recommend is on for any non-zero isRecommend, public only
                // when isPublic is exactly 1, and sync when the user has isTopHrtt "1" and
                // topHrttState "2".
                boolean isP = false, isR = false, isS = false;
                if(mArticle.isRecommend!=0){
                    isR = true;
                }
                if(mArticle.isPublic==1){
                    isP = true;
                }
                if("1".equals(mUser.isTopHrtt) && "2".equals(mUser.topHrttState))
                {
                    isS = true;
                }
                // A stored preference overrides the sync default for users with isTopHrtt "1"; -1
                // means nothing was stored yet. For example, a stored 0 turns sync off even when
                // topHrttState is "2".
                int isTopHrtt = (int) SPUtils.get(getApplicationContext(), "isTopHrtt", -1);
                if("1".equals(mUser.isTopHrtt) && isTopHrtt!=-1)
                {
                    if(isTopHrtt==1){
                        isS = true;
                    }else{
                        isS = false;
                    }
                }
                // Status line for the dialog: state "0" and "1" each get a message, and any other
                // state gets an empty string.
                StringBuilder sb = new StringBuilder("");
                //0：审核失败，1：审核中，3：未生成头条号
                if("0".equals(mUser.topHrttState))
                {
                    sb.append("头条号审核失败");
                }else if("1".equals(mUser.topHrttState)) {
                    sb.append("头条号审核中");
                }
                mDialog = PublishDialog.newInstance(isP,isR,isS,sb.toString());
                // Kept so the confirm handler can uncheck the sync switch later; it is fetched
                // again there if still null.
                mSwitchButton = mDialog.getSb3();
                mDialog.setSyncClickListener(new PublishDialog.OnSurelySyncClickListener() {
                    @Override
                    public void onSurelySyncClick(CompoundButton view) {
                        // Turning sync on sets isTopHrtt to 1 at once. Users whose isTopHrtt is
                        // not "1" then get a prompt. If the membership check has answered and
                        // topHrttState is "3", status "1", "2" and "3" pick the bind account, join
                        // and register prompts. Otherwise topHrttState "0", "1" and "3" pick the
                        // prompt. Each prompt's cancel sets the flag back to 0 and unchecks the
                        // switch.
                        boolean isCheck = view.isChecked();
                        if(isCheck)
                        {
                            mArticle.isTopHrtt=1;
                            if(!"1".equals(mUser.isTopHrtt)){//头条号

                                if(mMemberStatus!=null&&"3".equals(mUser.topHrttState)){
                                    if("1".equals(mMemberStatus)){
                                        showTipDialog_3(view,mMsg);
                                    }else if("2".equals(mMemberStatus)){
                                        showTipDialog(view,mMsg);
                                    }else if("3".equals(mMemberStatus)){
                                        showTipDialog_4(view,mMsg);
                                    }
                                }else{
                                    //不管是否通过绑定 ，只关注 头条号的状态
                                    if("0".equals(mUser.topHrttState)){
                                        showTipDialog(view,"头条号审核失败，重新申请？");

                                    }else if("1".equals(mUser.topHrttState)){//正在审核中
                                        showTipDialog_2(view,"正在审核中，暂时无法同步到头条号");

                                    }else if("3".equals(mUser.topHrttState)){//未生成头条号
                                        showTipDialog(view,"您还没入驻头条号，是否现在入驻？");
                                    }
                                }
                            }
                        }else{
                            mArticle.isTopHrtt=0;
                        }
                    }
                });
                mDialog.setOnSurelyClickListener(new PublishDialog.OnSurelyClickListener(){
                    @Override
                    public void onSurelyClick(View v, boolean isP, boolean isR, boolean isS) {
                        // Copies the dialog's choices into the article. Sync is honoured only for
                        // users whose isTopHrtt is "1"; for others it is forced to 0 and the
                        // switch is unchecked.
                        if(isR){
                            mArticle.isRecommend=1;
                        }else {
                            mArticle.isRecommend=0;
                        }
                        if(isP){
                            mArticle.isPublic=1;
                        }else{
                            mArticle.isPublic=0;
                        }
                        if(isS){
                            if("1".equals(mUser.isTopHrtt)){
                                mArticle.isTopHrtt=1;
                            }else{
                                mArticle.isTopHrtt=0;
                                if(mSwitchButton == null){
                                    mSwitchButton = mDialog.getSb3();
                                }
                                mSwitchButton.setChecked(false);
                            }
                        }else {
                            mArticle.isTopHrtt=0;
                        }
                        Intent i = new Intent();
                        // The whole article travels in the result Intent, so WebArticle must be
                        // one of the types putExtra accepts, such as Parcelable or Serializable.
                        i.putExtra("Article", mArticle);
                        for(int i1=0; i1<mArticle.customInfoItemList.size(); i1++)
                        {
                            if(mArticle.getSectionLinkUrl(i1).equals(""))
                            {
                            }
                        }
                        // isUpdate is false for local drafts and true for articles that came from
                        // the server, so the caller can tell a new upload from an update.
                        if(mArticle.isLocal){
                            i.putExtra("isUpdate", false);
                        }else{
                            i.putExtra("isUpdate", true);
                        }
                        // A single section with a non-empty mp4_url is enough. mHasVideo is
                        // recomputed here from the current sections.
                        mHasVideo = false;
                        for(int i1=0; i1<mArticle.customInfoItemList.size(); i1++)
                        {
                           if(!mArticle.getSection(i1).mp4_url.isEmpty())
                           {
                               mHasVideo=true;
                           }
                        }
                        i.putExtra("hasVideo", mHasVideo);
                        ArticleEditActivity2.this.setResult(RESULT_OK, i);
                        // Only users with isTopHrtt "1" have their sync choice stored; done()
                        // reads it back next time as the switch default.
                        if("1".equals(mUser.isTopHrtt)){
                            SPUtils.put(ArticleEditActivity2.this.getApplicationContext(),"isTopHrtt",mArticle.isTopHrtt);
                        }
                        mDialog.dismissDialog();
                        finish();
                    }
                });
                mDialog.showDialog(this);
            }
        }catch(Exception e){
            // On any failure a local article is saved as a draft before the screen closes, so
            // edits are not lost; server articles just close.
            e.printStackTrace();
            if(mArticle.isLocal){
                saveAsDraft();
            }
            finish();
        }
    }

    /**
     * Informational prompt: both buttons turn sync off and uncheck the switch, so the article is
     * not synced while review is pending.
     */
    private void showTipDialog_2(final CompoundButton view, String s) {
        new AlertDialog.Builder(this).setView(
                ViewUtils.makePopupView(this, getString(R.string.tips),
                        s)).setPositiveButton(
                getString(R.string.ok),
                new DialogInterface.OnClickListener() {

                    public void onClick(
                            DialogInterface arg0,
                            int arg1) {
                        mArticle.isTopHrtt=0;
                        if(view!=null){
                            view.setChecked(false);
                        }
                        return;
                    }
                }).setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        mArticle.isTopHrtt=0;
                        if(view!=null){
                            view.setChecked(false);
                        }
                        return;
                    }
                }).show();
    }
    //未申请头条号
    private void showTipDialog_4(final CompoundButton view, String s) {
        // OK starts registration without changing the switch; cancel turns sync off and unchecks
        // it.
        new AlertDialog.Builder(this).setView(
                ViewUtils.makePopupView(this, getString(R.string.tips),
                        s)).setPositiveButton(
                getString(R.string.ok),
                new DialogInterface.OnClickListener() {

                    public void onClick(
                            DialogInterface arg0,
                            int arg1) {
                        registHrttMember();//注册头条号

                    }
                }).setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        mArticle.isTopHrtt=0;
                        if(view!=null){
                            view.setChecked(false);
                        }
                        return;
                    }
                }).show();
    }
    //注册头条号
    private void registHrttMember(){
        // Posts an empty body; on success it opens the introduction screen and closes the publish
        // dialog. A failed request leaves the dialog open with the switch still on.
        HashMap<String, String> map = new HashMap<>();
        NetManager.postAction(ArticleEditActivity2.this, "mobile/tophrtt_registerHrttMember.do", map, new OnOkHttpResponseHandler(ArticleEditActivity2.this, false) {
            @Override
            public void onSuccess(String result) throws Exception {
                Intent intent = new Intent(ArticleEditActivity2.this, IntroduceTopTenActivity.class);
                startActivity(intent);
                if(mDialog!=null){
                    mDialog.dismissDialog();
                }
            }
        });
    }
    //去绑定账号
    private void showTipDialog_3(final CompoundButton view, String s){
        // OK turns sync off before opening the bind account screen, so the user must enable sync
        // again after binding; cancel only turns it off.
        new AlertDialog.Builder(this).setView(
                ViewUtils.makePopupView(this, getString(R.string.tips),
                        s)).setPositiveButton(
                getString(R.string.ok),
                new DialogInterface.OnClickListener() {

                    public void onClick(
                            DialogInterface arg0,
                            int arg1) {

                        mArticle.isTopHrtt=0;
                        if(view!=null){
                            view.setChecked(false);
                        }
                        Intent intent = new Intent(ArticleEditActivity2.this , BindingAccountActivity.class);
                        intent.putExtra(IntentConstant.ISSHOWBINGING, "0");
                        startActivity(intent);

                    }
                }).setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        mArticle.isTopHrtt=0;
                        if(view!=null){
                            view.setChecked(false);
                        }
                        return;
                    }
                }).show();
    }

    /**
     * OK opens the introduction screen and closes the publish dialog without touching the switch;
     * cancel turns sync off and unchecks it.
     */
    private void showTipDialog(final CompoundButton view, String msg) {
        new AlertDialog.Builder(this).setView(
                ViewUtils.makePopupView(this, getString(R.string.tips),
                        msg)).setPositiveButton(
                getString(R.string.ok),
                new DialogInterface.OnClickListener() {

                    public void onClick(
                            DialogInterface arg0,
                            int arg1) {
                        Intent intent = new Intent(ArticleEditActivity2.this, IntroduceTopTenActivity.class);
                        startActivity(intent);
                        if(mDialog!=null){
                            mDialog.dismissDialog();
                        }

                    }
                }).setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        mArticle.isTopHrtt=0;
                        if(view!=null){
                            view.setChecked(false);
                        }
                        return;
                    }
                }).show();
    }

    @Override
    public void onBackPressed() {
        // Same two-way rule as the action bar back button: no customInfoId means the draft prompt,
        // otherwise a discard confirmation.
        if(TextUtils.isEmpty(mArticle.customInfoId))
        {
            showWarnDialog();
        }
        else
        {
            new AlertDialog.Builder(this).setMessage(getString(R.string.if_give_up_nodify)).setPositiveButton(getString(R.string.give_up_nodify),new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).setNegativeButton(getString(R.string.cancel), null).create().show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is built only after the article loads, so the redraw is skipped until both the
        // list and the adapter exist.
        if (this.mListView != null && this.mAdapter != null) {
            this.mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets the onEventMainThread methods receive music, video and status
        // events while the editor exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Pending handler messages are dropped so no membership check starts after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 添加背景音乐
     */
    public void onEventMainThread(BackgroundMusicEvent e) {
        // A null path is ignored, and an empty one does not clear the icon; unlike result code 11,
        // this path does not set the edit mark.
        if(e.getBackgroundMusic()!=null){
            mArticle.backgroundMusicPath=e.getBackgroundMusic();
            if(!TextUtils.isEmpty(mArticle.backgroundMusicPath)){
                iv_music.setSelected(true);
            }
        }
    }

    /**
     * 添加视频
     * @param item
     */
    public void onEventMainThread(VideoEvent item){
        mPath = item.getPath();
        boolean isAdd = item.isAdd();
        int position = item.getPos();
        String ThumbnailPath = item.getThumbnailPath();
        // Decoding with inJustDecodeBounds reads only the thumbnail's size into outWidth and
        // outHeight without loading its pixels, which keeps the cost low.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(ThumbnailPath, options);
        ImageInfo img = new ImageInfo();
        img.path = ThumbnailPath;
        img.width = options.outWidth;
        img.height = options.outHeight;

        // Add events insert a new video section at the event's position (0 from the header
        // button). Other events replace the video of the section at mEditPosition and ignore the
        // event's position.
        if(isAdd){
            mArticle.addVideoSection("", img, mPath, position);
        }else{
            mArticle.updateVideoSection("",img,mPath, mEditPosition);
        }
        mHasVideo = true;
        mAdapter.notifyDataSetChanged();
        stackFromBottom();
    }

    /**
     * 头条号状态变化时重新获取用户信息
     */
    public void onEventMainThread(CheckHrttEvent e) {
        // Fetching the user again may send handler message 1 again, which refreshes mMemberStatus
        // and mMsg for the next sync prompt.
        getUserData();
    }
}
