/*
 * Edits an article made of an ordered list of sections (text, image or video) below a header that
 * holds the cover image, the title and the background music. prepareWindow reads the intent extras
 * and picks where the article comes from: the local draft database, a JSON extra, or the
 * presenter. initViews builds the header and the swipe list, and initListeners seeds the sections.
 * Edits arrive through onActivityResult, keyed by request code, and through EventBus subscribers.
 * Each edit changes the shared sections list, notifies the adapter and usually calls
 * updateArticle, which writes the article as JSON into AppSettings so instance-state saving can
 * restore it. Exit can store a draft in the database, while publish snapshots the cover and passes
 * local media paths on to the publish settings screen.
 */
package com.ixvetor.showtime.ui.aty;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.ixvetor.common.events.ArticleState;
import com.ixvetor.common.events.BooleanEvent;
import com.ixvetor.common.events.DraftSavedEvent;
import com.ixvetor.common.events.StringEvent;
import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.common.storage.AppSettings;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.common.ui.DialogHelper;
import com.ixvetor.common.ui.NetworkUtils;
import com.ixvetor.common.widgets.ActionSheetDialog;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.util.BitmapUtils;
import com.ixvetor.libs.util.ScreenUtils;
import com.ixvetor.libs.util.StringUtils;
import com.ixvetor.libs.util.ToastUtils;
import com.ixvetor.libs.util.image.ImageLoader;
import com.ixvetor.showtime.R;
import com.ixvetor.showtime.bean.Custominfo;
import com.ixvetor.showtime.bean.GetCustomInfoBean;
import com.ixvetor.showtime.mvp.presenter.AddCustominfoPresenter;
import com.ixvetor.showtime.mvp.view.AddCustominfoView;
import com.ixvetor.showtime.pair.StringPair;
import com.ixvetor.showtime.ui.music.EditSectionAdapter;
import com.ixvetor.showtime.ui.nav.IntentLauncher;
import com.ixvetor.showtime.utils.FileUtils;
import com.lib.greendao.base.ArticleDbManager;
import com.lib.greendao.entitys.Article;
import com.lib.greendao.entitys.Section;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.socks.library.KLog;
import com.tencent.liteav.demo.shortvideo.VideoEvent;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the header views, as the view that the presenter calls back with
 * a loaded article or a new id, and as the adapter's listener for taps on section rows.
 */
public class NormalEditAty extends ToolBarActivity implements View.OnClickListener, AddCustominfoView, EditSectionAdapter.OnSectionActionListener {

