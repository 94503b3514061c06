/*
 * Background-image picker. The user chooses an album or camera source through the base class. The
 * image is cropped at 12:5, and getImgByChoose uploads the resulting thumbnail. The returned
 * memberBackgroundImg is stored on the current user, saved through setUser and posted as an
 * image_choose ActionEvent. The activity then closes. Tapping the root area closes it without
 * choosing.
 */
package com.ixvetor.editor.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ixvetor.editor.AppContext;
import com.ixvetor.editor.R;
import com.ixvetor.editor.bean.ActionEvent;
import com.ixvetor.editor.bean.ActionEventEnum;
import com.ixvetor.editor.network.NetManager;
import com.ixvetor.editor.network.OnOkHttpResponseHandler;

import de.greenrobot.event.EventBus;

import net.ixvetor.app.base.BaseImageChooseActivity;

/**
 * 背景图片选择
 */
public class ImageChooseActivity extends BaseImageChooseActivity implements
        View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_choose);
		findViewById(R.id.ll_root).setOnClickListener(this);
		findViewById(R.id.tv_album).setOnClickListener(this);
		findViewById(R.id.tv_camera).setOnClickListener(this);
	}

	@Override
	protected void setCropAspect() {
		// A 12:5 crop means, for example, a 1200-pixel width yields a 500-pixel height.
		aspectX = 12;
		aspectY = 5;
	}

	@Override
	public void getImgByChoose(String theThumbnail) {
		// Hides the choice panel while the upload runs.
		findViewById(R.id.ll_root).setVisibility(View.GONE);
		NetManager.uploadBackgroundImg(this, theThumbnail, new OnOkHttpResponseHandler(this, true) {
			@Override
			public void onSuccess(String result) {
				if(!TextUtils.isEmpty(result)){
					// A reply without the key stores null as the background image.
					String memberBackgroundImg = JSON.parseObject(result).getString("memberBackgroundImg");
                    AppContext.getInstance().getUser().memberBackgroundImg = memberBackgroundImg;
					// Passing the same user object back to setUser saves the modified field.
					AppContext.getInstance().setUser(AppContext.getInstance().getUser());
					EventBus.getDefault().post(new ActionEvent(ActionEventEnum.image_choose, memberBackgroundImg));
				} else {
					Toast.makeText(ImageChooseActivity.this, ImageChooseActivity.this.getString(R.string.get_background_pic_fail), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFinish() throws Exception {
				super.onFinish();
				ImageChooseActivity.this.finish();
			}
		});
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// The root area surrounds the choices, so tapping it dismisses the screen.
		case R.id.ll_root:
			finish();
			break;

		case R.id.tv_album:
			startImagePick();
			break;

		case R.id.tv_camera:
			startActionCamera();
			break;
		}
	}

}
