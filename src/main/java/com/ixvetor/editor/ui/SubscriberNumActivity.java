/*
 * Collects an application for a subscription account. The "title" extra is matched against three
 * fixed strings to set type (0, 1 or 2), and type decides which organization and license fields
 * are shown, required and sent. An optional "dyh_datas" extra pre-fills every field and picture
 * from an earlier ApplyTopTenInfo. Picture views open ImageSelectActivity under request codes 273
 * to 276, and onActivityResult reads the chosen picture from the ImageService singleton into
 * one-item lists or into the auxiliary grid's dataList. Submit runs checkAllIsOk, builds an
 * ApplyTopTenInfo and sends it with NetManager.fillInDyhDatas. Results reach mHandler as message
 * 11, 12 or -1, which fetch the stored record, open CheckTopTenStateActivity or re-enable the
 * button.
 */
package com.ixvetor.editor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixvetor.editor.AppContext;
import com.ixvetor.editor.R;
import com.ixvetor.editor.adapter.AuxiliaryDataAdapter;
import com.ixvetor.editor.bean.ApplyTopTenInfo;
import com.ixvetor.editor.bean.ImageInfo;
import com.ixvetor.editor.common.ImageService;
import com.ixvetor.editor.network.NetManager;
import com.ixvetor.editor.network.OnOkHttpResponseHandler;
import com.ixvetor.editor.ui.imageselect.ImageSelectActivity;
import com.ixvetor.editor.utils.T;
import com.ixvetor.editor.widget.AllClearEditText;
import com.ixvetor.editor.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ixvetor.app.AppException;
import net.ixvetor.app.base.NewBaseActivity;
import net.ixvetor.app.bean.ImageItem;
import net.ixvetor.app.utils.AndroidUtils;
import net.ixvetor.app.utils.ImagesManager;

public class SubscriberNumActivity extends NewBaseActivity implements View.OnClickListener, AuxiliaryDataAdapter.OnAddListener, AuxiliaryDataAdapter.OnEditImgListener {
    private ImageView mTvLeft;
    private TextView mTvTitle;
    private AllClearEditText mEtDyhName;
    private ImageView mIvSubscriberAvator;
    private AllClearEditText mEtDyhIntroduce;
    private TextView mTvOganization;
    private AllClearEditText mEtOrganizationName;
    private AllClearEditText mEtOrganizationAddress;
    private ImageView mIvBusinessLicense;
    private LinearLayout mLlOrganization;
    private LinearLayout mLlBusinessLicense;
    private AllClearEditText mEtUsername;
    private AllClearEditText mEtIdNumber;
    private ImageView mIvUploadIdcard;
    private ImageView mIvIdcard;
    private AllClearEditText mEtEmail;
    private AllClearEditText mEtPhone;
    private AllClearEditText mEtAddress;
    private AllClearEditText mEtNote;
    private MyGridView mRecyclerView;
    private Button mBtnSubmit;
    private String memberId;
    private boolean add_head;
    private boolean add_license;
    private String title;
    private boolean add_idcard;
    /**
     * Stays -1 when the title matches none of the three strings. Then the organization section
     * stays visible, the default avatar is the one used for type 0, checkAllIsOk requires the
     * license and organization fields as for types 1 and 2, and auditType stays "1".
     */
    private int type = -1;
    private ArrayList<String> dataList = new ArrayList<>();   //预览图片的图片地址也是最后上传时候的图片路径
    /**
     * Last list read from ImageService for an ADD_OTHERS return. Its paths are copied into
     * dataList.
     */
    private List<ImageInfo> mSavedImages;
    /**
     * Earlier application passed in as "dyh_datas". It is null when the screen opens empty.
     */
    private ApplyTopTenInfo info;
    /**
     * Record id taken from the pre-filled data and copied unchanged into each submission. It stays
     * null without pre-fill.
     */
    private String topHrttId;


    @Override

    protected int getLayoutId() {
        return R.layout.activity_subscriber_num;
    }

