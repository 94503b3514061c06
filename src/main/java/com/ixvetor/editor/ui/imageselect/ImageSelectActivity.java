/*
 * Lets the user pick images. It loads folders and images into the ImageService singleton, shows
 * the current folder in a grid with a camera cell, and lets a popup switch folders. Finishing
 * saves the selection through ImageService and returns RESULT_OK, and a camera shot is saved the
 * same way as a one-image list. When AndroidUtils.isSixApi is true, storage read and camera access
 * are requested at runtime before loading or shooting. Because the service is shared, the back
 * button clears the selection and onDestroy clears the service.
 */
package com.ixvetor.editor.ui.imageselect;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvetor.editor.R;
import com.ixvetor.editor.common.ImageService;
import com.ixvetor.editor.ui.BaseActivity;
import com.ixvetor.editor.utils.AndroidUtils;
import com.ixvetor.editor.utils.T;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.ixvetor.app.base.BaseCemeraActivity;

public class ImageSelectActivity extends BaseActivity
{
	private TextView mPreview;
	private Button mSpinner;
	private GridView mGridView;
	private ImageGridAdapter mGridAdapter;
	private FolderPopupWindow mPopup;
	private ProgressDialog mProgressDialog;
	private File protraitFile;
	private String protraitPath;
	/**
	 * The most images this pick may select; initDatas adjusts it from the intent before the
	 * adapter and the title use it.
	 */
	private int mMaxImage = 20;
	@Override
	protected int getContentViewID()
	{
		return R.layout.activity_image_select;
	}

