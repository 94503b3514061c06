/*
 * Two directory paths under the public AppWebedit folder, built once at class load, each ending in
 * a slash so file names can be appended.
 */
package com.ixvetor.common.config;

import android.os.Environment;

public class StoragePaths {
	public static final String adWebDirectory = Environment.getExternalStoragePublicDirectory("AppWebedit")
			.getAbsolutePath() + "/adweb/";
	/** 编辑器模板(editor_js)解压目录 */
	public static final String editWebDirectory = Environment.getExternalStoragePublicDirectory("AppWebedit")
			.getAbsolutePath() + "/editweb/";
}
