/*
 * Starts the camera app with a timestamped output file and hands the saved file's path to the
 * subclass. startActionCamera asks getCameraTempFile for the target Uri, and that call also
 * records protraitPath. When request code 1 returns RESULT_OK, onActivityResult passes that path
 * to returnCemeraPhotoPath. protraitPath lives only in a field and is not put in saved state.
 */
package net.ixvetor.app.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import editor.cooby.com.applib_ixvetor.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.ixvetor.app.common.FileUtils;

public abstract class BaseCemeraActivity extends BaseFragmentActivity{
	
	public static final int REQUEST_CODE_GETIMAGE_BYCAMERA = 1;
	private File protraitFile;
	private String protraitPath;

	
	private Uri getCameraTempFile() {
		Uri imageFileUri=null;		
		// The directory is created only when external storage is mounted. Otherwise a toast is
		// shown, null is returned, and protraitPath keeps its previous value.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File savedir = new File(getCemeraPath());
			if (!savedir.exists()) {
				savedir.mkdirs();
			}
		} else {
			Toast.makeText(BaseCemeraActivity.this, getString(R.string.applib_img_cannt_upload), Toast.LENGTH_SHORT) .show();
			return imageFileUri;
		}
		// Names follow "camera_" plus the yyyyMMddHHmmss timestamp plus ".jpg". Two shots taken
		// within the same second therefore map to the same file.
		final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		String timeStamp = dateFormat.format(new Date());
		String cropFileName = "camera_" + timeStamp + ".jpg";
		
		protraitPath = getCemeraPath() + cropFileName;
		protraitFile = new File(protraitPath);
		imageFileUri = Uri.fromFile(protraitFile);
		
		return imageFileUri;
	}
	
	/**
	 * 拍照获取图片
	 */
	protected void startActionCamera() {
		Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
		getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, getCameraTempFile());
		startActivityForResult(getImageByCamera,REQUEST_CODE_GETIMAGE_BYCAMERA);
	}
	
	public static String getCemeraPath() {
		// The path ends with a slash so that a file name can be appended to it directly.
		return FileUtils.getAppPath()+"/CemeraPic/";
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results return early, so the subclass callback never fires for them.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case REQUEST_CODE_GETIMAGE_BYCAMERA:

			returnCemeraPhotoPath(protraitPath);
			break;
		default:
			break;
		}
		
	}
	
	public abstract void returnCemeraPhotoPath(String path);
	
	
}
