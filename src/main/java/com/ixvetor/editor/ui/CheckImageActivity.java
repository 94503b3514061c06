/*
 * Shows the image passed in the "image" extra and lets the user replace it through
 * ImageSelectActivity, limited to one pick. The pick is read from ImageService's saved list and
 * decoded with ImageLoader to measure it. Path, width and height are then returned to the caller
 * with RESULT_OK.
 */
package com.ixvetor.editor.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixvetor.editor.R;
import com.ixvetor.editor.bean.ImageInfo;
import com.ixvetor.editor.common.ImageService;
import com.ixvetor.editor.common.ImageUtils;
import com.ixvetor.editor.ui.imageselect.ImageSelectActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import net.ixvetor.app.base.BaseFragmentActivity;

public class CheckImageActivity extends BaseFragmentActivity implements View.OnClickListener{

	private String mImportImagePath;
	private ImageView image_crop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_image);
		findViewById(R.id.action_bar_back).setOnClickListener(this);
		findViewById(R.id.btn_right2).setOnClickListener(this);
		initView();
	}

	protected void initView() {
		Intent intent = getIntent();
		String image = intent.getStringExtra("image");
		// A missing or empty extra finishes at once; the return skips view setup.
		if (image == null || image.isEmpty()){
			finish();
			return;
		}
		image_crop = (ImageView)findViewById(R.id.image_crop);
		ImageUtils.displayImage(image, image_crop);
	}

	private void chage(){
		Intent intent = new Intent(this , ImageSelectActivity.class);
		Bundle b = new Bundle();
		b.putInt("limit", 1);
		intent.putExtras(b);
		// Request code 0 is the one onActivityResult matches.
		startActivityForResult(intent, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.action_bar_back:
			finish();
			break;
		case R.id.btn_right2:
			chage();
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			// The picked image is read from the ImageService singleton, not from the result
			// Intent. An empty list shows a toast and returns no result.
			if (ImageService.getInstance().getSavedImages().size() == 0) {
				Toast.makeText(CheckImageActivity.this,
						getString(R.string.get_pits_faild), Toast.LENGTH_SHORT)
						.show();
				return;
			}
			mImportImagePath = ((ImageInfo) ImageService.getInstance().getSavedImages().get(0)).path;
			// Loading is asynchronous. FILE.wrap turns the local path into a file URI the loader
			// accepts, and the activity finishes only in the callback.
			ImageLoader.getInstance().loadImage(
					ImageDownloader.Scheme.FILE.wrap(mImportImagePath), new SimpleImageLoadingListener(){
						@Override
						public void onLoadingComplete(String s, View view,
								Bitmap mBitmap) {
							if (mBitmap != null) {
								// Reusing the incoming Intent returns its original extras, such as
								// "image", together with the new ones.
								Intent intent = CheckImageActivity.this.getIntent();
								intent.putExtra("path", mImportImagePath);
								intent.putExtra("width", mBitmap.getWidth());
								intent.putExtra("height", mBitmap.getHeight());
								setResult(Activity.RESULT_OK, intent);
								finish();
							}
						}
			});

		}
		// Runs for every result, whether it was handled above or not.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
