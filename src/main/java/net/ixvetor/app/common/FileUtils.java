/*
 * Chooses, creates and records the app's storage directory, keeping its path with a trailing
 * separator.
 */
package net.ixvetor.app.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 应用文件目录
 */
public class FileUtils {

	private static String appPath;

	/**
	 * 有外部存储时用外部存储的应用目录, 否则用内部目录, 并确保目录存在
	 */
	public static void initStoragePath(Context context) {
		File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				? context.getExternalFilesDir(null) : null;
		// External storage that is unmounted, or mounted but giving no directory, falls back to
		// the internal files directory.
		if (dir == null) {
			dir = context.getFilesDir();
		}
		dir.mkdirs();
		appPath = dir.getAbsolutePath() + File.separator;
	}
}
