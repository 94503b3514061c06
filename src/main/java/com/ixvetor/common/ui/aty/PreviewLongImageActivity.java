/*
 * Previews the long screenshot whose path arrives in the url extra. Saving renames the file to the
 * same path plus ".jpg" and asks the media scanner to index it. Sharing hands the current path to
 * ShareDialog. Leaving the screen deletes the file unless it was saved.
 */
package com.ixvetor.common.ui.aty;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.common.R;
import com.ixvetor.common.widgets.ShareDialog;
import com.ixvetor.libs.net.NetManager;
import com.ixvetor.libs.util.ToastUtils;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.shizhefei.view.largeimage.LargeImageView;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

import java.io.File;

/**
 * 预览长图
 */
public class PreviewLongImageActivity extends ToolBarActivity {

    @BindView(R.id.img_preview)
    LargeImageView imgPreview;
    /**
     * sourcePath always names the current file. After a successful save it equals savePath, which
     * is how deleteAndFinish knows to keep it.
     */
    private String sourcePath, savePath;

    private void saveImage() {
        File f1 = new File(sourcePath);
        File f2 = new File(savePath);
        // Renames only when the target does not exist yet. A failed rename shows no message and
        // leaves sourcePath unchanged.
        if (!f2.exists()) {
            boolean flag = f1.renameTo(f2);
            if (flag) {
                sourcePath = savePath;
                ToastUtils.showToast(context, "保存成功 目录idit_screen");
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(f2));
                // The scan broadcast lets the saved image appear in media listings.
                NetManager.application.sendBroadcast(intent);
            }
        } else {
            ToastUtils.showToast(context, "图片已保存");
        }
    }

    private void deleteAndFinish() {
        File f1 = new File(sourcePath);
        // 已保存的图片不删除
        if (!savePath.equals(sourcePath) && f1.exists()) {
            f1.delete();
        }
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_preview_long_image;
    }

    @Override
    protected void initListeners() {
        setTitle2(context.getString(R.string.picture_preview));
        setNavigationAction(-1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAndFinish();
            }
        });
        sourcePath = getIntent().getStringExtra("url");
        // The save target is the source path with ".jpg" appended.
        savePath = sourcePath + ".jpg";

        imgPreview.setImage(new FileBitmapDecoderFactory(sourcePath));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Removes the unsaved file after the default back handling.
        deleteAndFinish();
    }

    @OnClick({R.id.rl_save, R.id.rl_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_save://保存
                saveImage();
                break;
            case R.id.rl_share://分享
                Bundle bundle = new Bundle();
                bundle.putBoolean("isShareLongImage", true);
                // Shares sourcePath, which after a save is the renamed .jpg file.
                bundle.putString("shareImgPath", sourcePath);
                ShareDialog.newInstance((Activity) context, bundle);
                break;
        }
    }
}
