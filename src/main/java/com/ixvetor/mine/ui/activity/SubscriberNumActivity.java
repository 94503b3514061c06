/*
 * Collects a subscription-account application for a personal, enterprise or institution account
 * and sends it through TopTenPresenter. The account type comes from the "title" intent extra, and
 * it decides which sections are shown and which fields are required. Pictures are chosen with the
 * media picker under request codes 273 to 276, compressed by ImageCompressor, and kept as paths in
 * avatarPaths, licensePaths, idPhotoPaths and auditImages. With state 0 all local pictures are
 * uploaded together at submit, and onImagesUploaded assigns the returned names to applyInfo and
 * then submits. With state 1 each picture is uploaded as soon as it is picked, and the submit
 * sends only applyInfo. A successful submit reloads the status, and that result opens the status
 * screen and closes this one.
 */
package com.ixvetor.mine.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.libs.image.compress.CompressCallback;
import com.ixvetor.libs.image.compress.ImageCompressor;
import com.ixvetor.libs.util.PermissionRequest;
import com.ixvetor.libs.util.ToastUtils;
import com.ixvetor.libs.util.image.ImageLoader;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.mine.R;
import com.ixvetor.mine.chat.Navigator;
import com.ixvetor.mine.event.FinishEvent;
import com.ixvetor.mine.view.TopTenApplyView;
import com.ixvetor.mine.entities.ApplyTopTenInfo;
import com.ixvetor.mine.presenter.TopTenPresenter;
import com.ixvetor.mine.ui.adapter.AuxiliaryDataAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own click listener, permission callback, presenter view and listener for the
 * audit-image grid, so every picker, upload and submit result ends up changing the fields below.
 */
