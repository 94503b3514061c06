/*
 * Lets the user replace the member background picture. The toolbar "edit" text asks for storage
 * and camera permission. Once it is granted, onSucceed opens the media picker under request code
 * 33, and onActivityResult keeps the single cropped result in cutPath and reveals tv_finish.
 * Tapping tv_finish hands cutPath to BackgroundImagePresenter; when member info comes back through
 * onMemberInfoLoaded, it is stored locally and the page closes. Until then the stored member info
 * supplies the picture shown.
 */
package com.ixvetor.mine.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.mine.R;
import com.ixvetor.libs.util.image.ImageLoader;
import com.ixvetor.libs.util.PermissionRequest;
import com.ixvetor.libs.util.ToastUtils;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.mine.view.MemberInfoView;
import com.ixvetor.mine.presenter.BackgroundImagePresenter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 修改背景图片
 */
public class ReplaceBgActivity extends ToolBarActivity implements PermissionRequest.Callback, MemberInfoView {
    @BindView(R.id.iv_head)
    ImageView ivHead;

    @BindView(R.id.tv_finish)
    TextView tvFinish;

    private PermissionRequest permissionHelper;
    private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private ImageLoader imageLoader;

    private BackgroundImagePresenter presenter;
    /**
     * Cropped path from the last accepted pick. It stays null until a picture is chosen; tv_finish,
     * whose onViewClicked passes it to the presenter, shows only then.
     */
    private String cutPath;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_replace_bg;
    }


    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        // The final argument, 33, is the request code onActivityResult matches; a result under any
        // other code is ignored there.
        NavigationUtil.openMediaPickerFull(this, 1, false, true, false, true, true, 75,
                26, true, 33);
    }

    @Override
    public void onMemberInfoLoaded(MemberInfo memberInfo) {
        // Saving before finish() means a page that next reads UserInfoStore sees the new
        // background.
        UserInfoStore.saveMemberInfo(context, memberInfo);
        ToastUtils.showToast(context, getString(R.string.save_success));
        finish();
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        // A denial leaves the page as it was; tapping edit again asks anew.
        ToastUtils.showToast(context, getString(R.string.open_read_permission));
    }

    @Override
    protected void initListeners() {
        // All three helpers are built here, before the toolbar listeners below can reach
        // permissionHelper.
        presenter = new BackgroundImagePresenter(this);
        imageLoader = new ImageLoader(this);
        permissionHelper = new PermissionRequest(this);
        permissionHelper.setCallback(this);

        setTitle2(getString(R.string.edit_replace_bg));
        // The navigation icon is hidden because the left text takes its place and simply closes
        // the page without saving.
        hideNavigationIcon();
        setLeftText(getString(R.string.cancle), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightText(getString(R.string.edit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionHelper.requestPermission(0, permissions);
            }
        });
        MemberInfo memberInfo = UserInfoStore.getMemberInfo(context);
        // Shows the current background from stored member info; bg_mine is the placeholder until
        // an image loads or when none does.
        imageLoader.loadImage(memberInfo.getMemberBackgroundImg(),ivHead, R.drawable.bg_mine);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or one returning no data changes nothing, so cutPath and tv_finish
        // keep their state.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case 33:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Exactly one item is accepted; an empty list or several items leave the
                    // previous pick in place.
                    if (selectList != null && selectList.size() == 1) {
                        // The cropped path, not the original, is what gets shown and later
                        // uploaded.
                        cutPath = selectList.get(0).getCutPath();
                        imageLoader.loadImage(cutPath,ivHead, R.drawable.ic_user_bg);
                        tvFinish.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system's answer on to permissionHelper, the object whose callback is this
        // activity's onSucceed / onFailed.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick(R.id.tv_finish)
    public void onViewClicked() {
        // The page stays open after this call; only onMemberInfoLoaded or the cancel text finishes
        // it.
        presenter.uploadBackgroundImage(cutPath);
    }
}
