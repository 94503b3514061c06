/*
 * Lets the user pick a gallery image or take a photo, sends it through the system crop activity,
 * and gives the subclass a thumbnail of the result. Request codes link the steps. Code 0 is a
 * gallery pick and code 1 is a camera shot, and both lead to startActionCrop. Code 2 is the crop
 * result, which is turned into a thumbnail and passed to getImgByChoose. protraitPath is
 * overwritten by each temp-file method, and the code 2 branch reads the last value written.
 * origUri holds the camera output and is the only state carried through onSaveInstanceState.
 */
package net.ixvetor.app.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import editor.cooby.com.applib_ixvetor.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.ixvetor.app.common.BaseImageUtils;
import net.ixvetor.app.common.BaseStringUtils;
import net.ixvetor.app.common.FileUtils;

public abstract class BaseImageChooseActivity extends BaseFragmentActivity{
	
	private Uri origUri;
	private Uri cropUri;
	private File protraitFile;
	private String protraitPath;
	
	protected Bitmap protraitBitmap;
	private static final int CROP = 200;
	
	/**
	 * The crop aspect defaults to 1:1. setCropAspect reassigns both values before every crop, so
	 * values set here or by a subclass are replaced unless that method is overridden.
	 */
	protected int aspectX=1;
	protected int aspectY=1;
	protected String theThumbnail=null;
	
	protected String getFileSavePath() {
		return FileUtils.getAppPath()+"/Camera/";
	}
	
	/**
	 * When the device model string contains "HUAWEI", 9998:9999 is sent instead of 1:1. That is
	 * still almost square.
	 */
	protected void setCropAspect(){
		if(Build.MODEL.contains("HUAWEI")){
			aspectX=9998;
			aspectY=9999;
		}else{
			aspectX=1;
			aspectY=1;
		}
	}

	/**
	 * 生成裁剪后图片的保存路径
	 * @param uri
	 * @return
	 */
	private Uri getUploadTempFile(Uri uri) {
		// Builds the crop output Uri and records it in protraitPath and cropUri. The extension is
		// taken from the source file's path and defaults to jpg when empty. For a ".png" source,
		// the name becomes the timestamp string's hashCode plus ".png". A hashCode can be
		// negative, which gives a name with a leading minus, and crops within the same second
		// share a name. Returns null when storage is not mounted.
		Uri imageFileUri=null;
			
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File savedir = new File(getFileSavePath());
			if (!savedir.exists()) {
				savedir.mkdirs();
			}
		} else {
			Toast.makeText(BaseImageChooseActivity.this, R.string.applib_img_cannt_upload, Toast.LENGTH_SHORT) .show();
			return imageFileUri;
		}
		final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		String timeStamp = dateFormat.format(new Date());

		String thePath= getUriFilePath(uri);
		String ext = FileUtils.getFileFormat(thePath);
		ext = BaseStringUtils.isEmpty(ext)?"jpg":ext;
		String cropFileName = timeStamp.hashCode() + "."+ext;
		protraitPath = getFileSavePath() + cropFileName;
		protraitFile = new File(protraitPath);
		cropUri = Uri.fromFile(protraitFile);
		imageFileUri = cropUri;
		
		return imageFileUri;
	}
	
	private String getUriFilePath(Uri uri){
		// The non-standard Uri lookup is tried first. The second lookup runs only when the first
		// yields an empty path.
		String thePath= BaseImageUtils.getAbsolutePathFromNoStandardUri(uri);
		if(TextUtils.isEmpty(thePath)){
			thePath= BaseImageUtils.getAbsoluteImagePath(BaseImageChooseActivity.this,uri);
		}
		return thePath;
	}

	private Uri getCameraTempFile() {
		Uri imageFileUri=null;
		
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File savedir = new File(getFileSavePath());
			if (!savedir.exists()) {
				savedir.mkdirs();
			}
		} else {
			Toast.makeText(BaseImageChooseActivity.this, R.string.applib_img_cannt_upload, Toast.LENGTH_SHORT) .show();
			return imageFileUri;
		}
		final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		String timeStamp = dateFormat.format(new Date());
		// Unlike crop output, camera shots are always saved with a jpg extension.
		String cropFileName = timeStamp.hashCode() + ".jpg";
		
		protraitPath = getFileSavePath() + cropFileName;
		protraitFile = new File(protraitPath);
		cropUri = Uri.fromFile(protraitFile);
		imageFileUri = cropUri;
		// origUri is kept because the code 1 branch of onActivityResult crops origUri rather than
		// reading the returned Intent.
		origUri = cropUri;
		
		return imageFileUri;
	}
	

	protected View.OnClickListener editerClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			CharSequence[] items = { getString(R.string.img_from_album), getString(R.string.img_from_camera) };
			imageChooseItem(items);
		}
    };
	
	public void imageChooseItem(CharSequence[] items) {
		AlertDialog imageDialog = new AlertDialog.Builder(this)
				.setTitle(getString(R.string.applib_upload_avatar)).setIcon(android.R.drawable.btn_star)
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						// Index 0 is the album and index 1 is the camera, matching the order of
						// the items array built in editerClickListener.
						if (item == 0) {
							startImagePick();
						} else if (item == 1) {
							startActionCamera();
						}
					}
				}).create();

		imageDialog.show();
	}
	
	protected void startImagePick() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Wrapping the intent in a chooser lets the user pick which app supplies the image. The
		// result comes back under request code 0.
		startActivityForResult(Intent.createChooser(intent, getString(R.string.applib_select_pic)), 0);
	}
	
	protected void startActionCamera() {
		Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
		getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, getCameraTempFile());
		startActivityForResult(getImageByCamera, 1);
	}

	private void startActionCrop(Uri data) {
		setCropAspect();
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(data, "image/*");
		// getUploadTempFile has a side effect: it resets protraitPath to the crop target, and that
		// is the file the code 2 branch later makes a thumbnail from.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, getUploadTempFile(data));
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", aspectX);
		intent.putExtra("aspectY", aspectY);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		startActivityForResult(intent, 2);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only origUri survives recreation. protraitPath and cropUri are plain fields, so they are
		// reset if the activity is recreated while the crop activity is open.
		outState.putParcelable("origUri", origUri);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		origUri = savedInstanceState.getParcelable("origUri");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case 0:
			// For a gallery pick, the image Uri is the data of the returned Intent.
			startActionCrop(data.getData());
			break;
		case 1:
			startActionCrop(origUri);
			break;
		case 2:
			try{		
				// If making the thumbnail throws, getImgByChoose is not called and a message is
				// shown instead.
				theThumbnail = BaseImageUtils.createImageThumbnail(this,protraitPath, 1024, 100);
				getImgByChoose(theThumbnail);
				
			}catch(Exception e){
				Toast.makeText(BaseImageChooseActivity.this, R.string.applib_img_cannt_upload, Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 *  返回获取的图片路径
	 */
	public abstract void getImgByChoose(String photoPath);
	
	/**
	 * 清除所有选取或者拍照的图片，包括压缩之后的
	 */
	protected void clearImageThumb(){
		// Deletes the whole save directory and the whole thumbnail directory. Every stored pick,
		// shot, crop and thumbnail goes, not just the latest.
		FileUtils.deleteDirectory(new File(getFileSavePath()));
		FileUtils.deleteDirectory(new File(BaseImageUtils.getImageThumbPath()));
	}
	
}