public class SubscriberNumActivity extends ToolBarActivity implements View.OnClickListener,
        PermissionRequest.Callback, TopTenApplyView,
        AuxiliaryDataAdapter.OnAddListener, AuxiliaryDataAdapter.OnDeleteListener {

    @BindView(R.id.iv_subscriber_avator)
    ImageView ivSubscriberAvator;;//头像
    @BindView(R.id.et_dyh_name)
    TextView etDyhName;//订阅号名称
    @BindView(R.id.et_dyh_introduce)
    TextView etDyhIntroduce;//订阅号简介
    @BindView(R.id.iv_upload_idcard)
    ImageView ivUploadIdcard;;//身份证
    ImageView ivIdcard;
    @BindView(R.id.ll_organization)
    LinearLayout llOrganization;//组织
    /**
     * Hidden together with llOrganization and llBusinessLicense when the account is personal.
     */
    @BindView(R.id.lin_oganization)
    LinearLayout mLinOganization;
    @BindView(R.id.et_organization_address)
    TextView etOrganizationAddress;;//组织地址
    @BindView(R.id.et_organization_name)
    TextView etOrganizationName;;//组织名称
    @BindView(R.id.ll_business_license)
    LinearLayout llBusinessLicense;;//营业执照布局
    @BindView(R.id.iv_business_license)
    ImageView ivBusinessLicense;;//营业执照
    @BindView(R.id.et_username)
    TextView etUsername;;//称谓
    @BindView(R.id.et_id_number)
    TextView etIdNumber;//身份证号
    @BindView(R.id.et_email)
    TextView etEmail;;//邮箱
    @BindView(R.id.et_phone)
    TextView etPhone;;//手机号
    @BindView(R.id.et_address)
    TextView etAddress;;//地址
    @BindView(R.id.et_note)
    TextView etNote;;//备注
    @BindView(R.id.btn_submit)
    Button btnSubmit;;//提交
    @BindView(R.id.rv_auxiliary_data)
    GridView mRecyclerView;//资料照片
    @BindView(R.id.tv_oganization)
    TextView tvOganization;;//根据不同类型的账号切换不同的表头

    /**
     * 订阅号类型
     * 0-个人, 1-企业, 2-机构, 默认为-1
     */
    private int subscriberType = -1;

    private boolean hasAuditImg;
    /**
     * Set to true by validateInput when the matching path list is non-empty, or by a compression
     * callback that returned files; nothing in this class sets them back to false.
     */
    private boolean hasAvatar;
    private boolean hasLicense;
    private boolean hasIdPhoto;

    /**
     * Read from the intent in initViews and passed to setTitle2 in initData, so the toolbar title
     * relies on initViews having run first.
     */
    private String title;

    /**
     * Read from the "state" extra, with 0 as the default. With 0, pictures are uploaded in one
     * batch at submit; with 1, each picked picture is uploaded at once and onImagesUploaded takes
     * its per-picture branch.
     */
    private int state;//订阅状态标识
    /**
     * Upper limit passed to the picker when audit pictures are added.
     */
    private final int maxImageCount = 9;
    /**
     * Taken from the intent and used by the submit in onClick; onImagesUploaded submits with a
     * member id read from UserInfoStore instead.
     */
    private String memberId;
    /**
     * Copied from an existing application and written into applyInfo on submit; it stays null for
     * a new application.
     */
    private String topHrttId;
    /**
     * Each of these three lists holds either the single remote name of an existing application or
     * the absolute paths of freshly compressed files; a list stays null until it is prefilled or a
     * picture is picked.
     */
    private ArrayList<String> avatarPaths;//头像的path
    private ArrayList<String> licensePaths;//营业执照的path
    private ArrayList<String> idPhotoPaths;//身份证的path
    /**
     * Shared with imageAdapter as the list the grid displays, so any change here needs
     * notifyDataSetChanged; it can mix remote names and local paths.
     */
    private ArrayList<String> auditImages = new ArrayList<>();//审核图片
    /**
     * Names sent as the audit images; filled from an existing application and, in state 1, by
     * upload results in the same order as auditImages.
     */
    private List<String> selectedImages = new ArrayList<>();
    /**
     * Existing application passed as the serializable "dyh_datas" extra; null when a new one is
     * being filled in.
     */
    private ApplyTopTenInfo subscriberInfo;
    private ImageLoader imageLoader;
    private TopTenPresenter presenter;
    private PermissionRequest permissionHelper;
    /**
     * Created once and filled in step by step by upload results and by each submit, so values set
     * by earlier uploads stay in place when the user submits again.
     */
    private ApplyTopTenInfo applyInfo = new ApplyTopTenInfo();
    private AuxiliaryDataAdapter imageAdapter;
    /**
     * Requested with request code 0 as soon as initData runs.
     */
    private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,};

    /**
     * Refreshes the has* flags from the path lists, then checks the required inputs and returns
     * true only when all of them are present. A personal account (type 0) needs the avatar, ID
     * photo, account name, ID number, phone and user name. Every other type, including -1, also
     * needs the licence, organisation address and organisation name. A text field counts as filled
     * when it has at least one character, so spaces alone pass.
     */
    private boolean validateInput() {
        if (avatarPaths != null && avatarPaths.size() > 0) {
            hasAvatar = true;
        }
        if (licensePaths != null && licensePaths.size() > 0) {
            hasLicense = true;
        }
        if (idPhotoPaths != null && idPhotoPaths.size() > 0) {
            hasIdPhoto = true;
        }
        if (subscriberType == 0) {
            if (hasAvatar && hasIdPhoto && etDyhName.getText().length() > 0
                    && etIdNumber.getText().length() > 0 && etPhone.getText().length() > 0
                    && etUsername.getText().length() > 0) {
                return true;
            }
        } else {
            if (hasAvatar && hasIdPhoto && hasLicense && etDyhName.getText().length() > 0
                    && etIdNumber.getText().length() > 0 && etPhone.getText().length() > 0
                    && etUsername.getText().length() > 0 && etOrganizationAddress.getText().length() > 0
                    && etOrganizationName.getText().length() > 0) {
                return true;
            }
            // Reached only when something is missing, and the organisation items are reported
            // first. For example, an enterprise form with neither avatar nor licence shows only
            // the licence toast.
            if (!hasLicense) {
                ToastUtils.showToast(context, getString(R.string.tth_add_license));
                return false;
            } else if (etOrganizationAddress.getText().length() <= 0) {
                ToastUtils.showToast(context, getString(R.string.tth_add_organization_address));
                return false;
            } else if (etOrganizationName.getText().length() <= 0) {
                ToastUtils.showToast(context, getString(R.string.tth_add_origanize_name));
                return false;
            }
        }
        // Shows one toast for the first missing item of those shared by all types, in this fixed
        // order, and the method then returns false.
        if (!hasAvatar) {
            ToastUtils.showToast(context, getString(R.string.tth_add_avatar));
        } else if (!hasIdPhoto) {
            ToastUtils.showToast(context, getString(R.string.tth_add_idcar_img));
        } else if (etDyhName.getText().length() <= 0) {
            ToastUtils.showToast(context, getString(R.string.tth_add_dyh_name));
        } else if (etIdNumber.getText().length() <= 0) {
            ToastUtils.showToast(context, getString(R.string.tth_add_idcard));
        } else if (etPhone.getText().length() <= 0) {
            ToastUtils.showToast(context, getString(R.string.tth_add_phone));
        } else if (etUsername.getText().length() <= 0) {
            ToastUtils.showToast(context, getString(R.string.tth_add_name));
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscriber_num;
    }

    /**
     * position is the grid position, and the same index is removed from selectedImages, which
     * relies on both lists keeping the same order.
     */
    @Override
    public void onItemDeleted(int position) {
        // Only an edit fills selectedImages; a new application's pictures are not in it.
        if (position < selectedImages.size())
            selectedImages.remove(position);
    }

    /**
     * Left empty, so a granted permission triggers nothing here.
     */
    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {

    }

    /**
     * Final step of the submit chain: it opens the status screen with the reloaded info, posts a
     * FinishEvent on the default EventBus and closes this screen.
     */
    @Override
    public void onTopTenStatus(ApplyTopTenInfo applyInfo) {
        Navigator.openCheckTopTenState(context, "", applyInfo);
        EventBus.getDefault().post(new FinishEvent());
        finish();
    }

    /**
     * A successful submit is followed by loadTopHrtt, whose result arrives in onTopTenStatus.
     */
    @Override
    public void onSubmitSuccess(Object data) {
        presenter.loadTopHrtt();
    }

    /**
     * Assigns uploaded file names to applyInfo. In state 0 the names follow the order that onClick
     * used to build the upload list: avatar, licence, ID photo, then audit pictures, each only if
     * it was local. For example, an enterprise batch of avatar, licence, ID photo and two audit
     * pictures returns 5 names. Index 0 becomes the head portrait, 1 the licence, 2 the ID photo,
     * and sublist 3 to 5 the audit images. A personal batch of avatar, ID photo and two audit
     * pictures uses 0, 1 and sublist 2 to 4.
     */
    @Override
    public void onImagesUploaded(List<String> fileNames) {
        if (fileNames != null) {
            // Shadows the field of the same name with the id held by UserInfoStore.
            String memberId = UserInfoStore.getMemberId(context);
            int size = fileNames.size();
            if (applyInfo != null) {
                // The first name goes to the first field, in this order, that is still null.
                if (state == 0) {
                    if (applyInfo.getHeadPortrait() == null) {
                        applyInfo.setHeadPortrait(fileNames.get(0));
                    } else if (applyInfo.getBusinessLicense() == null) {
                        applyInfo.setBusinessLicense(fileNames.get(0));
                    } else if (applyInfo.getIdPhoto() == null) {
                        applyInfo.setIdPhoto(fileNames.get(0));
                    } else if (applyInfo.getTopHrttAuidtImg() == null) {
                        applyInfo.setTopHrttAuidtImg(fileNames);
                    }
                    // The audit type "1" marks a personal application, which has no licence, so
                    // the second name is the ID photo; for other types the second and third names
                    // are the licence and the ID photo.
                    if (size > 1) {
                        if ("1".equals(applyInfo.getAuditType()) && applyInfo.getIdPhoto() == null) {
                            applyInfo.setIdPhoto(fileNames.get(1));
                        } else if (!"1".equals(applyInfo.getAuditType()) && applyInfo.getBusinessLicense() == null) {
                            applyInfo.setBusinessLicense(fileNames.get(1));
                            applyInfo.setIdPhoto(fileNames.get(2));
                        }
                    }
                    if (size > 2 && applyInfo.getTopHrttAuidtImg() == null) {
                        if ("1".equals(applyInfo.getAuditType())) {
                            applyInfo.setTopHrttAuidtImg(fileNames.subList(2, size));
                        } else if (size > 3 && !"1".equals(applyInfo.getAuditType())) {
                            applyInfo.setTopHrttAuidtImg(fileNames.subList(3, size));
                        }
                    }
                    // When local pictures exist, the batch flow submits here and not in onClick.
                    presenter.submitTopTen(applyInfo, memberId);
                } else {
                    if(imageTypeMap.get(276)==273){
                        applyInfo.setHeadPortrait(fileNames.get(0));
                    }
                    if(imageTypeMap.get(276)==275){
                        applyInfo.setIdPhoto(fileNames.get(0));
                    }
                    if(imageTypeMap.get(276)==274){
                        applyInfo.setBusinessLicense(fileNames.get(0));
                    }
                    if(imageTypeMap.get(276)==276){
                        // A set editIndex replaces that slot with the new name; otherwise all
                        // names are appended, so selectedImages keeps the grid's order.
                        if(editIndex!=-1){
                            selectedImages.set(editIndex, fileNames.get(0));
                        }else{
                            selectedImages.addAll(fileNames);
                        }
                        // The whole list is assigned, so applyInfo carries the names kept from
                        // before together with the newly uploaded ones.
                        applyInfo.setTopHrttAuidtImg(selectedImages);

                    }
                }
            }
        }
    }

    /**
     * Left empty, so denied permissions are not acted on here.
     */
    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {

    }

    /**
     * Builds the presenter and the permission helper, then asks for storage and camera access with
     * request code 0. The results come back through onRequestPermissionsResult and the helper.
     */
    @Override
    protected void initData() {
        setTitle2(title);
        presenter = new TopTenPresenter(this);
        permissionHelper = new PermissionRequest(context);
        permissionHelper.setCallback(this);
        permissionHelper.requestPermission(0, permissions);
    }

    @Override
    protected void initListeners() {
    }

    /**
     * 添加审核材料图片
     */
    @Override
    public void onAddClick() {
        // The result comes back to onActivityResult under request code 276, which appends the
        // chosen pictures to the grid.
        NavigationUtil.openMediaPickerFull(this, maxImageCount, true, true,
                false, true, false, 0, 0, true, 276);
    }

    /**
     * Maps the title extra to subscriberType by exact string match and sets up the layout for that
     * type. A missing or unknown title leaves the type at -1. That shows the personal avatar
     * drawable and keeps the organisation sections, but validation treats it as a non-personal
     * type.
     */
    @Override
    protected void initViews() {
        super.initViews();
        // The button is always enabled; validateInput decides on each tap whether the submit goes
        // ahead.
        btnSubmit.setEnabled(true);
        imageLoader = new ImageLoader(context);
        title = getIntent().getStringExtra("title");
        if (title != null) {
            switch (title) {
                case "个人订阅号":
                    subscriberType = 0;
                    break;
                case "企业订阅号":
                    subscriberType = 1;
                    break;
                case "机构订阅号":
                    subscriberType = 2;
                    break;
            }
        }
        memberId = getIntent().getStringExtra("memberId");
        // A missing extra gives state 0, the batch-upload flow.
        state = getIntent().getIntExtra("state", 0);
        if (subscriberType == 0) {//个人订阅的表头.营业执照图片我也隐藏了
            mLinOganization.setVisibility(View.GONE);
            llOrganization.setVisibility(View.GONE);
            llBusinessLicense.setVisibility(View.GONE);
        }
        if (subscriberType == 1) {
            tvOganization.setText(R.string.tth_enterprise_data);
            ivSubscriberAvator.setImageResource(R.drawable.dyh_enterprise_y);
        } else if (subscriberType == 2) {//表头字体显示为机构资料
            tvOganization.setText(R.string.tth_organization_data);
            ivSubscriberAvator.setImageResource(R.drawable.dyh_jigou_y);
        } else {//个人头像
            ivSubscriberAvator.setImageResource(R.drawable.dyh_person_y);
        }
        // The adapter gets the auditImages list itself, so later changes to that list show up
        // after notifyDataSetChanged.
        imageAdapter = new AuxiliaryDataAdapter(this, auditImages);
        imageAdapter.setListener(this);
        imageAdapter.setDeleteListener(this);
        mRecyclerView.setAdapter(imageAdapter);
        // Prefills the form from an existing application. Each path list gets the remote name when
        // one exists, so the submit can reuse it through the "http" check.
        subscriberInfo = (ApplyTopTenInfo) getIntent().getSerializableExtra("dyh_datas");
        if (subscriberInfo != null) {//填充已有资料到各项中
            //头像
            imageLoader.loadAvatar(subscriberInfo.getHeadPortrait(), ivSubscriberAvator);
            avatarPaths = new ArrayList<>();
            if (subscriberInfo.getHeadPortrait() != null) {
                avatarPaths.add(subscriberInfo.getHeadPortrait());
            }
            etDyhName.setText(subscriberInfo.getSubscribeName());
            etDyhIntroduce.setText(subscriberInfo.getSubscribeIntroduce());
            etOrganizationName.setText(subscriberInfo.getInfoName());
            etOrganizationAddress.setText(subscriberInfo.getInfoAddress());
            imageLoader.loadImage(subscriberInfo.getBusinessLicense(), ivBusinessLicense);
            licensePaths = new ArrayList<>();
            if (subscriberInfo.getBusinessLicense() != null) {
                licensePaths.add(subscriberInfo.getBusinessLicense());
            }
            etUsername.setText(subscriberInfo.getIdName());
            etIdNumber.setText(subscriberInfo.getIdNumber());
            imageLoader.loadImage(subscriberInfo.getIdPhoto(), ivUploadIdcard);
            idPhotoPaths = new ArrayList<>();
            if (subscriberInfo.getIdPhoto() != null) {
                idPhotoPaths.add(subscriberInfo.getIdPhoto());
            }
            etEmail.setText(subscriberInfo.getEmail());
            etPhone.setText(subscriberInfo.getTelphoneNumber());
            etAddress.setText(subscriberInfo.getLocation());
            etNote.setText(subscriberInfo.getNote());
            topHrttId = subscriberInfo.getTopHrttId();
            // Both lists are filled from the same source so that their indexes match for
            // onItemDeleted and for editIndex.
            auditImages.clear();
            if (subscriberInfo.getTopHrttAuidtImg() != null) {
                auditImages.addAll(subscriberInfo.getTopHrttAuidtImg());
                selectedImages.addAll(subscriberInfo.getTopHrttAuidtImg());
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles the picker results. resultCode is not checked, so any non-null data is processed.
     * Codes 273, 274 and 275 replace the avatar, licence or ID picture. Code 276 adds audit
     * pictures. Every case compresses the chosen files first and uses the compressed copies.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            switch (requestCode) {
                case 273:
                    // Clearing the list makes a new pick replace the previous avatar; imageKeys is
                    // cleared only when the list already existed.
                    if (avatarPaths != null) {
                        avatarPaths.clear();
                        imageKeys.clear();
                    }else{
                        avatarPaths=new ArrayList<>();
                    }
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    List<String> paths = new ArrayList<>();
                    for (int i = 0; i < medias.size(); i++) {
                        paths.add(medias.get(i).getPath());
                    }
                    if (paths != null) {
                        ImageCompressor compressor = new ImageCompressor(paths, new CompressCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(List<File> files) {
                                // An empty result leaves avatarPaths empty and hasAvatar
                                // unchanged.
                                if (files != null && files.size() > 0) {
                                    hasAvatar = true;
                                    for (File file : files) {
                                        avatarPaths.add(file.getAbsolutePath());
                                        imageKeys.add("topHrtt.headPortraitImg");
                                    }
                                    // In state 1 the picture is uploaded at once, and code 273 is
                                    // recorded under key 276 so that onImagesUploaded sets the
                                    // head portrait.
                                    if(state==1) {
                                        imagePathMap.put(273,avatarPaths);
                                        imageTypeMap.put(276,273);
                                        presenter.uploadImages(avatarPaths, imageKeys);
                                    }
                                    // The preview shows the first compressed file.
                                    imageLoader.loadAvatar(files.get(0).getAbsolutePath(), ivSubscriberAvator);
                                }
                            }

                            @Override
                            public void onError(String error) {

                            }
                        }, context, null);
                        compressor.compress();
                    }
                    break;
                case 274:
                    // Same replacement flow as the avatar case, for the licence picture.
                    if (licensePaths != null) {
                        licensePaths.clear();
                        imageKeys.clear();
                    }else{
                        licensePaths=new ArrayList<>();
                    }
                    List<LocalMedia> medias_license = PictureSelector.obtainMultipleResult(data);
                    List<String> paths_l = new ArrayList<>();
                    for (int i = 0; i < medias_license.size(); i++) {
                        paths_l.add(medias_license.get(i).getPath());
                    }
                    if (paths_l != null) {
                        ImageCompressor compressor = new ImageCompressor(paths_l, new CompressCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(List<File> files) {
                                if (files != null && files.size() > 0) {
                                    hasLicense = true;
                                    for (File file : files) {
                                        licensePaths.add(file.getAbsolutePath());
                                        imageKeys.add("topHrtt.idPhotoImg");
                                    }
                                    // In state 1 code 274 is recorded so that the uploaded name
                                    // becomes the business licence.
                                    if(state==1) {
                                        imagePathMap.put(274,licensePaths);
                                        imageTypeMap.put(276,274);
                                        presenter.uploadImages(licensePaths, imageKeys);
                                    }
                                    imageLoader.loadImage(files.get(0).getAbsolutePath(), ivBusinessLicense);
                                }
                            }

                            @Override
                            public void onError(String error) {

                            }
                        }, context, null);
                        compressor.compress();
                    }
                    break;
                case 275:
                    // Same replacement flow as the avatar case, for the ID-card picture.
                    if (idPhotoPaths != null) {
                        idPhotoPaths.clear();
                        imageKeys.clear();
                    }else{
                        idPhotoPaths=new ArrayList<>();
                    }
                    List<LocalMedia> medias_id = PictureSelector.obtainMultipleResult(data);
                    List<String> paths_id = new ArrayList<>();
                    for (int i = 0; i < medias_id.size(); i++) {
                        paths_id.add(medias_id.get(i).getPath());
                    }
                    if (paths_id != null) {
                        ImageCompressor compressor = new ImageCompressor(paths_id, new CompressCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(List<File> files) {
                                if (files != null && files.size() > 0) {
                                    hasIdPhoto = true;
                                    for (File file : files) {
                                        idPhotoPaths.add(file.getAbsolutePath());
                                        imageKeys.add("topHrtt.topHrttAuidtImg");
                                    }
                                    // In state 1 code 275 is recorded so that the uploaded name
                                    // becomes the ID photo.
                                    if(state==1) {
                                        imagePathMap.put(275,idPhotoPaths);
                                        imageTypeMap.put(276,275);
                                        presenter.uploadImages(idPhotoPaths, imageKeys);
                                    }
                                    imageLoader.loadImage(files.get(0).getAbsolutePath(), ivUploadIdcard);
                                }
                            }

                            @Override
                            public void onError(String error) {

                            }
                        }, context, null);
                        compressor.compress();
                    }
                    break;
                // Audit pictures are not cleared first; new picks are added to the grid, or
                // replace the slot at editIndex.
                case 276:
                    List<LocalMedia> medias_au = PictureSelector.obtainMultipleResult(data);
                    List<String> paths_au = new ArrayList<>();
                    for (int i = 0; i < medias_au.size(); i++) {
                        paths_au.add(medias_au.get(i).getPath());
                    }
                    if (paths_au != null) {
                        ImageCompressor compressor = new ImageCompressor(paths_au, new CompressCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(List<File> files) {
                                hasAuditImg = true;
                                if (files != null && files.size() > 0) {
                                    List<String> uploadImages = new ArrayList<>();
                                    // Unlike the other cases, the keys are reset on every callback
                                    // here.
                                    imageKeys.clear();
                                    // When editing one slot, only the first compressed file is
                                    // used and it replaces that entry.
                                    if (editIndex != -1) {
                                        auditImages.set(editIndex, files.get(0).getAbsolutePath());
                                        uploadImages.add(files.get(0).getAbsolutePath());
                                    } else {
                                        for (File file : files) {
                                            auditImages.add(file.getAbsolutePath());
                                            uploadImages.add(file.getAbsolutePath());
                                            imageKeys.add("topHrtt.topHrttAuidtImg");
                                        }
                                    }
                                    // Only the newly compressed files are uploaded, while
                                    // imagePathMap records the full auditImages list.
                                    if(state==1) {
                                        imagePathMap.put(276,auditImages);
                                        imageTypeMap.put(276,276);
                                        presenter.uploadImages(uploadImages, imageKeys);
                                    }
                                    imageAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(String error) {

                            }
                        }, context, null);
                        compressor.compress();
                    }
                    break;
            }
        }
    }

    /**
     * 选择图片或提交资料
     */
    @OnClick({R.id.iv_subscriber_avator, R.id.iv_business_license, R.id.iv_upload_idcard, R.id.btn_submit})
    @Override
    public void onClick(View v) {
        // The avatar, licence and ID-card views open the picker for one picture each, under
        // request codes 273, 274 and 275.
        switch (v.getId()) {
            case R.id.iv_subscriber_avator:
                NavigationUtil.openMediaPickerFull(this, 1, false, true,
                        false, true, false, 0, 0, true, 273);
                break;
            case R.id.iv_business_license:
                NavigationUtil.openMediaPickerFull(this, 1, false, true,
                        false, true, false, 0, 0, true, 274);
                break;
            case R.id.iv_upload_idcard:
                NavigationUtil.openMediaPickerFull(this, 1, false, true,
                        false, true, false, 0, 0, true, 275);
                break;
            case R.id.btn_submit:
                // Copies the text fields into applyInfo. Pictures whose path starts with "http"
                // are already uploaded, so their names are set directly. Local paths are either
                // uploaded first (state 0) or were uploaded when picked (state 1).
                if (validateInput()) {
                    String address = etAddress.getText().toString();
                    applyInfo.setLocation(address);
                    applyInfo.setTopHrttId(topHrttId);
                    String subName = etDyhName.getText().toString();
                    applyInfo.setSubscribeName(subName);
                    String subIntroduce = etDyhIntroduce.getText().toString();
                    applyInfo.setSubscribeIntroduce(subIntroduce);
                    // Only the first entry is checked, because the picker for this slot allows a
                    // single picture.
                    if (avatarPaths != null) {
                        //存在已上传的文件即文件名
                        String head = avatarPaths.get(0);
                        if (head != null && head.startsWith("http")) {
                            applyInfo.setHeadPortrait(head);
                        }
                    }
                    String idName = etUsername.getText().toString();
                    applyInfo.setIdName(idName);
                    String idNumber = etIdNumber.getText().toString();
                    applyInfo.setIdNumber(idNumber);
                    if (idPhotoPaths != null) {
                        //存在已上传的文件即文件名
                        String idPhoto = idPhotoPaths.get(0);
                        if (idPhoto != null && idPhoto.startsWith("http")) {
                            applyInfo.setIdPhoto(idPhoto);
                        }
                    }
                    String email = etEmail.getText().toString();
                    applyInfo.setEmail(email);
                    String telphoneNumber = etPhone.getText().toString();
                    applyInfo.setTelphoneNumber(telphoneNumber);
                    String note = etNote.getText().toString();
                    applyInfo.setNote(note);
                    // Maps the type to the audit type: 0 to "1", 1 to "2", 2 to "3". Type -1 keeps
                    // "1", which onImagesUploaded treats as the personal layout.
                    String auditType = "1";
                    switch (subscriberType) {
                        case 0:
                            auditType = "1";
                            break;
                        case 1:
                            auditType = "2";
                            break;
                        case 2:
                            auditType = "3";
                            break;
                    }
                    applyInfo.setAuditType(auditType);
                    if (licensePaths!=null&& licensePaths.size() > 0) {
                        //存在已上传的文件即文件名
                        String business = licensePaths.get(0);
                        if (business != null && business.startsWith("http")) {
                            applyInfo.setBusinessLicense(business);
                        }
                    }
                    String infoName = etOrganizationName.getText().toString();
                    applyInfo.setInfoName(infoName);
                    String infoAddress = etOrganizationAddress.getText().toString();
                    applyInfo.setInfoAddress(infoAddress);
                    // A grid that starts with a remote name sends selectedImages as is; a grid of
                    // local paths is left for the upload below to fill in.
                    if (auditImages != null && auditImages.size() > 0) {
                        if (editIndex != -1) {//编辑上传的图片已存在  编辑的是审核材料
                            applyInfo.setTopHrttAuidtImg(selectedImages);
                        } else {
                            if (auditImages.get(0).startsWith("http")) {
                                applyInfo.setTopHrttAuidtImg(selectedImages);
                            }
                        }
                    }
                    // The upload list and imageKeys are built in parallel, one key per path, in
                    // the order that onImagesUploaded relies on.
                    ArrayList<String> uploadImages = new ArrayList<>();
                    imageKeys.clear();
                    // In state 1 nothing is collected, because pictures were uploaded when picked,
                    // so the submit goes straight to submitTopTen.
                    if(state==0) {
                        if (avatarPaths != null && avatarPaths.size() > 0) {
                            String avatar = avatarPaths.get(0);
                            if (!avatar.startsWith("http")) {//判断为上传新文件
                                uploadImages.addAll(avatarPaths);//保存新文件的path
                                for (int i = 0; i < avatarPaths.size(); i++) {
                                    imageKeys.add("topHrtt.headPortraitImg");
                                }
                            }
                        }
                        if (licensePaths != null && licensePaths.size() > 0) {
                            // Each group is judged by its first entry only; an "http" first entry
                            // skips the whole group.
                            String license = licensePaths.get(0);//只可上传一个文件
                            if (!license.startsWith("http")) {
                                uploadImages.addAll(licensePaths);
                                for (int i = 0; i < licensePaths.size(); i++) {
                                    imageKeys.add("topHrtt.idPhotoImg");
                                }
                            }
                        }
                        if (idPhotoPaths != null && idPhotoPaths.size() > 0) {
                            String idPhoto = idPhotoPaths.get(0);//只可上传一个文件
                            if (!idPhoto.startsWith("http")) {
                                uploadImages.addAll(idPhotoPaths);
                                for (int i = 0; i < idPhotoPaths.size(); i++) {
                                    imageKeys.add("topHrtt.topHrttAuidtImg");
                                }
                            }
                        }
                        if (auditImages != null && auditImages.size() > 0) {
                            String audi = auditImages.get(0);
                            if (!audi.startsWith("http")) {
                                uploadImages.addAll(auditImages);
                                for (int i = 0; i < auditImages.size(); i++) {
                                    imageKeys.add("topHrtt.topHrttAuidtImg");
                                }
                            }
                        }
                    }
                    // When local pictures exist, the submit waits for the upload result;
                    // onImagesUploaded then calls submitTopTen.
                    if (uploadImages.size() > 0) {
                        presenter.uploadImages(uploadImages, imageKeys);
                    } else {//如果没有可上传的图片则直接提交数据
                        presenter.submitTopTen(applyInfo, memberId);
                    }
                }
                break;
        }
    }

    /**
     * Slot in auditImages and selectedImages to replace with the next audit picture; -1 means new
     * pictures are appended.
     */
    private int editIndex = -1;
    /**
     * Form keys sent with presenter.uploadImages, one per path in the same order.
     */
    private List<String> imageKeys = new ArrayList<>();
    /**
     * Keyed by request code; holds the path list last uploaded for that kind in state 1.
     */
    private HashMap<Integer, ArrayList<String>> imagePathMap = new HashMap<>();
    /**
     * Only key 276 is used; its value is the request code of the most recent single upload, which
     * onImagesUploaded reads in state 1.
     */
    private HashMap<Integer, Integer> imageTypeMap = new HashMap<>();

    /**
     * Passes the system result on to permissionHelper, which was given this activity as its
     * callback in initData.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
