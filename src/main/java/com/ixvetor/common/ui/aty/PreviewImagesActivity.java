/*
 * Shows one image full screen under a black toolbar with Cancel and a replace action.
 * prepareWindow reads image_url, which initListeners then loads into the view. Replacing opens the
 * media picker. The picked file's path, the compressed one when available, is posted as a
 * StringEvent and the screen closes.
 */
package com.ixvetor.common.ui.aty;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ixvetor.common.R;
import com.ixvetor.common.events.StringEvent;
import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.libs.util.image.ImageLoader;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 添加照片 预览
 */
public class PreviewImagesActivity extends ToolBarActivity {
    private String imageUrl;
    private ImageLoader imageLoader;


    @Override
    protected int getLayoutId() {
        return R.layout.aty_pict_preview;
    }

    @Override
    protected void initListeners() {
        getToolbarLayout().setBackgroundColor(getResources().getColor(R.color.black));
        setNavigationAction(0, (View.OnClickListener) null);
        getRightTextView().setTextColor(getResources().getColor(R.color.white));
        getLeftTextView().setTextColor(getResources().getColor(R.color.white));
        setRightText("更换", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPictureSelector();
            }
        });
        setLeftText("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageLoader = new ImageLoader(context);
        ImageView iv_crop = (ImageView) findViewById(R.id.image_crop);
        // imageUrl comes from prepareWindow, so that method must run before this one.
        imageLoader.loadImage(imageUrl, iv_crop);
    }

    @Override
    protected void prepareWindow() {
        imageUrl = getIntent().getStringExtra("image_url");
    }

    private void openPictureSelector() {
        NavigationUtil.openMediaPicker(this, 1, true, true, true, false, true, 4, 3, 274, 50, 0, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles every activity result, whatever the request or result code. An empty selection
        // leaves the screen open.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList.size() == 0) {
            return;
        }
        String cutPath;
        // Only the first selected item is used. Its compressed path is preferred over the original
        // path.
        if (selectList.get(0).isCompressed()) {
            cutPath = selectList.get(0).getCompressPath();
        } else {
            cutPath = selectList.get(0).getPath();
        }
        // The new path reaches subscribers through EventBus rather than an activity result.
        EventBus.getDefault().post(new StringEvent(cutPath));
        finish();
    }
}
