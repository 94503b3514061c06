/*
 * Last step of publishing an article: the user picks a visibility option (public, share,
 * encrypted, private), sets the award, reply and top Hrtt sync switches, then publishes.
 * Publishing starts an image upload through the presenter; showUploadedImages writes the returned
 * ids into the sections, then either saves the article or requests one upload signature per local
 * video. Each signature reply starts a TXUGCPublish upload, and onPublishComplete counts successes
 * and saves the article once all videos are in. The fields publishCount, completedSectionIndex,
 * publishedCount and uploadFailed carry this upload state between callbacks, and showMessage and
 * showError end the flow for success and failure. The sync switch stays disabled until
 * showMemberInfo has delivered member data, which onResume requests on every return to this
 * screen.
 */
package com.ixvetor.showtime.ui.aty;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.events.ArticleState;
import com.ixvetor.common.events.BooleanEvent;
import com.ixvetor.common.events.IntEvent;
import com.ixvetor.common.events.PublishStartEvent;
import com.ixvetor.common.events.ReloadEvent;
import com.ixvetor.common.storage.AppSettings;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.common.ui.DialogHelper;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.util.ToastUtils;
import com.ixvetor.libs.widgets.LoadingDialog;
import com.ixvetor.showtime.R;
import com.ixvetor.showtime.mvp.presenter.PublishCustominfoPresenter;
import com.ixvetor.showtime.mvp.view.PublishCustominfoView;
import com.ixvetor.showtime.utils.FileUtils;
import com.ixvetor.showtime.utils.SpUtils;
import com.ixvetor.showtime.widget.PwdSettingDialog;
import com.ixvetor.showtime.widget.SwitchButton;
import com.lib.greendao.base.ArticleDbManager;
import com.lib.greendao.entitys.Article;
import com.lib.greendao.entitys.Section;
import com.tencent.liteav.demo.videoupload.TXUGCPublish;
import com.tencent.liteav.demo.videoupload.TXUGCPublishTypeDef;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishSettingActivity extends ToolBarActivity
        implements PublishCustominfoView, TXUGCPublishTypeDef.ITXVideoPublishListener {
    /**
     * Read from the "article" intent extra and edited in place; the same object is later passed to
     * saveCustomInfo or editCustomInfo.
     */
    private Article article;
    /**
     * Parallel to fileTypes; both are passed to uploadImages, and when filePaths is null no image
     * upload is started.
     */
    private ArrayList<String> filePaths;
    private ArrayList<String> fileTypes;
    private ArticleDbManager articleDbManager;
    private PublishCustominfoPresenter presenter;
    private MemberInfo memberInfo;

    private String password;
    @BindView(R.id.cb_private)
    ImageView cbPrivate;
    @BindView(R.id.check_encrypt)
    ImageView checkEncrypt;
    @BindView(R.id.check_public)
    ImageView checkPublic;
    @BindView(R.id.check_share)
    ImageView checkShare;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.switch_button_1)
    SwitchButton awardSwitch;
    @BindView(R.id.switch_button_2)
    SwitchButton allowReplySwitch;
    @BindView(R.id.switch_button_3)
    SwitchButton topHrttSwitch;
    @BindView(R.id.tv_privacy_setting)
    TextView tvSetting;
    @BindView(R.id.tv_isTopHrtt)
    TextView tvIsTopHrtt;
    private boolean topHrttChecked;
    private boolean awardChecked;
    private boolean allowReply;
    private String status;
    private String message;
    /**
     * 0 means a new article (saveCustomInfo); any other value, including the -1 default when the
     * extra is absent, takes the edit path.
     */
    private int editType;
    /**
     * -1 means no local video was found; otherwise it holds the last section index with one.
     */
    private int uploadIndex = -1;
    /**
     * Also a 1-based cursor into videoIndexes: after the increment, publishCount - 1 picks the
     * video for this signature reply. With videos in sections 2 and 5, the first reply uploads
     * section 2 and the second section 5.
     */
    private int publishCount; // 已启动发布视频个数
    /**
     * Counts successful video uploads. Each success is written to the section its upload was
     * started for.
     */
    private int publishedCount = 0; // 已发布完成视频个数
    /**
     * Written by each upload's own listener just before delegating, so onPublishComplete reads the
     * section of the upload that has just finished.
     */
    private int completedSectionIndex;
    /**
     * Latch so showError runs once, even when a missing signature and several failed uploads each
     * report failure.
     */
    private boolean uploadFailed;
    /**
     * Working directory deleted together with FileUtils.getDir after a successful publish.
     */
    private final String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/idit_cache";
    /**
     * Maps the i-th uploaded section image (ids shifted by one past the head image) to the section
     * it belongs to.
     */
    private ArrayList<Integer> imgsIndexList;
    /**
     * Section indices whose video still has to be uploaded; rebuilt on every showUploadedImages
     * call.
     */
    private ArrayList<Integer> videoIndexes = new ArrayList<>();
    private ArrayList<Section> dataList;
    /**
     * When true, submitting removes this draft from the database and posts the new draft count.
     */
    private boolean isDraft;// 是否已经存过草稿

    private LoadingDialog loadingDialog;

    /**
     * Both buttons clear the switch's selected state; only confirm opens the "/login/bind" route.
     */
    private void showBindDialog(final CompoundButton buttonView, String msg) {
        DialogHelper.showConfirmDialog(context, msg,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInter, int i) {
                        if (buttonView != null) {
                            buttonView.setSelected(false);
                        }
                        ARouter.getInstance().build("/login/bind").navigation();
                    }
                }, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInter, int i) {
                        if (buttonView != null) {
                            buttonView.setSelected(false);
                        }
                    }
                });
    }

    /**
     * Both buttons uncheck the switch, which runs its listener with false and resets isTopHrtt;
     * confirm also opens "/mine/headline".
     */
    private void showHeadlineDialog(final CompoundButton buttonView, String msg) {
        DialogHelper.showConfirmDialog(context, msg,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInter, int i) {
                        if (buttonView != null) {
                            buttonView.setChecked(false);
                        }
                        ARouter.getInstance().build("/mine/headline").navigation();
                    }
                }, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInter, int i) {
                        if (buttonView != null) {
                            buttonView.setChecked(false);
                        }
                    }
                });
    }

    /**
     * Informational only: both buttons just uncheck the switch.
     */
    private void showReviewDialog(final CompoundButton buttonView, String msg) {
        DialogHelper.showConfirmDialog(context, msg,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInter, int i) {
                        if (buttonView != null) {
                            buttonView.setChecked(false);
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInter, int i) {
                        if (buttonView != null) {
                            buttonView.setChecked(false);
                        }
                    }
                });
    }

    /**
     * Confirm asks the presenter to register for sync; its reply arrives in showRegistHrtt, which
     * opens "/mine/headline".
     */
    private void showSyncDialog(final CompoundButton buttonView, String msg) {
        DialogHelper.showConfirmDialog(context, msg,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInter, int i) {
                        if (buttonView != null) {
                            buttonView.setChecked(false);
                        }
                        presenter.requestRegistHrtt();
                    }
                }, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInter, int i) {
                        if (buttonView != null) {
                            buttonView.setChecked(false);
                        }
                    }
                });
    }

    /**
     * Sync requires a public article, so this forces isPublic 1 and isTopHrtt 1 and dims the other
     * three options to alpha 60 of 255; onViewClicked refuses those options while topHrttChecked
     * is set.
     */
    private void selectPublic() {
        article.setIsTopHrtt(1);
        checkPublic.setSelected(true);
        checkShare.setSelected(false);
        checkEncrypt.setSelected(false);
        cbPrivate.setSelected(false);
        article.setIsPublic(1);
        checkShare.getBackground().setAlpha(60);
        checkEncrypt.getBackground().setAlpha(60);
        cbPrivate.getBackground().setAlpha(60);
        tvSetting.setText(context.getString(R.string.article_public));
    }

    /**
     * 点击发布
     */
    private void submitArticle() {
        // A checked switch is kept only for members whose isTopHrtt is 1; for anyone else sync is
        // turned off here before submitting.
        if (topHrttChecked) {
            if (memberInfo != null && 1 == memberInfo.getIsTopHrtt()) {
                article.setIsTopHrtt(1);
            } else {
                article.setIsTopHrtt(0);
                topHrttSwitch.setSelected(false);
            }
        } else {
            article.setIsTopHrtt(0);
        }

        // allowreply and isAward are stored as "1"/"0" strings, unlike the int isTopHrtt.
        if (allowReply) {
            article.setAllowreply("1");
        } else {
            article.setAllowreply("0");
        }

        if (awardChecked) {
            article.setIsAward("1");
        } else {
            article.setIsAward("0");
        }
        // The sync choice is remembered in SpUtils under "isTopHrtt" only for members able to
        // sync.
        if (memberInfo != null && 1 == memberInfo.getIsTopHrtt()) {
            SpUtils.put(context, "isTopHrtt", article.getIsTopHrtt());
        }
        // Starts the upload chain; the presenter's answer continues in showUploadedImages.
        if (filePaths != null) {
            presenter.uploadImages(filePaths, fileTypes);
        }

        // The draft is deleted first so the count posted in IntEvent already excludes it.
        if (isDraft) {
            articleDbManager.deleteDraft(article.getCustomInfoId());
            EventBus.getDefault()
                    .post(new IntEvent(articleDbManager.getDrafts().size()));
        }
        EventBus.getDefault().post(new PublishStartEvent());
        // editType == 0 is passed as the new-article flag.
        EventBus.getDefault().post(new ArticleState(article, editType == 0, isDraft));
        EventBus.getDefault().post(new BooleanEvent(false));
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_publish_setting;
    }

    /**
     * 获取用户信息回调
     */
    @Override
    public void showMemberInfo(MemberInfo mem) {
        // The switch was disabled in initListeners; enabling it only now means its listener always
        // sees a loaded memberInfo once the user can touch it.
        topHrttSwitch.setEnabled(true);
        memberInfo = mem;
        UserInfoStore.saveMemberInfo(context, mem);
        // Only state "3" asks the presenter for checkTopHrttEntry; the switch listener likewise
        // uses status and message only when the state is "3".
        if (TextUtils.equals(mem.getTopHrttState(), "3")) {
            presenter.checkTopHrttEntry();
        }

        // Members already able to sync get the switch on and the article forced public; setChecked
        // also runs the switch listener, which reaches selectPublic again.
        if (memberInfo != null && memberInfo.getIsTopHrtt() == 1) {
            topHrttChecked = true;
            topHrttSwitch.setChecked(true);
            selectPublic();
        }
        StringBuilder sb = new StringBuilder("");

        // States "0" and "1" each add their own suffix to the sync label; any other state leaves
        // the label as the layout set it.
        if ("0".equals(memberInfo.getTopHrttState())) {
            sb.append("头条号审核失败");
        } else if ("1".equals(memberInfo.getTopHrttState())) {
            sb.append("头条号审核中");
        }
        if (!TextUtils.isEmpty(sb.toString())) {
            tvIsTopHrtt.setText("同步到头条号（" + sb.toString() + "）");
        }
    }

    /**
     * 发布作品回调
     */
    @Override
    public void showMessage(String msg) {
        // Success path: clears the upload flag, removes both working directories, posts an
        // ArticleState with uploadPending false, clears the cached article and closes the screen.
        article.setUpload(false);
        FileUtils.delete(FileUtils.getDir(context));
        FileUtils.delete(new File(cacheDir));
        ArticleState articleState = new ArticleState();
        articleState.setUploadPending(false);
        EventBus.getDefault().post(articleState);
        AppSettings.setArticleCache("");
        EventBus.getDefault().post(new BooleanEvent(false));
        finish();
    }

    /**
     * 上传图片回调
     */
    @Override
    public void showUploadedImages(List<String> ids) {
        // ids holds the head image first and then one id per entry of imgsIndexList. For ids [h,
        // a, b] and imgsIndexList [0, 3], h becomes the head image, section 0 gets a and section 3
        // gets b; ids must hold at least one entry.
        article.setCustominfoHeadImg(ids.get(0));
        List<String> sectionImages = ids.subList(1, ids.size());
        videoIndexes.clear();
        // 如果存在视频，需要先上传视频，成功后才能进行后面操作
        for (int i = 0; i < dataList.size(); i++) {
            // A video counts as local when its vodImg is non-empty and does not start with "http";
            // sections already pointing at a remote image are skipped.
            if (!TextUtils.isEmpty(dataList.get(i).getVodImg()) &&
                    !dataList.get(i).getVodImg().startsWith("http")) {
                uploadIndex = i;
                videoIndexes.add(i);
            }
        }

        for (int i = 0; i < sectionImages.size(); i++) {
            int index = imgsIndexList.get(i);
            // A section that has a video cover gets the uploaded id as its new vodImg; otherwise
            // the id becomes its imgUrl.
            if (!TextUtils.isEmpty(article.getCustomInfoItemList().get(index).getVodImg())) {
                article.getCustomInfoItemList().get(index).setVodImg(sectionImages.get(i));
            } else {
                article.getCustomInfoItemList().get(index).setImgUrl(sectionImages.get(i));
            }
        }

        // At least one local video: the article is saved only after the uploads finish in
        // onPublishComplete.
        if (uploadIndex != -1) {
            if (loadingDialog == null) loadingDialog = LoadingDialog.create();
            loadingDialog.setCancelable(false);
            loadingDialog.setListener(this);
            loadingDialog.show();
            // One signature request per local video, e.g. two videos send two requests; each reply
            // starts one upload in showUploadedSign order.
            for (int i = 0; i < videoIndexes.size(); i++) {
                presenter.requestUploadSign();
            }
        } else {
            // A password is sent only when the encrypted option is selected.
            if (!checkEncrypt.isSelected()) {
                password = "";
            }
            if (editType == 0) {
                presenter.saveCustomInfo(article, password);
            } else {
                presenter.editCustomInfo(article, password);
            }
        }
    }

    /**
     * 发布作品失败
     */
    @Override
    public void showError() {
        // Failure path: posts BooleanEvent(true), a ReloadEvent and an empty ArticleState, then
        // closes the screen.
        ToastUtils.showToast(context, "发布失败,保存到草稿...");
        EventBus.getDefault().post(new BooleanEvent(true));
        EventBus.getDefault().post(new ReloadEvent());
        EventBus.getDefault().post(new ArticleState());
        finish();
    }

    @Override
    public void showRegistHrtt(String s) {
        ARouter.getInstance().build("/mine/headline").navigation();
    }

    @Override
    protected void initListeners() {
        // Draft storage is opened for the current member id.
        articleDbManager = new ArticleDbManager(UserInfoStore.getMemberId(context), context);
        presenter = new PublishCustominfoPresenter(this);
        setTitle2(context.getString(R.string.publish_setting));
        article = (Article) getIntent().getSerializableExtra("article");
        filePaths = getIntent().getStringArrayListExtra("filePath");
        fileTypes = getIntent().getStringArrayListExtra("fileType");
        imgsIndexList = getIntent().getIntegerArrayListExtra("imgsIndexLists");
        dataList = (ArrayList<Section>) getIntent().getSerializableExtra("dataList");
        isDraft = getIntent().getBooleanExtra("isDraft", false);
        editType = getIntent().getIntExtra("editType", -1);
        article.setUpload(true);

        // The switches start from the article's stored values; the award switch also starts on
        // when no article was passed.
        if (article != null && article.getIsTopHrtt() == 1) {
            topHrttSwitch.setChecked(true);
            topHrttChecked = true;
        }
        if (article != null && "1".equals(article.getAllowreply())) {
            allowReplySwitch.setChecked(true);
            allowReply = true;
        }
        if (article == null) {
            awardSwitch.setChecked(true);
            awardChecked = true;
        }
        if (article != null && "1".equals(article.getIsAward())) {
            awardSwitch.setChecked(true);
            awardChecked = true;
        }

        // Visibility codes: -2 private, -1 encrypted, 0 share, 1 public, the same values
        // onViewClicked writes; any other value leaves every option unselected.
        switch (article.getIsPublic()) {
            case -2:
                cbPrivate.setSelected(true);
                tvSetting.setText(context.getString(R.string.article_private));
                break;
            case -1:
                checkEncrypt.setSelected(true);
                tvSetting.setText(context.getString(R.string.article_encrypt));
                break;
            case 0:
                checkShare.setSelected(true);
                tvSetting.setText(context.getString(R.string.article_share));
                break;
            case 1:
                checkPublic.setSelected(true);
                tvSetting.setText(context.getString(R.string.article_public));
                break;
        }

        // Stays disabled until showMemberInfo has supplied member data.
        topHrttSwitch.setEnabled(false);

        awardSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                awardChecked = isChecked;
            }
        });
        allowReplySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                allowReply = isChecked;
            }
        });
        // On check, a loaded member who cannot sync gets isTopHrtt reset to 0 and a dialog that
        // unchecks the switch again. With state "3" and a known status, status "1", "2" or "3"
        // chooses the bind, join or sync dialog with the server's message; otherwise the state
        // chooses it. Any other member goes straight to selectPublic.
        topHrttSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                topHrttChecked = isChecked;
                if (isChecked) {
                    if (memberInfo != null && 1 != memberInfo.getIsTopHrtt()) {
                        article.setIsTopHrtt(0);
                        if (status != null && "3".equals(memberInfo.getTopHrttState())) {
                            if ("1".equals(status)) {
                                showBindDialog(buttonView, message);
                            } else if ("2".equals(status)) {
                                showHeadlineDialog(buttonView, message);
                            } else if ("3".equals(status)) {
                                showSyncDialog(buttonView, message);
                            }
                        } else {
                            if ("0".equals(memberInfo.getTopHrttState())) {
                                showHeadlineDialog(buttonView, "头条号审核失败，重新申请？");
                            } else if ("1".equals(memberInfo.getTopHrttState())) {
                                showReviewDialog(buttonView, "正在审核中，暂时无法同步到头条号");
                            } else if ("3".equals(memberInfo.getTopHrttState())) {
                                showHeadlineDialog(buttonView, "您还没入驻头条号，是否现在入驻？");
                            }
                        }
                    } else {
                        selectPublic();
                    }
                } else {
                    // Unchecking restores full alpha on the options selectPublic dimmed.
                    article.setIsTopHrtt(0);
                    checkShare.getBackground().setAlpha(255);
                    checkEncrypt.getBackground().setAlpha(255);
                    cbPrivate.getBackground().setAlpha(255);
                }
            }
        });
    }

    /**
     * 头条号状态提示回调
     */
    @Override
    public void showHrttId(String msg) {
        // The reply's status and msg are kept for the switch listener's dialogs.
        JSONObject jsonObject = JSON.parseObject(msg);
        status = jsonObject.getString("status");
        message = jsonObject.getString("msg");
    }

    /**
     * 上传视频签名回调
     */
    @Override
    public void showUploadSign(String msg) {
        // A reply without "sign" skips its video and reports the publish as failed.
        JSONObject jsonObject = JSON.parseObject(msg);
        // The counter still moves, so later replies keep their place in videoIndexes: if the first
        // of two replies lacks a sign, the second still uploads videoIndexes[1].
        if (!jsonObject.containsKey("sign")) {
            publishCount++;
            ToastUtils.showToast(context, "获取签名信息失败，无法上传视频");
            failVideoUpload();
            return;
        }

        String sign = jsonObject.getString("sign");

        publishCount++;

        TXUGCPublish publish = new TXUGCPublish(getApplicationContext());
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = sign;
        param.videoPath = dataList.get(videoIndexes.get(publishCount - 1)).getVodUrl();
        param.coverPath = dataList.get(videoIndexes.get(publishCount - 1)).getVodImg();
        publish.publishVideo(param);
        // Captured per upload so its completion reports the right section even when several
        // uploads run at once.
        final int sectionIndex = videoIndexes.get(publishCount - 1);
        publish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                PublishSettingActivity.this.onPublishProgress(uploadBytes, totalBytes);
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                // The shared field is set just before delegating, so the activity's
                // onPublishComplete reads this upload's section.
                completedSectionIndex = sectionIndex;
                PublishSettingActivity.this.onPublishComplete(result);
            }
        });
    }

    private void failVideoUpload() {
        // Every later failure report returns here, so the dialog is dismissed and showError runs
        // once.
        if (uploadFailed) {
            return;
        }
        uploadFailed = true;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        showError();
    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        // retCode 0 is success. The article is saved only once every local video has finished. A
        // failure shows a toast and reports the publish as failed.
        if (result.retCode == 0) {
            publishedCount++;
            Section section = dataList.get(completedSectionIndex);
            // The section receives the returned videoId, and its vodType becomes "2".
            article.getCustomInfoItemList().get(completedSectionIndex).setVodId(result.videoId);
            article.getCustomInfoItemList().get(completedSectionIndex).setVodType("2");

            // Saves only when the successes equal the number of videos, e.g. the third of three. A
            // failed upload or missing signature is never counted, so the count cannot reach the
            // total and the save is not sent.
            if (publishedCount == videoIndexes.size()) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (!checkEncrypt.isSelected()) {
                    password = "";
                }
                if (editType == 0) {
                    presenter.saveCustomInfo(article, password);
                } else {
                    presenter.editCustomInfo(article, password);
                }
            }
        } else {
            ToastUtils.showToast(context, "视频上传失败");
            failVideoUpload();
        }
    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        //视频上传进度
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Member info is requested on every resume, so returning from the bind or join screens
        // refreshes the sync state.
        presenter.requestMemberInfo();
    }

    /**
     * Bound through ButterKnife to the four visibility options, the settings toggle and the
     * publish button.
     */
    @OnClick({R.id.check_public, R.id.check_share, R.id.check_encrypt, R.id.cb_private,
            R.id.tv_privacy_setting, R.id.tv_publish
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_public:
                checkPublic.setSelected(true);
                checkShare.setSelected(false);
                checkEncrypt.setSelected(false);
                cbPrivate.setSelected(false);
                article.setIsPublic(1);
                tvSetting.setText(context.getString(R.string.article_public));
                break;
            case R.id.check_share:
                // Share, encrypted and private are refused while sync is on, because sync requires
                // a public article.
                if (topHrttChecked) {
                    ToastUtils.showToast(context, context.getString(R.string.must_public));
                    break;
                }
                // Restores the full alpha that selectPublic dimmed.
                checkShare.getBackground().setAlpha(255);
                checkPublic.setSelected(false);
                checkShare.setSelected(true);
                checkEncrypt.setSelected(false);
                cbPrivate.setSelected(false);
                article.setIsPublic(0);
                tvSetting.setText(context.getString(R.string.article_share));
                break;
            case R.id.check_encrypt:
                if (topHrttChecked) {
                    Toast.makeText(context, context.getString(R.string.must_public), Toast.LENGTH_LONG).show();
                    break;
                }
                checkEncrypt.getBackground().setAlpha(255);
                // The encrypted option is selected only once the dialog returns a password;
                // closing it another way leaves the previous choice in place.
                PwdSettingDialog pd = PwdSettingDialog.newInstance();
                pd.showIfNotAdded((Activity) context);
                pd.setListener(new PwdSettingDialog.PwdListener() {
                    @Override
                    public void onPasswordSet(String pwd) {
                        password = pwd;
                        checkPublic.setSelected(false);
                        checkShare.setSelected(false);
                        cbPrivate.setSelected(false);
                        checkEncrypt.setSelected(true);
                        article.setIsPublic(-1);
                        tvSetting.setText(context.getString(R.string.article_encrypt));
                    }
                });

                break;
            case R.id.cb_private:
                if (topHrttChecked) {
                    ToastUtils.showToast(context, context.getString(R.string.must_public));
                    break;
                }
                cbPrivate.getBackground().setAlpha(255);
                checkPublic.setSelected(false);
                checkShare.setSelected(false);
                checkEncrypt.setSelected(false);
                cbPrivate.setSelected(true);
                article.setIsPublic(-2);
                tvSetting.setText(context.getString(R.string.article_private));
                break;
            case R.id.tv_privacy_setting:
                // Shows or hides the options panel and marks the label selected to match.
                if (llSetting.getVisibility() == View.VISIBLE) {
                    tvSetting.setSelected(false);
                    llSetting.setVisibility(View.GONE);
                } else {
                    tvSetting.setSelected(true);
                    llSetting.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_publish: // 点击发布按钮（发布视频 or 发布文章）
                submitArticle();
                break;
        }
    }
}