    /**
     * Paths from the "selectedImgs" extra; in video mode index 0 is the thumbnail and index 1 the
     * video, otherwise each path becomes one image section.
     */
    private ArrayList<String> selectedImgs;
    /**
     * 0 means a new article or a draft (exit offers a draft save, publish requires a head image);
     * any other value edits an existing article and only asks to confirm exit.
     */
    private int editType;
    private ImageView coverView, addSessionView;
    private TextView bgMusicView, imgTextView, albumView;
    private AddCustominfoPresenter presenter;
    private LinearLayout addTypeLayout;
    private Button editCoverButton;
    private boolean isVideo;
    private ImageLoader imageLoader;
    /**
     * Server id of the article; null on a brand-new publish until showCustomId supplies one.
     */
    private String customInfoId;
    private ArticleDbManager dbManager;
    /**
     * True when the article was opened from the local draft table; it switches loading, the exit
     * sheet labels and the update-versus-insert choice when saving.
     */
    private boolean isDraft;
    /**
     * Serialized Article passed by the caller; when present with an id it is parsed instead of
     * fetching from the presenter.
     */
    private String articleJson;
    private EditSectionAdapter adapter;
    private SwipeMenuRecyclerView recyclerView;
    /**
     * Index into sections of the row being replaced; it is set by onImageClick and onDescClick and
     * read by results 36, 51 and 292, by StringEvent and by VideoEvent replacement.
     */
    private int currentPos;
    /**
     * Model mirrored from the screen; it stays null until prepareWindow, the draft load or
     * showCustomInfo fills it, and many handlers dereference it without a check.
     */
    private Article article;
    /**
     * Directory on external storage where publish writes the cover snapshot JPEG; it is created on
     * demand.
     */
    private final String cacheDirPath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/idit_cache";
    private final String reasonExtraKey = "reason";
    private final String homeKeyValue = "homekey";
    /**
     * The same list instance is handed to EditSectionAdapter, so code changes it in place and then
     * only calls a notify method; replacing the reference would detach the adapter.
     */
    private ArrayList<Section> sections = new ArrayList<>();
    /**
     * Accumulates every media item picked for insertion; nothing in this class reads it back.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Id received from showCustomId; updateArticle prefers it over the id already on the article.
     */
    private String newCustomInfoId;
    /**
     * Chooses what a VideoEvent does: true inserts a new video section after targetPos, false
     * replaces the section at currentPos.
     */
    private boolean insertNew = true;
    /**
     * Cover image path or URL currently shown; updateArticle and saveDraftLocally keep the
     * article's own cover when this is null.
     */
    private String coverUrl;
    private TextView titleView;
    /**
     * imgPaths, imgKeys and imgIndexes are rebuilt by publishArticle as upload lists: one key per
     * path, and one index per section path. The head image has a path and key but no index, so
     * with a local head image and local images in sections 1 and 3 they hold 3 paths, 3 keys and
     * indexes [1, 3].
     */
    private ArrayList<String> imgPaths = new ArrayList<>();
    private ArrayList<String> imgKeys = new ArrayList<>();
    private ArrayList<Integer> imgIndexes = new ArrayList<>();
    private String videoUrl;
    /**
     * Gives every row one right-side delete item of dp_70 width; text colour -1 is 0xFFFFFFFF,
     * opaque white.
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(@NonNull SwipeMenu leftMenu, @NonNull SwipeMenu rightMenu, int i) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                    .setBackground(R.drawable.selector_red)
                    .setImage(R.drawable.ic_action_delete).setText("删除").setTextColor(-1)
                    .setWidth(width).setHeight(-1);
            rightMenu.addMenuItem(deleteItem);
        }
    };
    /**
     * Sections are inserted at targetPos + 1; the header album button sets -1 so inserts land at
     * index 0.
     */
    private int targetPos;
    /**
     * Action states follow the RecyclerView ItemTouchHelper constants, 2 being drag and 0 idle: a
     * dragged row gets the pressed colour and the idle state restores the selector background.
     */
    private OnItemStateChangedListener stateListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState == 2) {
                viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white_pressed));
            } else if (actionState == 0) { // 拖拽结束
                ViewCompat.setBackground(viewHolder.itemView, ContextCompat.getDrawable(context, R.drawable.select_white));
            }
        }
    };
    /**
     * Removes the tapped row's section, animates the removal and refreshes the cached JSON so a
     * restore does not bring the row back.
     */
    private SwipeMenuItemClickListener menuClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            int position = menuBridge.getAdapterPosition();
            // The adapter position is used directly as the sections index here, unlike the move
            // listener, which subtracts the header rows.
            sections.remove(position);
            adapter.notifyItemRemoved(position);
            updateArticle();
        }
    };
    /**
     * Adapter positions count the header rows, so the header count is subtracted to get sections
     * indices; with one header, dragging row 3 onto row 4 swaps sections 2 and 3.
     */
    private OnItemMoveListener moveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            int fromPosition = srcHolder.getAdapterPosition() - recyclerView.getHeaderItemCount();
            int toPosition = targetHolder.getAdapterPosition() - recyclerView.getHeaderItemCount();
            if (fromPosition != RecyclerView.NO_POSITION && toPosition != RecyclerView.NO_POSITION) {
                // Swapping the backing list in step with notifyItemMoved keeps the data order
                // equal to the on-screen order while dragging; returning true lets the drag
                // continue.
                Collections.swap(sections, fromPosition, toPosition);
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }
            return false;
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            int adapterPosition = srcHolder.getAdapterPosition();
        }
    };

    /**
     * Renders the view at its current laid-out size into an ARGB_8888 bitmap, so the view must
     * already be measured; Bitmap.createBitmap rejects a width or height of 0.
     */
    public static Bitmap captureView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        view.draw(c);
        return bmp;
    }

    /**
     * Prefills the text editor with the section at position; keys match those read back under
     * request 36, which writes the result over sections[currentPos].
     */
    private Bundle buildSectionBundle(int position) {
        Bundle param = new Bundle();
        // The editor gets a 2000 limit and a not-empty flag, and formatting is on; strong, large,
        // center and color carry the section's style.
        param.putInt("limit", 2000);
        param.putBoolean("notempty", true);
        param.putString("orig", sections.get(position).getText());
        param.putBoolean("enableformat", true);
        param.putInt("strong", sections.get(position).getFontWeight());
        param.putInt("large", sections.get(position).getFontSize());
        param.putString("hyperlinkText", sections.get(position).getLinkText());
        param.putString("hyperlinkUrl", sections.get(position).getLinkUrl());
        param.putString("center", sections.get(position).getTextAlign());
        param.putString("color", sections.get(position).getFontColor());
        return param;
    }

    /**
     * Editing a new article or a draft (editType 0) shows an action sheet whose two labels depend
     * on isDraft; any other editType shows a plain confirm dialog. Every exit path first clears
     * the cached article JSON, and the cancel button and dialog negative do nothing.
     */
    private void confirmExit() {
        final String[] draftChoices = new String[]{"保存草稿", "放弃"};
        if (editType == 0) {
            ActionSheetDialog dialog = ActionSheetDialog.newInstance(isDraft ? new String[]{"保存更改", "放弃更改"} : draftChoices, new String[]{"取消"}, 16, R.color.search_gray, R.color.service_black);
            dialog.setOnItemClickListener(new ActionSheetDialog.ItemClickListener() {
                @Override
                public void onClick(int which) {
                    // Cleared before either choice, so a later instance-state save does not carry
                    // this article's JSON into another screen.
                    AppSettings.setArticleCache("");
                    switch (which) {
                        case 0:
                            // Choice 0 stores the draft and finishes; choice 1 finishes without
                            // saving.
                            saveDraftLocally();
                            ToastUtils.showToast(context, "已保存为草稿");
                            NormalEditAty.this.finish();
                            break;
                        case 1:
                            NormalEditAty.this.finish();
                            break;
                    }
                }
            });
            dialog.show((Activity) context);
        } else {
            DialogHelper.showConfirmDialog(context, "是否确定退出?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    AppSettings.setArticleCache("");
                    NormalEditAty.this.finish();
                }
            }, null);
        }
    }

    /**
     * Persists the current article in the member's local draft table: sections are stored as JSON,
     * the cover falls back to the article's own when coverUrl is null, and the title is read from
     * the header. article must be non-null. A draft that already has a row under its id is
     * updated, otherwise a new row is saved; a non-draft is always saved as new. Listeners are
     * then told through ArticleState (upload not pending) and DraftSavedEvent.
     */
    private void saveDraftLocally() {
        dbManager = new ArticleDbManager(UserInfoStore.getMemberId(context), context);
        String date = DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE);
        String time = DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME);
        // Date and time are concatenated with no separator, and both parts follow the device
        // locale.
        String inputTime = date + time;
        article.setSection(JSON.toJSONString(sections));
        article.setCoverImage(coverUrl == null ? article.getCoverImage() : coverUrl);
        article.setInputTime(inputTime);
        article.setInfoTitle(titleView.getText().toString());
        if (isDraft) {
            // A draft whose row is gone, for example after a failed publish removed it, falls
            // through to a fresh insert instead of an update.
            Article oldDraft = dbManager.getDraftByKey(article.getCustomInfoId());
            if (oldDraft != null) {
                dbManager.updateDraft(article);
            } else {
                KLog.a("发布失败，已保存到草稿...");
                dbManager.saveDraft(article);
            }
        } else {
            dbManager.saveDraft(article);
        }
        article.setUpload(false);
        ArticleState articleState = new ArticleState();
        articleState.setUploadPending(false);
        EventBus.getDefault().post(articleState);
        EventBus.getDefault().post(new DraftSavedEvent());
    }

    /**
     * Validates, then builds upload lists and opens the publish settings screen. It stops with a
     * toast on no network (type -1), on a blank trimmed title, or, for editType 0, when no head
     * image is set. The cover view is snapshotted to a JPEG off the main thread; a failed save is
     * filtered out and nothing further happens.
     */
    private void publishArticle() {
        if (article == null) return;
        if (NetworkUtils.getNetworkType(context) == -1) {
            ToastUtils.showToast(context, "当前没有连接到网络，不能发布...");
            return;
        }
        // The lists are rebuilt on each publish, so repeated attempts do not queue the same paths
        // twice.
        imgPaths.clear();
        imgKeys.clear();
        imgIndexes.clear();
        article.setCustomInfoItemList(sections);
        String date = DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE);
        String time = DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME);
        String inputTime = date + time;
        article.setSection(JSON.toJSONString(sections));
        // Unlike saveDraftLocally, the cover is set from coverUrl even when it is null.
        article.setCoverImage(coverUrl);
        article.setInputTime(inputTime);
        if (article != null) {
            article.setInfoTitle(titleView.getText().toString());
        }
        if (TextUtils.isEmpty(article.getInfoTitle().trim())) {
            ToastUtils.showToast(context, "标题不能为空");
            return;
        }
        if (editType == 0 && TextUtils.isEmpty(article.getCustominfoHeadImg())) {
            ToastUtils.showToast(context, "封面图片不能为空");
            return;
        }
        File file = new File(cacheDirPath);
        if (!file.exists()) file.mkdirs();
        // File names use the current millisecond time, so separate publishes write separate
        // snapshots.
        String headerImage = file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        final File headFile = new File(headerImage);
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // Captures what coverView currently draws, so the uploaded head image is the
                // cropped view, not the source file.
                boolean success = BitmapUtils.saveBitmap(captureView(coverView), headFile);
                e.onNext(success);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).filter(new Predicate<Boolean>() {
            @Override
            public boolean test(@NonNull Boolean appendSuccess) throws Exception {
                return appendSuccess;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The snapshot becomes the head image and is always the first path and
                        // key, ahead of the section images.
                        article.setCustominfoHeadImg(headFile.getAbsolutePath());
                        imgPaths.add(headFile.getAbsolutePath());
                        imgKeys.add("custominfo.custominfoHeadImg");
                        // The empty-content check runs after the head image was queued, so the
                        // lists keep that entry when publishing stops here.
                        if (article.getCustomInfoItemList() == null || article.getCustomInfoItemList().size() == 0) {
                            ToastUtils.showToast(context, "内容不能为空");
                            return;
                        }
                        // For each section, a non-empty imgUrl is checked first and vodImg only
                        // when imgUrl is empty; http URLs count as already uploaded and are
                        // skipped. Both kinds use the key "custominfoitem.imgUrl", so sections
                        // [local image, http image, local video thumb] give indexes [0, 2].
                        for (int i = 0; i < article.getCustomInfoItemList().size(); i++) {
                            if (!TextUtils.isEmpty(article.getCustomInfoItemList().get(i).getImgUrl())) {
                                if (!article.getCustomInfoItemList().get(i).getImgUrl().startsWith("http")) {
                                    imgIndexes.add(i);
                                    imgPaths.add(article.getCustomInfoItemList().get(i).getImgUrl());
                                    imgKeys.add("custominfoitem.imgUrl");
                                }
                            } else if (!TextUtils.isEmpty(article.getCustomInfoItemList().get(i).getVodImg())) {
                                if (!article.getCustomInfoItemList().get(i).getVodImg().startsWith("http")) {
                                    imgIndexes.add(i);
                                    imgPaths.add(article.getCustomInfoItemList().get(i).getVodImg());
                                    imgKeys.add("custominfoitem.imgUrl");
                                }
                            }
                        }
                        IntentLauncher.startPublishSetting(context, article, imgPaths, imgKeys, isDraft, editType, sections, imgIndexes);
                    }
                });
    }

    /**
     * Shows the single add button and hides the row of add-type choices.
     */
    private void showAddPanel() {
        addSessionView.setVisibility(View.VISIBLE);
        addTypeLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the add button and shows the add-type choices (text and album).
     */
    private void hideAddPanel() {
        addSessionView.setVisibility(View.GONE);
        addTypeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates and binds the list header, fills the title and sizes the cover, then picks the
     * cover source from editType, isDraft and customInfoId. It reads article, editType and
     * selectedImgs, so prepareWindow must have set them before initViews calls this.
     */
    private View createHeaderView() {
        View header = LayoutInflater.from(context).inflate(R.layout.header_item_normal_edit, recyclerView, false);
        coverView = (ImageView) header.findViewById(R.id.img_cover);
        bgMusicView = (TextView) header.findViewById(R.id.tv_bg_music);
        addSessionView = (ImageView) header.findViewById(R.id.img_add_session);
        imgTextView = (TextView) header.findViewById(R.id.img_text);
        albumView = (TextView) header.findViewById(R.id.img_album);
        addTypeLayout = (LinearLayout) header.findViewById(R.id.select_add_type_lin);
        editCoverButton = (Button) header.findViewById(R.id.btn_edit_cover);
        titleView = (TextView) header.findViewById(R.id.editText);
        if (article != null) {
            String title = article.getInfoTitle();
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }
        // Tapping the title opens the title editor; its text comes back with result code 1 in the
        // "strResult" extra.
        titleView.setOnClickListener(v -> IntentLauncher.startEdit((Activity) context, titleView.getText().toString()));
        // Tapping anywhere else on the header collapses the add choices back to the single button.
        header.findViewById(R.id.rl_root).setOnClickListener(v -> showAddPanel());
        ViewGroup.LayoutParams params = coverView.getLayoutParams();
        double scale = 2.3;
        double factor = 0.5;
        // Height is width / 2.3 rounded to nearest by adding 0.5 before truncation: a 1080 px
        // screen gives 469.57 + 0.5, so 470 px.
        params.height = (int) ((ScreenUtils.getScreenWidth((Activity) context) / scale) + factor);
        params.width = ScreenUtils.getScreenWidth((Activity) context);
        if (editType == 1) {
            if (article != null) {
                imageLoader.loadImage(article.getCoverImage(), coverView);
                titleView.setText(article.getInfoTitle());
                if(!TextUtils.isEmpty(article.getBackgroundMusicName()))
                bgMusicView.setText(article.getBackgroundMusicName());
            }
        } else { // 发布 or 编辑草稿
            // A brand-new article with no id takes its head image and cover from the first
            // selected path, so selectedImgs must be non-empty here; with an id the article's own
            // cover is used.
            if (!isDraft) { // 新发布
                if (customInfoId == null) {
                    article.setCustominfoHeadImg(selectedImgs.get(0));
                    if (selectedImgs != null)
                        imageLoader.loadImage(selectedImgs.get(0), coverView);
                    article.setCustominfoHeadImg(selectedImgs.get(0));
                } else {
                    article.setCustominfoHeadImg(article.getCoverImage());
                    imageLoader.loadImage(article.getCoverImage(), coverView);
                }
            } else { // 草稿
                // A draft is read asynchronously, so coverUrl is usually still null here and the
                // draft loader sets the cover once it arrives.
                if (coverUrl != null) {
                    imageLoader.loadImage(coverUrl, coverView);
                }
            }
        }
        bgMusicView.setOnClickListener(this);
        addSessionView.setOnClickListener(this);
        imgTextView.setOnClickListener(this);
        albumView.setOnClickListener(this);
        editCoverButton.setOnClickListener(this);
        coverView.setOnClickListener(this);
        return header;
    }

    /**
     * Opens the text editor with empty original text for a new section; the caller's request code
     * decides where the result is inserted.
     */
    private Bundle buildTextBundle() {
        Bundle param = new Bundle();
        param.putInt("limit", 2000);
        param.putString("orig", "");
        param.putBoolean("notempty", true);
        param.putBoolean("enableformat", true);
        return param;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_normal_edit;
    }

    /**
     * Request 34 inserts the new text section right after the tapped row.
     */
    @Override
    public void onTextClick(int position) {
        targetPos = position;
        IntentLauncher.startTextEdit(this, buildTextBundle(), 34);
    }

    /**
     * cellType 1 opens the gallery to replace the row's media, with insertNew false so a video
     * result replaces instead of inserting. Otherwise a remote or empty path is downloaded first,
     * a local image goes straight to the crop editor under request 51, and a local video or a
     * missing file opens the gallery under request 292.
     */
    @Override
    public void onImageClick(int cellType, int position, String curPath) {
        this.currentPos = position;
        if (cellType == 1) {
            KLog.a("onEditImageOrVideoSession pos:" + currentPos);
            insertNew = false;
            NavigationUtil.openGallery(this, 1, isVideo, 292);
        } else {
            if (StringUtils.isEmpty(curPath) || curPath.startsWith("http")) {
                new ImageDecodeTask(this, 51).execute(curPath);
            } else {
                if (FileUtils.fileExists(curPath)) {
                    if (FileUtils.getMimeType(curPath).startsWith("video")) {
                        NavigationUtil.openGallery(this, 1, isVideo, 292);
                    } else {
                        IntentLauncher.startEditCover(this, curPath, 0, 1, 51);
                    }
                } else {
                    NavigationUtil.openGallery(this, 1, isVideo, 292);
                }
            }
        }
    }

    /**
     * Presenter callback after loadCustomInfo: builds a new Article from the server bean field by
     * field, appends its items to sections and refreshes cover, title and music label. It replaces
     * any article already held, and coverView and titleView must exist, so it needs the header to
     * be built.
     */
    @Override
    public void showCustomInfo(@NonNull GetCustomInfoBean custominfo) {
        article = new Article();
        article.setCustomInfoItemList(custominfo.getCustomInfoItemList());
        Custominfo bean = custominfo.getCustominfo();
        coverUrl = bean.getCoverImage();
        article.setCoverImage(coverUrl);
        article.setBackgroundMusicPath(bean.getBackgroundMusicPath());
        article.setBackgroundMusicName(bean.getBackgroundMusicName());
        article.setBackgroundMusicImgPath(bean.getBackgroundMusicImgPath());
        article.setCustomInfoId(bean.getCustomInfoId());
        article.setIsTopHrtt(bean.getIsTopHrtt());
        article.setIsAward(bean.getIsAward());
        article.setAllowreply(bean.getAllowreply());
        article.setIsPublic(bean.getIsPublic());
        article.setInfoTitle(bean.getInfoTitle());
        article.setInputTime(bean.getInputTime());
        article.setInfoContentUrl(bean.getInfoContentUrl());
        article.setShareDescribe(bean.getShareDescribe());
        article.setShareImg(bean.getShareImg());
        article.setShareUrl(bean.getShareUrl());
        sections.addAll(article.getCustomInfoItemList());
        imageLoader.loadImage(bean.getCoverImage(), coverView);
        titleView.setText(article.getInfoTitle());
        // The music label shows a default text when the article has no music name.
        bgMusicView.setText(article.getBackgroundMusicName() == null ? "背景音乐" : article.getBackgroundMusicName());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showUploadVideo(String resultStr) {

    }

    /**
     * Adds media after the tapped row: the picker gets whether any section already holds a video
     * and the count of pure image sections, and results return under request 33. imgKeys only
     * fills during publish or cover selection, so the 50-entry check counts those upload keys, not
     * sections.
     */
    @Override
    public void onAlbumClick(int position) {
        targetPos = position;
        insertNew = true;
        boolean containsVideo = false;
        for (int i = 0; i < sections.size(); i++) {
            if (!TextUtils.isEmpty(sections.get(i).getVodImg())) {
                containsVideo = true;
                break;
            }
        }
        if (imgKeys.size() >= 50) {
            ToastUtils.showToast(context, "添加图片已达到50张上限");
        } else {
            int contentImageCount = 0;
            for (int i = 0; i < sections.size(); i++) {
                Section section = sections.get(i);
                // A section counts as a content image only with an imgUrl and no vodImg, so video
                // rows are excluded.
                if (!TextUtils.isEmpty(section.getImgUrl()) && section.getVodImg() == null) {
                    contentImageCount++;
                }
            }
            NavigationUtil.openGalleryWithLimits(this, 20, containsVideo, 33, 50, contentImageCount);
        }
    }

    /**
     * Presenter callback for a new article's id: it is kept in both id fields so later
     * updateArticle calls stamp it onto the article.
     */
    @Override
    public void showCustomId(String customInfoId) {
        this.newCustomInfoId = customInfoId;
        this.customInfoId = customInfoId;
        if (article != null) {
            article.setCustomInfoId(customInfoId);
        }
        updateArticle();
    }

    /**
     * Wires the toolbar (cancel runs confirmExit, publish runs publishArticle) and seeds sections.
     * A new article with no id becomes one video section from selectedImgs[0] and [1] in video
     * mode, or one image section per path in order. A new article with an id, or an edit, copies
     * the article's items when the article is already present. Drafts are skipped because the
     * async draft load fills sections.
     */
    @Override
    protected void initListeners() {
        setTitle2(context.getString(R.string.typical_model));
        setNavigationAction(0, null);
        setLeftText(context.getString(R.string.cancel), v -> confirmExit());
        setRightText(context.getString(R.string.menu_publish), v -> publishArticle());
        if (editType == 0) {
            if (!isDraft) {
                if (customInfoId == null) {
                    coverUrl = selectedImgs.get(0);
                    if (isVideo) {
                        Section section = new Section();
                        section.setVodImg(selectedImgs.get(0));
                        section.setVodUrl(selectedImgs.get(1));
                        videoUrl = selectedImgs.get(1);
                        sections.add(section);
                    } else {
                        for (int i = 0; i < selectedImgs.size(); i++) {
                            Section section = new Section();
                            section.setImgUrl(selectedImgs.get(i));
                            sections.add(section);
                        }
                    }
                } else {
                    KLog.a("mCustomInfoId is not null");
                    if (article != null) {
                        sections.addAll(article.getCustomInfoItemList());
                        coverUrl = article.getCoverImage();
                    }
                }
            }
        } else { // 编辑动作
            if (article != null) {
                sections.addAll(article.getCustomInfoItemList());
                coverUrl = article.getCoverImage();
            }
        }
        // Refreshes the list once seeding is done, since the adapter was attached before sections
        // was filled.
        adapter.notifyDataSetChanged();
    }

    /**
     * Request 36 returns the edited text, which replaces the whole section at currentPos.
     */
    @Override
    public void onDescClick(int position) {
        this.currentPos = position;
        IntentLauncher.startTextEdit(this, buildSectionBundle(position), 36);
    }

    /**
     * Copies the screen state (edit type, cover, title, a fresh time stamp, id, sections) into
     * article and stores it as JSON in AppSettings. This is the snapshot onSaveInstanceState
     * saves, so each change to sections should be followed by a call here. It does nothing while
     * article is null.
     */
    public void updateArticle() {
        if (article != null) {
            article.setEditType(editType);
            article.setCoverImage(coverUrl == null ? article.getCoverImage() : coverUrl);
            article.setInfoTitle(titleView.getText().toString());
            String date = DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE);
            String time = DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME);
            String inputTime = date + time;
            article.setInputTime(inputTime);
            // Keeps the article's existing id unless showCustomId delivered a new one.
            article.setCustomInfoId(newCustomInfoId == null ? article.getCustomInfoId() : newCustomInfoId);
            article.setCustomInfoItemList(sections);
            AppSettings.setArticleCache(JSON.toJSONString(article));
        }
    }

    /**
     * Sets up long-press drag with swipe-dismiss off and the delete menu, builds the header, then
     * attaches the adapter over the shared sections list. coverView, titleView and the other
     * header views exist only after this runs.
     */
    @Override
    protected void initViews() {
        recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.swipe_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setLongPressDragEnabled(true); // 长按拖动。
        recyclerView.setItemViewSwipeEnabled(false); // 关闭滑动删除。
        recyclerView.setSwipeMenuCreator(menuCreator); // 创建Item的菜单。
        recyclerView.setSwipeMenuItemClickListener(menuClickListener); // 菜单点击监听。
        recyclerView.setOnItemMoveListener(moveListener); // Item的拖拽/移动监听。
        recyclerView.setOnItemStateChangedListener(stateListener); // 状态改变监听。
        adapter = new EditSectionAdapter(context, recyclerView, sections);
        adapter.setListener(this);
        recyclerView.addHeaderView(createHeaderView());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Creates the presenter, image loader and draft manager and reads the intent extras. It then
     * loads the article: a draft from the database off the main thread; a new article from JSON
     * (when both id and JSON exist) or empty with an id requested from the presenter; an edit from
     * JSON or from the presenter. An edit without customInfoId leaves article null.
     */
    @Override
    protected void prepareWindow() {
        presenter = new AddCustominfoPresenter(this);
        imageLoader = new ImageLoader(context);
        dbManager = new ArticleDbManager(UserInfoStore.getMemberId(context), context);
        selectedImgs = getIntent().getStringArrayListExtra("selectedImgs");
        editType = getIntent().getIntExtra("edit_type", 0);
        isVideo = getIntent().getBooleanExtra("isVideo", false);
        customInfoId = getIntent().getStringExtra("customInfoId");
        isDraft = getIntent().getBooleanExtra("isDraft", false);
        articleJson = getIntent().getStringExtra("jsonArticle");
        if (editType == 0) {
            if (isDraft) { // 编辑草稿动作
                // The draft read runs on the IO thread and its result is applied on the main
                // thread. That may happen after the views exist, so the cover and adapter are
                // refreshed there.
                Observable.create(new ObservableOnSubscribe<Article>() {
                    @Override
                    public void subscribe(ObservableEmitter<Article> e) throws Exception {
                        dbManager = new ArticleDbManager(UserInfoStore.getMemberId(context), context);
                        e.onNext(dbManager.getDraftByKey(customInfoId));
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Article>() {
                    @Override
                    public void accept(Article article) throws Exception {
                        NormalEditAty.this.article = article;
                        coverUrl = article.getCoverImage();
                        if (coverView != null) {
                            imageLoader.loadImage(coverUrl, coverView);
                        }
                        NormalEditAty.this.article.setCustominfoHeadImg(article.getCoverImage());
                        titleView.setText(NormalEditAty.this.article.getInfoTitle());
                        // Draft sections are stored as a JSON string and appended here, after any
                        // seeding.
                        sections.addAll(JSONArray.parseArray(article.getSection(), Section.class));
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            } else { // 发布动作
                if (customInfoId != null && articleJson != null) {
                    article = JSON.parseObject(articleJson, Article.class);
                    article.setCustomInfoId(customInfoId);
                } else {
                    article = new Article();
                    // The id arrives later through showCustomId.
                    presenter.loadCustomId();
                }
            }
        } else { // 修改发布文章的动作
            if (customInfoId != null) {
                if (articleJson == null) {
                    // The article arrives later through showCustomInfo.
                    presenter.loadCustomInfo(customInfoId);
                } else {
                    article = JSON.parseObject(articleJson, Article.class);
                    article.setCustomInfoId(customInfoId);
                }
            }
        }
    }

    /**
     * With RESULT_OK the request code picks which edit to apply, and updateArticle runs after the
     * switch. The result-code checks below run for any request code. updateArticle runs again at
     * the end, so it runs twice on RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // Result of the cover crop started from the cover button: the cropped output
                    // path from the uCrop extra becomes both cover and head image.
                    String imgPath = data.getExtras().getString("com.yalantis.ucrop.OutputUri");
                    coverUrl = imgPath;
                    imageLoader.loadImage(imgPath, coverView);
                    article.setCustominfoHeadImg(imgPath);
                    break;
                // A cover picked from the gallery; the compressed file is used when the picker
                // made one. An empty result returns without updateArticle.
                case 16:
                    List<LocalMedia> covers = PictureSelector.obtainMultipleResult(data);
                    if (covers.size() != 0) {
                        String path;
                        imgPaths.clear();
                        imgKeys.clear();
                        if (covers.get(0).isCompressed()) {
                            path = covers.get(0).getCompressPath();
                        } else {
                            path = covers.get(0).getPath();
                        }
                        coverUrl = path;
                        imageLoader.loadImage(path, coverView);
                        article.setCustominfoHeadImg(path);
                    } else return;
                    break;
                // Media from the header album button are placed at the front. A video as the first
                // item goes to the video editor with position -1, and the section is added later
                // by a VideoEvent.
                case 17:
                    if (editType == 1) { // 编辑动作
                        currentPos = 0;
                    }
                    List<LocalMedia> albumList = PictureSelector.obtainMultipleResult(data);
                    if (albumList.size() != 0) {
                        if (FileUtils.getMimeType(albumList.get(0).getPath()).startsWith("video")) {
                            IntentLauncher.startVideoEdit(context, albumList.get(0).getPath(), -1, (int) albumList.get(0).getDuration(),null,true);
                        } else {
                            selectedMedia.addAll(0, albumList);
                            // Reversing and then inserting each at index 0 keeps the picked order:
                            // picks A, B, C become C, B, A, and the front inserts leave A, B, C at
                            // indexes 0 to 2.
                            Collections.reverse(albumList);
                            for (int i = 0; i < albumList.size(); i++) {
                                Section section = new Section();
                                String albumPath;
                                if (albumList.get(i).isCompressed()) {
                                    albumPath = albumList.get(i).getCompressPath();
                                } else {
                                    albumPath = albumList.get(i).getPath();
                                }
                                if (FileUtils.getMimeType(albumPath).startsWith("video")) {
                                    section.setVodImg(albumPath);
                                } else {
                                    section.setImgUrl(albumPath);
                                }
                                sections.add(0, section);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else return;
                    break;
                // Media from a row's album action go right after targetPos; a first-item video
                // goes to the video editor with targetPos + 1.
                case 33:
                    if (editType == 1) { // 编辑动作
                        currentPos = sections.size();
                    }
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    String compressPath;
                    if (selectList.size() != 0) {
                        if (FileUtils.getMimeType(selectList.get(0).getPath()).startsWith("video")) {
                            IntentLauncher.startVideoEdit(context, selectList.get(0).getPath(), targetPos + 1, (int) selectList.get(0).getDuration(),null,true);
                        } else {
                            imgPaths.clear();
                            imgKeys.clear();
                            selectedMedia.addAll(selectList);
                            // Same reverse trick: with targetPos 2 and picks A, B, B is inserted
                            // at 3 and then A at 3, leaving A at 3 and B at 4.
                            Collections.reverse(selectList);
                            for (int i = 0; i < selectList.size(); i++) {
                                Section section = new Section();
                                if (selectList.get(i).isCompressed()) {
                                    compressPath = selectList.get(i).getCompressPath();
                                } else {
                                    compressPath = selectList.get(i).getPath();
                                }
                                if (FileUtils.getMimeType(compressPath).startsWith("video")) {
                                    section.setVodImg(compressPath);
                                } else {
                                    section.setImgUrl(compressPath);
                                }
                                sections.add(targetPos + 1, section);
                            }
                            adapter.notifyDataSetChanged();
                            // The scroll target adds the header rows to the last section index to
                            // get its adapter position.
                            recyclerView.smoothScrollToPosition(sections.size() - 1 + recyclerView.getHeaderItemCount());
                        }
                    } else return;
                    break;
                // A new text section is built from the editor's extras; 35 (the header text
                // button) puts it first, and 34 inserts it after targetPos.
                case 34:
                case 35:
                    Bundle m = data.getExtras();
                    Section section = new Section();
                    section.setText(m.getString("text"));
                    section.setFontColor(m.getString("color"));
                    section.setLinkText(m.getString("hyperlinkText"));
                    section.setLinkUrl(m.getString("hyperlinkUrl"));
                    section.setFontWeight(m.getInt("strong"));
                    section.setFontSize(m.getInt("large"));
                    section.setTextAlign(m.getString("center"));
                    if (requestCode == 35) {
                        sections.add(0, section);
                    } else
                        sections.add(targetPos + 1, section);
                    adapter.notifyDataSetChanged();
                    break;
                // The edited text replaces the section at currentPos with a new Section, so fields
                // the editor does not return, such as image or video paths, are dropped.
                case 36:
                    Bundle m2 = data.getExtras();
                    Section section1 = new Section();
                    section1.setText(m2.getString("text"));
                    section1.setFontColor(m2.getString("color"));
                    section1.setLinkText(m2.getString("hyperlinkText"));
                    section1.setLinkUrl(m2.getString("hyperlinkUrl"));
                    section1.setFontWeight(m2.getInt("strong"));
                    section1.setFontSize(m2.getInt("large"));
                    section1.setTextAlign(m2.getString("center"));
                    sections.set(currentPos, section1);
                    adapter.notifyDataSetChanged();
                    break;
                // Replacement media for currentPos: a video is routed to the video editor with
                // currentPos, while an image clears the video fields and sets imgUrl in place.
                case 292:
                    List<LocalMedia> selectList2 = PictureSelector.obtainMultipleResult(data);
                    if (selectList2.size() != 0) {
                        String compressPath2;
                        if (selectList2.get(0).isCompressed()) {
                            compressPath2 = selectList2.get(0).getCompressPath();
                        } else {
                            compressPath2 = selectList2.get(0).getPath();
                        }
                        if (FileUtils.getMimeType(compressPath2).startsWith("video")) {
                            IntentLauncher.startVideoEdit(context, selectList2.get(0).getPath(), currentPos, (int) selectList2.get(0).getDuration(),null,true);
                        } else {
                            sections.get(currentPos).setVodImg(null);
                            sections.get(currentPos).setVodId(null);
                            sections.get(currentPos).setImgUrl(compressPath2);
                        }
                        adapter.notifyDataSetChanged();
                    } else
                        return;
                    break;
                // A crop result for a section: the output path is stored as vodImg when its MIME
                // type is video, otherwise as imgUrl.
                case 51:
                    if (FileUtils.getMimeType(data.getExtras().getString("com.yalantis.ucrop.OutputUri")).startsWith("video")) {
                        sections.get(currentPos).setVodImg(data.getExtras().getString("com.yalantis.ucrop.OutputUri"));
                    } else {
                        sections.get(currentPos).setImgUrl(data.getExtras().getString("com.yalantis.ucrop.OutputUri"));
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
            updateArticle();
        }
        // 编辑封面跳转
        if (resultCode == 19) {
            String img = data.getStringExtra("cover_change");
            int isTop = data.getIntExtra("cover_isTop", 0);
            int isCrop = data.getIntExtra("cover_isScale", 0);
            IntentLauncher.startEditCover(this, img, isTop, isCrop, requestCode);
        }
        // A video picked elsewhere is sent to the video-edit route with its path and duration in
        // milliseconds narrowed to int; the new section comes back as a VideoEvent.
        if (resultCode == 288) {
            LocalMedia media = (LocalMedia) data.getSerializableExtra("extra_video");
            ARouter.getInstance().build("/showtime/main/editvideo")
                    .withString("file_path", media.getPath())
                    .withInt("duration", (int) media.getDuration())
                    .withBoolean("isAdd",true)
                    .withBoolean("isFromHome",false).navigation();
        }
        // Result code 1 carries the edited title; an empty string leaves the title unchanged.
        if(resultCode == 1){
            String strResult = data.getStringExtra("strResult");
            if(!TextUtils.isEmpty(strResult)){
                titleView.setText(strResult);
            }
        }
        updateArticle();
    }

    /**
     * Builds a video section from the editor's thumbnail and file path. With insertNew it goes
     * after targetPos, so -1 puts it first; otherwise it replaces the row at currentPos.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddOrChangeVideoSectionEvent(VideoEvent event) {
        Section section = new Section();
        section.setVodImg(event.getThumbnailPath());
        section.setVodUrl(event.getPath());
        if (insertNew) {
            sections.add(targetPos + 1, section);
        } else {
            sections.set(currentPos, section);
        }
        adapter.notifyDataSetChanged();
        updateArticle();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Handles the header clicks. Music passes the current name only when a music path is set, ""
     * otherwise. The add button expands the choices; text and album collapse them and open the
     * text editor (request 35) or the multi-selector (request 17) with targetPos -1. The cover
     * button sends a null or missing local cover to the gallery (16), downloads a remote or empty
     * one first, and crops an existing local file directly under request 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bg_music:
                IntentLauncher.startBgmSelect(context, article.getBackgroundMusicPath() == null ? "" : article.getBackgroundMusicName());
                break;
            case R.id.img_add_session:
                hideAddPanel();
                break;
            case R.id.img_text:
                showAddPanel();
                IntentLauncher.startTextEdit(this, buildTextBundle(), 35);
                break;
            case R.id.img_album:
                showAddPanel();
                targetPos = -1;
                int contentImageCount = 0;
                for (int i = 0; i < sections.size(); i++) {
                    Section section = sections.get(i);
                    if (!TextUtils.isEmpty(section.getImgUrl()) && section.getVodImg() == null) {
                        contentImageCount++;
                    }
                }
                NavigationUtil.openMultiSelector(this, 20, true, true, true, 17, 50, contentImageCount);
                break;
            case R.id.btn_edit_cover:
                if (coverUrl != null) {
                    if (StringUtils.isEmpty(coverUrl) || coverUrl.startsWith("http")) {
                        new ImageDecodeTask(this, 0).execute(coverUrl);
                    } else {
                        if (FileUtils.fileExists(coverUrl)) {
                            IntentLauncher.startEditCover(this, coverUrl, 1, 0, 0);
                        } else {
                            NavigationUtil.openGallery(this, 1, true, 16);
                        }
                    }
                } else {
                    NavigationUtil.openGallery(this, 1, true, 16);
                }
                break;
        }
    }

    /**
     * Only new articles and drafts (editType 0) react: the path goes into the row at currentPos as
     * vodImg or imgUrl by MIME type. This handler does not call updateArticle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(StringEvent event) {
        if (editType == 0) {
            if (FileUtils.getMimeType(event.getText()).startsWith("video")) {
                sections.get(currentPos).setVodImg(event.getText());
            } else {
                sections.get(currentPos).setImgUrl(event.getText());
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * true stores the draft and keeps the screen open; false closes the screen without saving.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BooleanEvent event) {
        if (event.isEnabled()) {
            saveDraftLocally();
        } else {
            finish();
        }
    }

    /**
     * The pair's first value is the music path and the second its display name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(StringPair pair) {
        article.setBackgroundMusicPath(pair.getFirst());
        article.setBackgroundMusicName(pair.getSecond());
        bgMusicView.setText(pair.getSecond());
        bgMusicView.setText(pair.getSecond());
    }

    /**
     * Reads back the JSON stored by onSaveInstanceState and, only when an article already exists,
     * restores its title and replaces sections entirely. Missing or unparsable JSON leaves the
     * screen unchanged.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            Article savedArticle = JSON.parseObject(savedInstanceState.getString("save_instance"), Article.class);
            if (savedArticle != null && article != null) {
                article.setInfoTitle(savedArticle.getInfoTitle());
                titleView.setText(savedArticle.getInfoTitle());
                article.setCustomInfoItemList(savedArticle.getCustomInfoItemList());
                sections.clear();
                sections.addAll(savedArticle.getCustomInfoItemList());
            }
        }
    }

    /**
     * Closes the editor whenever the user is no longer logged in, including after returning from
     * another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!UserInfoStore.isLoggedIn(context)) {
            finish();
        }
    }

    /**
     * Saves the last snapshot written by updateArticle; this is empty after an exit choice cleared
     * it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("save_instance", AppSettings.getArticleCache());
        super.onSaveInstanceState(outState);
    }

    /**
     * Downloads an image on a background thread, then opens the crop editor with the local file;
     * mode is both the request code and the selector for the editor flags.
     */
    private class ImageDecodeTask extends AsyncTask<String, Void, File> {

        private final Context context;
        private int mode;

        public ImageDecodeTask(Context context, int mode) {
            this.context = context;
            this.mode = mode;
        }

        @Override
        protected File doInBackground(String... params) {
            return decodeImage(params);
        }

        @Override
        protected void onPostExecute(File f) {
            onImageDecoded(f);
        }

        /**
         * Integer.MIN_VALUE for width and height is Glide's original-size marker, and get()
         * blocks, which is why this runs in doInBackground. Any failure yields null.
         */
        protected File decodeImage(String... args) {
            String imageUrl = args[0];
            File translated = null;

            try {
                translated = Glide
                        .with(context)
                        .load(imageUrl)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            } catch (Exception e) {
                /* Do nothing, translated is already null so we'll let the caller
                 * handle that.
                 */
            }
            return translated;
        }

        /**
         * A null file, meaning the download failed, ends the flow with no editor and no message.
         * Mode 51 (section image) passes flags 0 and 1, and any other mode passes 1 and 0.
         */
        protected void onImageDecoded(File f) {
            if (f != null) {
                String imgPath = f.getPath();
                if (mode == 51)
                    IntentLauncher.startEditCover(NormalEditAty.this, imgPath, 0, 1, mode);
                else
                    IntentLauncher.startEditCover(NormalEditAty.this, imgPath, 1, 0, mode);
            }
        }
    }
}
