/*
 * Lets the user edit the stored member profile and save it. loadMemberInfo fills the views from
 * UserInfoStore. Each row opens a text editor, a dialog or an image picker, and the results are
 * written back into the views, which act as the working copy that collectMemberInfo reads at save
 * time. Saving passes the chosen avatar path and the collected fields to MemberInfoPresenter;
 * onImagesUploaded forwards the uploaded URL to updateInfo, and onMemberInfoLoaded stores the
 * returned profile and closes the screen. Picking an avatar first requests storage and camera
 * permissions through PermissionRequest, whose success callback opens the picker.
 */
package com.ixvetor.mine.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.common.widgets.ActionSheetDialog;
import com.ixvetor.libs.util.image.ImageLoader;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.util.PermissionRequest;
import com.ixvetor.libs.util.ToastUtils;
import com.ixvetor.mine.R;
import com.ixvetor.mine.chat.Navigator;
import com.ixvetor.mine.view.MemberInfoImagesView;
import com.ixvetor.mine.presenter.MemberInfoPresenter;
import com.ixvetor.mine.widgets.DateChooseDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class EditInfoActivity extends ToolBarActivity implements PermissionRequest.Callback,MemberInfoImagesView{

    @BindView(R.id.tv_edit_nickname) TextView tvEditNickname;
    @BindView(R.id.tv_edit_sign) TextView     tvEditSign;
    @BindView(R.id.tv_edit_bind_phone) TextView tvEditBindPhone;
    @BindView(R.id.tv_edit_birthday) TextView tvEditBirthday;
    @BindView(R.id.tv_edit_person_name) TextView tvEditPersonName;
    @BindView(R.id.iv_edit_head)ImageView ivEditHead;
    @BindView(R.id.tv_edit_sex) TextView tvEditSex;
    @BindView(R.id.tv_uid)     TextView tvUid;

    @BindView(R.id.tv_edit_share_tip)
    TextView tvEditShareTip;
    @BindView(R.id.tv_edit_emal)  TextView tvEditEmal;

    private PermissionRequest permissionHelper;
    private ImageLoader imageLoader;
    private MemberInfoPresenter presenter;

    /**
     * Requested together, with request code 0, when the avatar row is tapped.
     */
    private String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Stays empty until a cropped image is picked, so saving without picking one passes an empty
     * path to uploadHeadImage.
     */
    private  String  avatarPath="";

    private String sexCode;    //性别code   0 mm  1 gg

    /**
     * Kept so the phone row can check whether a number is already bound.
     */
    private MemberInfo   memberInfo;

    private void loadMemberInfo() {
        // This must run after imageLoader is created, because the last step loads the avatar with
        // it.
        memberInfo = UserInfoStore.getMemberInfo(context);
        sexCode = memberInfo.getMemberSex();
        // Only "1" shows the male label; "0", null or any other code shows the female label.
        if("1" .equals(sexCode)){
            tvEditSex.setText(context.getString(R.string.boy));
        }else{
            tvEditSex.setText(context.getString(R.string.girl));
        }
        tvUid.setText(memberInfo.getMemberId());
        tvEditNickname.setText(memberInfo.getMemberPetName());
        tvEditSign.setText(memberInfo.getSignInfo());
        tvEditBindPhone.setText(memberInfo.getMemberMobilePhone());
        tvEditBirthday.setText(memberInfo.getMemberBirthday());
        tvEditEmal.setText(memberInfo.getMemberEmail());
        tvEditShareTip.setText(memberInfo.getShareDescribe());
        tvEditPersonName.setText(memberInfo.getShareTitle());

        if(TextUtils.isEmpty(memberInfo.getMemberMobilePhone())){
            // setCompoundDrawables uses the drawable's own bounds, so they are first set to its
            // minimum size. The arrow appears only when no phone is bound, which is the only case
            // in which the row opens the binding screen.
            Drawable nav_up=context.getResources().getDrawable(R.drawable.ic_more);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tvEditBindPhone.setCompoundDrawables(null, null, nav_up, null);
        }

        imageLoader.loadImage(memberInfo.getMemberSmallImg(),ivEditHead,R.drawable.default_avatar);
    }

    private MemberInfo collectMemberInfo() {
        // Builds a fresh object from the displayed texts plus sexCode; the id, the phone and the
        // avatar are not set here.
        MemberInfo   info=new MemberInfo();

        info.setMemberPetName(tvEditNickname.getText().toString());
        info.setSignInfo(tvEditSign.getText().toString());
        info.setMemberBirthday(tvEditBirthday.getText().toString());
        info.setMemberEmail(tvEditEmal.getText().toString());
        info.setShareDescribe(tvEditShareTip.getText().toString());
        info.setShareTitle(tvEditPersonName.getText().toString());
        info.setMemberSex(sexCode);

        return info;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_edit_info;
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantList) {
        // The permission request code is ignored. The picker opens with request code 33, which
        // onActivityResult matches in order to read the cropped image.
        NavigationUtil.openMediaPickerFull(this, 1,false,
                true,false, true,true,1,1,true, 33);
    }

    @Override
    public void onMemberInfoLoaded(MemberInfo memberInfo) {
        // Storing the returned profile means the next read of UserInfoStore sees the edited
        // values.
        UserInfoStore.saveMemberInfo(context, memberInfo);
        ToastUtils.showToast(context,getString(R.string.save_success));
        finish();
    }

    @Override
    public void onImagesUploaded(List<String> uploadedUrl) {
        // Exactly one URL is used as the new avatar. None or several fall back to an empty string,
        // and the text fields are still sent.
        if (uploadedUrl != null && uploadedUrl.size() == 1) {
            presenter.updateInfo(collectMemberInfo(),uploadedUrl.get(0));
        }else{
            presenter.updateInfo(collectMemberInfo(),"");
        }
    }

    @Override
    public void onFailed(int requestCode, List<String> noGrantList) {
        ToastUtils.showToast(context, getString(R.string.open_read_permission));
    }


    @Override
    protected void initListeners() {

        setTitle2(context.getString(R.string.edit_info));
        // The click handler reads the views at click time through collectMemberInfo. presenter is
        // assigned a few lines below, and the listener reads it only when clicked.
        setRightText(getString(R.string.save), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //上传头像
                presenter.uploadHeadImage(avatarPath,collectMemberInfo());
            }
        });

        presenter = new MemberInfoPresenter(this);
        permissionHelper = new PermissionRequest(this);
        permissionHelper.setCallback(this);
        imageLoader=new ImageLoader(this);

        //加载已保存信息
        loadMemberInfo();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A child screen may return null data, and in that case nothing changes.
        if (data!=null) {

            //选择图片
            if (resultCode == RESULT_OK && requestCode == 33) {

                // Only a single selection is taken. Its cropped path from getCutPath is shown at
                // once and kept in avatarPath for upload.
                List<LocalMedia> localImages = PictureSelector.obtainMultipleResult(data);

                if(localImages!=null && localImages.size()==1){
                    avatarPath = localImages.get(0).getCutPath();
                    imageLoader.loadImage(avatarPath,ivEditHead,R.drawable.default_avatar);
                }

            }else{
                String value;
                // Editors answer with result code 1 and the text in "strResult". The request code
                // selects the field and matches the codes passed to openEditSign: 0 sign, 1 email,
                // 2 person name, 3 share tip, 4 nickname. Other result codes are ignored.
                switch (resultCode) {
                    case 1:
                        //编辑页返回的文字
                        value = data.getStringExtra("strResult");
                        if(requestCode==0){
                            tvEditSign.setText(value);
                        }else if(requestCode==1){
                            tvEditEmal.setText(value);
                        }else if(requestCode==2){
                            tvEditPersonName.setText(value);
                        }else if(requestCode==3){
                            tvEditShareTip.setText(value);
                        }else if(requestCode==4){
                            tvEditNickname.setText(value);
                        }
                        break;
            }
            }
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The system result is handed to the helper so it can report to the callback set in
        // initListeners.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //处理读取文件权限申请结果
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @OnClick({R.id.rl_edit_head, R.id.rl_edit_nickname, R.id.rl_edit_sign, R.id.rl_edit_replace_bg, R.id.rl_edit_bind_phone, R.id.rl_edit_sex, R.id.rl_edit_birthday,  R.id.rl_edit_emal,R.id.rl_edit_share_tip,R.id.rl_edit_person_name})
    public void onViewClicked(View view) {
        int i = view.getId();
        // Each request code passed to openEditSign here must match the branch in onActivityResult
        // that writes the returned text back.
        if (i == R.id.rl_edit_head) {
            //申请读取文件系统权限
            permissionHelper.requestPermission(0, permissions);

        } else if (i == R.id.rl_edit_nickname) {
            Navigator.openEditSign(this,
                    context.getString(R.string.edit_nickname),tvEditNickname.getText().toString(),4);

        } else if (i == R.id.rl_edit_sign) {
            Navigator.openEditSign(this,
                    context.getString(R.string.edit_sign),tvEditSign.getText().toString(),0);

        } else if (i == R.id.rl_edit_replace_bg) {
            Navigator.openReplaceBg(context);
        } else if (i == R.id.rl_edit_bind_phone) {
            //已有手机号就不跳转的逻辑

            if(TextUtils.isEmpty(memberInfo.getMemberMobilePhone())){
                // The binding screen opens only while the profile loaded at start has no phone;
                // with a bound number the row does nothing.
                NavigationUtil.openBindLogin();
            }

        } else if (i == R.id.rl_edit_sex) {
            ActionSheetDialog dialog = ActionSheetDialog.newInstance(
                    new String[]{"男同胞", "女同胞"},
                    new String[]{"取消"}, 16, R.color.search_gray, R.color.service_black);

            dialog.setOnItemClickListener(new ActionSheetDialog.ItemClickListener() {
                @Override
                public void onClick(int index) {
                    // Index 0 maps to code "1" and index 1 to code "0"; any other index leaves the
                    // choice unchanged.
                    switch (index){
                        case 0:
                            sexCode = "1";
                            tvEditSex.setText(context.getString(R.string.boy));
                            break;
                        case 1:
                            sexCode = "0";
                            tvEditSex.setText(context.getString(R.string.girl));
                            break;
                    }
                }
            });
            dialog.showDialog(this);

        } else if (i == R.id.rl_edit_birthday) {
            // The date string returned by the dialog is shown as is and saved later as the
            // birthday text.
            DateChooseDialog dialog = DateChooseDialog.newInstance();
            dialog.setDateListener(new DateChooseDialog.DateSelectListener() {
                @Override
                public void onClick(String dateStr) {
                    tvEditBirthday.setText(dateStr);
                }
            });
            dialog.showIn(this);
        } else if (i == R.id.rl_edit_emal) {
            Navigator.openEditSign(this,
                    context.getString(R.string.edit_emal),tvEditEmal.getText().toString(),1);
        }else if (i == R.id.rl_edit_share_tip) {
            Navigator.openEditSign(this,
                    context.getString(R.string.edit_share_tip),tvEditShareTip.getText().toString(),3);
        }else if (i == R.id.rl_edit_person_name) {
            Navigator.openEditSign(this,
                    context.getString(R.string.edit_person_name),tvEditPersonName.getText().toString(),2);
        }
    }
}