	@Override
	protected void onInit()
	{
		initActions();
		// Setup waits for the storage permission when runtime permissions apply; otherwise the
		// data load starts at once.
		if(AndroidUtils.isSixApi()){
			checkReadSdPermission();
		}else{
			initDatas();
		}

	}
	private void initDatas()
	{
		int imageCount =  getIntent().getIntExtra("image_count", 0);
		int limit = getIntent().getIntExtra("limit", 0);
		// For example, image_count 5 leaves 20 - 5 = 15, but a positive limit such as 9 replaces
		// that result entirely, so the maximum becomes 9.
		mMaxImage -= imageCount;
		if(limit>0){
			mMaxImage = limit;
		}
		mGridView = (GridView) findViewById(R.id.gridView);
		mGridAdapter = new ImageGridAdapter(this, mMaxImage, new ImageGridAdapter.OnItemChangeListener()
		{
			@Override
			public void onCamera()
			{
				if(AndroidUtils.isSixApi()){
					int hasWriteContactsPermission = ContextCompat.checkSelfPermission(ImageSelectActivity.this,
							Manifest.permission.CAMERA);
					// Request code 1 here matches the camera branch of onRequestPermissionsResult,
					// which starts the camera once the permission is granted.
					if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
						// When a rationale is due, the request waits for the user to accept the
						// dialog; cancelling it requests nothing.
						if (ActivityCompat.shouldShowRequestPermissionRationale(ImageSelectActivity.this,
								Manifest.permission.CAMERA)) {
							showMessageOKCancel("您需要开启拍照权限才能使用拍摄照片，开启?",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											ActivityCompat.requestPermissions(ImageSelectActivity.this,
													new String[]{Manifest.permission.CAMERA},
													1);
										}
									});
							return;
						}
						ActivityCompat.requestPermissions(ImageSelectActivity.this,
								new String[]{Manifest.permission.CAMERA},
								1);
					}else{
						startActionCamera();
					}
				}else{
					startActionCamera();
				}

			}
			@Override
			public void onSelectChange()
			{
				updateActionState();
			}
		});

		mSpinner = (Button) findViewById(R.id.button);
		mSpinner.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				// Opening the folder list dims the grid; the dismiss listener below restores full
				// opacity.
				mPopup.showAsDropDown(mSpinner, 0, 0);
				mGridView.setAlpha(0.4f);
			}
		});
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		// The popup spans the full width and 70% of the screen height, e.g. 1344 px on a 1920 px
		// display.
		mPopup = new FolderPopupWindow(LayoutInflater.from(this).inflate(R.layout.popup_dir_list, null),
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (outMetrics.heightPixels * 0.7));
		mPopup.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				mGridView.setAlpha(1.f);
			}
		});
		mPopup.setCallback(new FolderPopupWindow.OnImageDirSelected()
        {

            @Override
            public void selected(String dir, int position)
            {
                mSpinner.setText(ImageService.getInstance().getDirName(ImageSelectActivity.this, position));
                // The current folder must change before notifyDataSetChanged so the grid reads the
                // new folder's images, and scrolling back to 0 shows the camera cell and the first
                // images.
                ImageService.getInstance().setCurrentDir(position);
                if (mGridView != null && mGridAdapter != null)
                {
                    mGridAdapter.notifyDataSetChanged();
                    mGridView.smoothScrollToPosition(0);
                }
                mPopup.dismiss();
            }
        });
		mPreview = (TextView) findViewById(R.id.textView);
		mPreview.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				if (ImageService.getInstance().getSelectedImageCount() != 0)
				{
				}
			}
		});
		// Loading runs through ImageService with a callback; the grid adapter and the popup list
		// are attached only in that callback, once the folders exist.
		loadImages();
		if (mGridView != null && mGridAdapter != null)
		{
			mGridAdapter.notifyDataSetChanged();
		}

		updateActionState();
		ImageService.getInstance().setPreviewMode(false);

	}
	private void checkReadSdPermission() {
		int hasWriteContactsPermission = ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		// Follows the same rationale pattern as the camera request, with request code 0; initDatas
		// then runs from onRequestPermissionsResult.
		if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.READ_EXTERNAL_STORAGE)) {
				showMessageOKCancel("您需要开启SD卡读取权限才能访问相册，开启?",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								ActivityCompat.requestPermissions(ImageSelectActivity.this,
										new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
										0);
							}
						});
			}else{
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
						0);
			}

		}else{
			initDatas();
		}
	}
	private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
		new AlertDialog.Builder(this)
				.setMessage(message)
				.setPositiveButton("确定", okListener)
				.setNegativeButton("取消", null)
				.create()
				.show();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The photo path is chosen before the camera app starts, so it is kept in the saved state
		// in case the activity is recreated before the result arrives.
		outState.putString("protraitPath", protraitPath);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		protraitPath = savedInstanceState.getString("protraitPath");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is also the capture started by startActionCamera; RESULT_OK means the
		// photo was written to protraitPath.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {


					List<String> mImage = new ArrayList<String>();
					mImage.add(protraitPath);
					mProgressDialog = ProgressDialog.show(ImageSelectActivity.this, null, getString(R.string.is_loding_imgs));
					// The new photo is passed as a one-item list; once saving ends, the screen
					// closes with RESULT_OK.
					ImageService.getInstance().saveSelectedImages(mImage, new ImageService.SaveImageListener() {
						@Override
						public void onFinish() {
							mProgressDialog.dismiss();

							setResult(RESULT_OK);
							finish();
						}
					});
				}
			});


		}
	}

	private void initActions()
	{
		showTitle(makeTitle());

		showLeftActionBtn(R.drawable.base_action_bar_back, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Backing out empties the shared selection so the next pick does not start with
				// these images.
				ImageService.getInstance().getSelectedImages().clear();
				finish();
			}
		});

		showRightActionBtn(getString(R.string.finish), new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				loadSelectedImages();
			}
		});
	}
	private void loadSelectedImages()
	{
		// Finishing with no selection only shows a toast and keeps the screen open.
		if (ImageService.getInstance().getSelectedImageCount() > 0)
		{
			mProgressDialog = ProgressDialog.show(ImageSelectActivity.this, null, getString(R.string.is_loding_imgs));
			ImageService.getInstance().saveSelectedImages(new ImageService.SaveImageListener()
			{
				@Override
				public void onFinish()
				{
					mProgressDialog.dismiss();
					setResult(RESULT_OK);
					finish();
				}
			});
		} else
		{
			Toast.makeText(ImageSelectActivity.this, R.string.not_less_than_one_img, Toast.LENGTH_SHORT).show();
		}
	}

	private void updateActionState()
	{
		// For example, 2 selected of a maximum of 15 gives the select-images text followed by
		// "(2/15)", and the preview label gets "(2)"; with none selected, the label is disabled.
		showTitle(makeTitle());

		int number = ImageService.getInstance().getSelectedImageCount();
		if (number > 0)
		{
			mPreview.setText(getString(R.string.review) + "(" + number + ")");
			mPreview.setEnabled(true);
		} else
		{
			mPreview.setText(R.string.review);
			mPreview.setEnabled(false);
		}
	}
	private String makeTitle()
	{
		return getString(R.string.select_imgs) + "(" + ImageService.getInstance().getSelectedImageCount() + "/" + mMaxImage + ")";
	}
	private void loadImages()
	{
		ImageService.getInstance().load(this, new ImageService.LoadImageListener()
		{
			@Override
			public void onFinish()
			{
				// An empty result still attaches the adapter, so the grid shows just the camera
				// cell.
				if (ImageService.getInstance().isEmpty())
				{
					Toast.makeText(ImageSelectActivity.this, R.string.not_find_anyone, Toast.LENGTH_SHORT).show();
				}
				mGridView.setAdapter(mGridAdapter);
				mPopup.init();
			}
		});
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}
	private Uri getCameraTempFile(){
		Uri imageFileUri = null;

		// Without mounted external storage, a toast is shown and null is returned, so the capture
		// intent gets no output location.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File savedir = new File(BaseCemeraActivity.getCemeraPath());
			if (!savedir.exists()) {
				savedir.mkdirs();
			}

			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			Date date = new Date(System.currentTimeMillis());
			String timeStamp = format.format(date);
			// The file is named camera_ plus a yyyyMMddHHmmss timestamp, so shots taken in the
			// same second share a name.
			String cropFileName = "camera_" + timeStamp + ".jpg";
			protraitPath = BaseCemeraActivity.getCemeraPath() + cropFileName;

			protraitFile = new File(protraitPath);
			imageFileUri = Uri.fromFile(protraitFile);
		} else {
			Toast.makeText(this, R.string.cannt_upload_plz_check_sdcard, Toast.LENGTH_SHORT).show();
		}

		return imageFileUri;
	}
	protected void startActionCamera() {
		Intent intent;

		try {
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraTempFile());
			startActivityForResult(intent, 1);
		} catch (Exception e) {
			T.showShort(getApplicationContext(),e.getMessage());
		}

	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Clears ImageService's shared state when this screen goes away.
		ImageService.getInstance().clear();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// request code 0: storage read permission, 1: camera permission
		if(requestCode == 0){
			// An empty grantResults, which happens when the request is interrupted, counts as a
			// denial.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
				initDatas();
			}else{
				T.showShort(getApplicationContext(),"您拒绝了读取手机存储的权限");
			}
		}else if(requestCode == 1){
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
				startActionCamera();
			}else{
				T.showShort(getApplicationContext(),"您拒绝了开启手机拍照的权限");
			}
		}
	}

}