    private boolean isEmail(String strEmail) {
        String strPattern = "[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?";

        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strEmail);
        return m.matches();
    }

    @Override
    protected void afterCreate() {
        mBtnSubmit.setEnabled(true);
        mImageManager = new ImagesManager(mContext);
        // The null check below is needed because a switch on a null String throws
        // NullPointerException.
        title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        if (title != null) {
            switch (title) {
                case "个人订阅号":
                    type = 0;
                    break;
                case "企业订阅号":
                    type = 1;
                    break;
                case "机构订阅号":
                    type = 2;
                    break;
            }
        }
        //用户的
        memberId = getIntent().getStringExtra("memberId");
        // Type 0 hides the organization layout, both organization inputs and the license layout.
        // checkAllIsOk likewise skips those fields for type 0.
        if (type == 0) {
            mLlOrganization.setVisibility(View.GONE);
            mEtOrganizationName.setVisibility(View.GONE);
            mEtOrganizationAddress.setVisibility(View.GONE);
            mLlBusinessLicense.setVisibility(View.GONE);
        }
        // Picks the default round avatar by type. When "dyh_datas" is present, the head portrait
        // loaded below replaces it.
        if (type == 1) {
            mTvOganization.setText(R.string.tth_enterprise_data);
            mEtOrganizationName.setHint("企业名称");
            mEtOrganizationAddress.setHint("企业地址");
            mImageManager.loadCircleResImage(R.drawable.dyh_enterprise, mIvSubscriberAvator);
        } else if (type == 2) {
            mTvOganization.setText(R.string.tth_organization_data);
            mEtOrganizationName.setHint("机构名称");
            mEtOrganizationAddress.setHint("机构地址");
            mImageManager.loadCircleResImage(R.drawable.dyh_jigou, mIvSubscriberAvator);
        } else {
            mImageManager.loadCircleResImage(R.drawable.dyh_person, mIvSubscriberAvator);
        }

        //辅助资料的列表
        mAdapter = new AuxiliaryDataAdapter(this, dataList);
        mAdapter.setOnAddListener(this);
        mAdapter.setOnEditImgListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // Each pre-filled picture is loaded into its view and wrapped in a one-item list. That
        // lets checkAllIsOk count it as present, while submission leaves out any path beginning
        // with "http".
        info = (ApplyTopTenInfo) getIntent().getSerializableExtra("dyh_datas");
        if (info != null) {
            mImageManager.loadCircleImage(info.getHeadPortrait(), mIvSubscriberAvator);
            head_list = new ArrayList<>();
            head_list.add(new ImageItem(info.getHeadPortrait()));
            mEtDyhName.setText(info.getSubscribeName());
            mEtDyhIntroduce.setText(info.getSubscribeIntroduce());

            mEtOrganizationName.setText(info.getInfoName());
            mEtOrganizationAddress.setText(info.getInfoAddress());

            mImageManager.loadUrlImage(info.getBusinessLicense(), mIvBusinessLicense);
            license_list = new ArrayList<>();
            license_list.add(new ImageItem(info.getBusinessLicense()));

            mEtUsername.setText(info.getIdName());
            mEtIdNumber.setText(info.getIdNumber());
            mImageManager.loadUrlImage(info.getIdPhoto(), mIvUploadIdcard);
            idcard_list = new ArrayList<>();
            idcard_list.add(new ImageItem(info.getIdPhoto()));

            mEtEmail.setText(info.getEmail());
            mEtPhone.setText(info.getTelphoneNumber());
            mEtAddress.setText(info.getLocation());
            mEtNote.setText(info.getNote());
            topHrttId = info.getTopHrttId();
            // Refills the same list object that was handed to the adapter at construction, so
            // notifyDataSetChanged shows the new items.
            dataList.clear();
            dataList.addAll(info.getTopHrttAuidtImg());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mTvLeft = (ImageView) $(R.id.action_bar_back);
        mTvTitle = (TextView) $(R.id.head_title);
        mIvSubscriberAvator = (ImageView) $(R.id.iv_subscriber_avator);
        mEtDyhName = (AllClearEditText) $(R.id.et_dyh_name);
        mEtDyhIntroduce = (AllClearEditText) $(R.id.et_dyh_introduce);
        mTvOganization = (TextView) $(R.id.tv_oganization);
        mLlOrganization = (LinearLayout) $(R.id.ll_organization); //企业数据
        mEtOrganizationName = (AllClearEditText) $(R.id.et_organization_name);
        mEtOrganizationAddress = (AllClearEditText) $(R.id.et_organization_address);
        mIvBusinessLicense = (ImageView) $(R.id.iv_business_license);
        mLlBusinessLicense = (LinearLayout) $(R.id.ll_business_license); //营业执照布局
        mEtUsername = (AllClearEditText) $(R.id.et_username);
        mEtIdNumber = (AllClearEditText) $(R.id.et_id_number);
        mIvUploadIdcard = (ImageView) $(R.id.iv_upload_idcard);
        mIvIdcard = (ImageView) $(R.id.iv_idcard);
        mEtEmail = (AllClearEditText) $(R.id.et_email);
        mEtPhone = (AllClearEditText) $(R.id.et_phone);
        mEtAddress = (AllClearEditText) $(R.id.et_address);
        mEtNote = (AllClearEditText) $(R.id.et_note);
        mRecyclerView = (MyGridView) $(R.id.rv_auxiliary_data);
        mBtnSubmit = (Button) $(R.id.btn_submit);

        // Only these five views use onClick. The auxiliary grid reports through the adapter's add
        // and edit listeners instead.
        mIvSubscriberAvator.setOnClickListener(this);
        mIvBusinessLicense.setOnClickListener(this);
        mIvUploadIdcard.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mTvLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Built before the switch for every click, with limit 1 so each picker opened here returns
        // a single picture. The back and submit branches never use it.
        Intent intent = new Intent(this, ImageSelectActivity.class);
        intent.putExtra("limit", 1);
        switch (view.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.btn_submit:
                // Nothing is sent unless checkAllIsOk returns true. That method has already shown
                // a hint for the first missing field.
                if (checkAllIsOk()) {
                    ApplyTopTenInfo datas = new ApplyTopTenInfo();
                    String address = mEtAddress.getText().toString();
                    datas.setLocation(address);
                    datas.setTopHrttId(topHrttId);
                    String subscribeName = mEtDyhName.getText().toString();
                    datas.setSubscribeName(subscribeName);
                    String subscribeIntroduce = mEtDyhIntroduce.getText().toString();
                    datas.setSubscribeIntroduce(subscribeIntroduce);
                    // A picture path is set only when it is non-null and does not begin with
                    // "http". A picture kept unchanged from the pre-filled record is therefore
                    // left out, and only a newly picked local path is sent.
                    String path;
                    if (head_list != null) {
                        path = head_list.get(0).getPath();
                        if (path != null && !path.startsWith("http")) {
                            datas.setHeadPortrait(path);
                        }
                    }
                    String idName = mEtUsername.getText().toString();
                    datas.setIdName(idName);
                    String idNumber = mEtIdNumber.getText().toString();
                    datas.setIdNumber(idNumber);
                    if (idcard_list != null) {
                        path = idcard_list.get(0).getPath();
                        if (path != null && !path.startsWith("http")) {
                            datas.setIdPhoto(path);
                        }
                    }
                    String email = mEtEmail.getText().toString();
                    datas.setEmail(email);
                    String telphoneNumber = mEtPhone.getText().toString();
                    datas.setTelphoneNumber(telphoneNumber);
                    String note = mEtNote.getText().toString();
                    datas.setNote(note);
                    // Maps type to the audit code: 0 gives "1", 1 gives "2", 2 gives "3". Type -1
                    // keeps the initial "1".
                    String auditType = "1";
                    switch (type) {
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
                    datas.setAuditType(auditType);
                    if (license_list != null) {
                        path = license_list.get(0).getPath();
                        if (path != null && !path.startsWith("http")) {
                            datas.setBusinessLicense(path);
                        }
                    }
                    String infoName = mEtOrganizationName.getText().toString();
                    datas.setInfoName(infoName);
                    String infoAddress = mEtOrganizationAddress.getText().toString();
                    datas.setInfoAddress(infoAddress);

                    // Only the first entry is tested. If it begins with "http", the whole list is
                    // left out of the request, even when later entries are local paths.
                    if (dataList != null && dataList.size() > 0) {
                        if (!dataList.get(0).startsWith("http")) {
                            datas.setTopHrttAuidtImg(dataList);
                        }
                    }
                    // Disabled to block a second submit while the request runs. It is enabled
                    // again by message 11 or -1, or when sending throws.
                    mBtnSubmit.setEnabled(false);
                    // Shown as soon as the request starts, before any answer comes back.
                    T.showLong(mContext, getString(R.string.tth_submit_tip));
                    try {
                        // Both callbacks show the server text and then hand the outcome to
                        // mHandler as message 11 or -1.
                        NetManager.fillInDyhDatas(this, datas, new OnOkHttpResponseHandler(this, true) {
                            @Override
                            public void onSuccess(String response) throws Exception {
                                T.showShort(mContext, response);
                                mHandler.sendEmptyMessage(11);
                            }

                            @Override
                            public void onFailure(String errorMessage) throws Exception {
                                T.showShort(mContext, errorMessage);
                                mHandler.sendEmptyMessage(-1);
                            }
                        });
                    } catch (AppException e) {
                        // The handler messages that re-enable the button are sent only from the
                        // callbacks, so the button is re-enabled here directly when sending
                        // throws.
                        e.printStackTrace();
                        T.showShort(mContext, String.valueOf(e.getMessage()));
                        mBtnSubmit.setEnabled(true);
                    }
                }
                break;
            case R.id.iv_subscriber_avator:
                // A true result from requestPermissions stops here with a hint, and the picker
                // opens only on false. The same check guards the license and ID-card pickers.
                if (AndroidUtils.requestPermissions(mContext, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 0)) {
                    T.showShort(mContext, getString(R.string.open_read_permission));
                    return;
                }
                // The request code tells onActivityResult which single-picture slot to fill.
                startActivityForResult(intent, ADD_HEAD);
                break;
            case R.id.iv_business_license:
                if (AndroidUtils.requestPermissions(mContext, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 0)) {
                    T.showShort(mContext, getString(R.string.open_read_permission));
                    return;
                }
                startActivityForResult(intent, ADD_LICENSE);
                break;
            case R.id.iv_upload_idcard:
                if (AndroidUtils.requestPermissions(mContext, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 0)) {
                    T.showShort(mContext, getString(R.string.open_read_permission));
                    return;
                }
                startActivityForResult(intent, ADD_IDCARD);
                break;
        }
    }

    /**
     * The three add flags are only ever set to true here, never reset, and they are fields, so a
     * flag set by an earlier pick stays true. isOk first combines every required check. A chain of
     * hints then reports only the first missing item, checking the organization fields first for
     * any type other than 0.
     */
    private boolean checkAllIsOk() {
        if (head_list != null && head_list.size() > 0) add_head = true;
        if (license_list != null && license_list.size() > 0) add_license = true;
        if (idcard_list != null && idcard_list.size() > 0) add_idcard = true;
        boolean isOk = false;
        if (type == 0) {
            if (add_head && add_idcard && mEtAddress.getText().length() > 0
                    && mEtDyhIntroduce.getText().length() > 0
                    && mEtDyhName.getText().length() > 0
                    && mEtEmail.getText().length() > 0
                    && mEtIdNumber.getText().length() > 0
                    && mEtPhone.getText().length() > 0
                    && mEtUsername.getText().length() > 0) {
                isOk = true;
            }
        } else {
            // For types 1, 2 and -1, the license and both organization fields are required on top
            // of the fields needed for type 0.
            if (add_head && add_idcard && add_license && mEtAddress.getText().length() > 0
                    && mEtDyhIntroduce.getText().length() > 0
                    && mEtDyhName.getText().length() > 0
                    && mEtEmail.getText().length() > 0
                    && mEtIdNumber.getText().length() > 0
                    && mEtPhone.getText().length() > 0
                    && mEtUsername.getText().length() > 0
                    && mEtOrganizationAddress.getText().length() > 0
                    && mEtOrganizationName.getText().length() > 0) {
                isOk = true;
            }
            // These checks return early, so with everything else filled but no license the user
            // sees only the license hint and the method returns false.
            if (!add_license) {
                T.showShort(mContext, getString(R.string.tth_add_license));
                return false;
            } else if (mEtOrganizationAddress.getText().length() <= 0) {
                T.showShort(mContext, getString(R.string.tth_add_organization_address));
                return false;
            } else if (mEtOrganizationName.getText().length() <= 0) {
                T.showShort(mContext, getString(R.string.tth_add_origanize_name));
                return false;
            }
        }
        // Shared hint chain. The email format is checked only here, not inside isOk. For example,
        // type 0 with every field filled and the email "a@b" gives isOk true, yet this chain shows
        // the correct-email hint and returns false.
        if (!add_head) {
            T.showShort(mContext, getString(R.string.tth_add_avatar));
        } else if (!add_idcard) {
            T.showShort(mContext, getString(R.string.tth_add_idcar_img));
        } else if (mEtAddress.getText().length() <= 0) {
            T.showShort(mContext, getString(R.string.tth_add_address));
        } else if (mEtDyhIntroduce.getText().length() <= 0) {
            T.showShort(mContext, getString(R.string.tth_add_dyh_introduce));
        } else if (mEtDyhName.getText().length() <= 0) {
            T.showShort(mContext, getString(R.string.tth_add_dyh_name));
        } else if (mEtEmail.getText().length() <= 0) {
            T.showShort(mContext, getString(R.string.tth_add_email));
        } else if (!isEmail(mEtEmail.getText().toString())) {
            T.showShort(mContext, getString(R.string.tth_add_correct_email));
        } else if (mEtIdNumber.getText().length() <= 0) {
            T.showShort(mContext, getString(R.string.tth_add_idcard));
        } else if (mEtPhone.getText().length() <= 0) {
            T.showShort(mContext, getString(R.string.tth_add_phone));
        } else if (mEtUsername.getText().length() <= 0) {
            T.showShort(mContext, getString(R.string.tth_add_name));
        } else {
            // Reached only when every field in the chain passed. isOk is then true, because any
            // extra organization checks were already passed above.
            return isOk;
        }
        return false;
    }

    /**
     * Request codes that tell picker returns apart. ADD_OTHERS is also used when returning from
     * CheckImageActivity.
     */
    public static final int ADD_HEAD = 273;
    public static final int ADD_LICENSE = 274;
    public static final int ADD_IDCARD = 275;
    public static final int ADD_OTHERS = 276;
    /**
     * Each of these three lists holds at most one item, because it is cleared before each add.
     * checkAllIsOk and submission read index 0.
     */
    private ArrayList<ImageItem> head_list;
    private ArrayList<ImageItem> license_list;
    private ArrayList<ImageItem> idcard_list;
    private AuxiliaryDataAdapter mAdapter;
    private ImagesManager mImageManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For the three single-picture codes, a result other than RESULT_OK or an empty saved list
        // returns early and keeps the previous picture. ADD_OTHERS skips this check, so every
        // return, including a cancel, rebuilds dataList.
        if (requestCode != ADD_OTHERS) {
            List<ImageInfo> picked = ImageService.getInstance().getSavedImages();
            if (resultCode != RESULT_OK || picked == null || picked.isEmpty()) {
                return;
            }
        }
        switch (requestCode) {
            case ADD_HEAD:
                if (head_list != null)
                    head_list.clear();
                else
                    head_list = new ArrayList<>();
                // get(0) cannot fail here, because the saved list was checked to be non-empty
                // above.
                String path = ImageService.getInstance().getSavedImages().get(0).path;
                if (path != null) {
                    add_head = true;
                    head_list.add(new ImageItem(path));
                    mImageManager.loadCircleImage(path, mIvSubscriberAvator);
                }
                break;

            case ADD_LICENSE:
                if (license_list != null)
                    license_list.clear();
                else
                    license_list = new ArrayList<>();
                String licensePath = ImageService.getInstance().getSavedImages().get(0).path;
                if (licensePath != null) {
                    license_list.add(new ImageItem(licensePath));
                    add_license = true;
                    mImageManager.loadUrlImage(licensePath, mIvBusinessLicense);
                }
                break;

            case ADD_IDCARD:
                if (idcard_list != null)
                    idcard_list.clear();
                else
                    idcard_list = new ArrayList<>();
                String idcardPath = ImageService.getInstance().getSavedImages().get(0).path;
                if (idcardPath != null) {
                    add_idcard = true;
                    idcard_list.add(new ImageItem(idcardPath));
                    mImageManager.loadUrlImage(idcardPath, mIvUploadIdcard);
                    // INVISIBLE hides this view once an ID photo is shown but keeps its space in
                    // the layout.
                    mIvIdcard.setVisibility(View.INVISIBLE);
                }
                break;
            case ADD_OTHERS:
                // Replaces the whole grid content with the saved images' paths, in their order,
                // instead of appending to the previous list.
                mSavedImages = ImageService.getInstance().getSavedImages();
                if (dataList != null) {
                    dataList.clear();
                } else {
                    dataList = new ArrayList<>();
                }
                if (mSavedImages != null) {
                    for (ImageInfo item : mSavedImages) {
                        dataList.add(item.path);
                    }
                    // The adapter is refreshed only when a saved list exists. A null list leaves
                    // dataList cleared without a refresh.
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onItemClick() {
        if (AndroidUtils.requestPermissions(mContext, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 0)) {
            T.showShort(mContext, getString(R.string.open_read_permission));
        } else {
            Intent intent = new Intent(this, ImageSelectActivity.class);
            intent.putExtra("image_count", dataList.size());
            intent.putExtra("limit", 9);
            startActivityForResult(intent, ADD_OTHERS);
        }
    }


    @Override
    public void onEditImgClick(String imgUrl) {
        Intent intent = new Intent(mContext, CheckImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("image", imgUrl);
        intent.putExtras(bundle);
        startActivityForResult(intent, ADD_OTHERS);
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the activity. Message 11 means the submit succeeded, 12 carries the fetched
     * record and -1 means a failure.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 11) {
                mBtnSubmit.setEnabled(true);
                HashMap<String, String> param = new HashMap<>();
                // After a successful submit, the stored record is fetched again with the current
                // member id and session code.
                param.put("memberId", AppContext.getInstance().getUser().memberId);
                param.put("sessionCode", AppContext.getInstance().getSessionCode());
                NetManager.postAction(mContext, "mobile/tophrtt_getTopHrtt.do", param, new OnOkHttpResponseHandler(mContext, false) {
                    @Override
                    public void onSuccess(String response) throws Exception {
                        super.onSuccess(response);
                        // The parsed record is sent on as message 12 only when it is non-null.
                        // Otherwise nothing more happens and the user stays on this screen with
                        // the button enabled.
                        ApplyTopTenInfo info = JSON.parseObject(response, ApplyTopTenInfo.class);
                        if (info != null) {
                            Message message = Message.obtain();
                            message.obj = info;
                            message.what = 12;
                            mHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) throws Exception {
                        super.onFailure(errorMessage);
                        mHandler.sendEmptyMessage(-1);
                    }
                });
            } else if (msg.what == 12) {
                // Opens the status screen with "from" set to "0" and the fetched record, then
                // finishes this activity so going back does not return to the form.
                Intent intent = new Intent(mContext, CheckTopTenStateActivity.class);
                ApplyTopTenInfo info = (ApplyTopTenInfo) msg.obj;
                if (info != null) {
                    intent.putExtra("from", "0");
                    intent.putExtra("dyh_datas", info);
                    startActivity(intent);
                    finish();
                }
            } else if (msg.what == -1) {
                // Sent by either failed request. It only re-enables submit, and the form keeps its
                // contents.
                mBtnSubmit.setEnabled(true);
            }
        }
    };
}
