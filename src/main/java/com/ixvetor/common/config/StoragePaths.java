package com.ixvetor.common.config;

import android.os.Environment;

public class StoragePaths {
	public static final String adWebDirectory = Environment.getExternalStoragePublicDirectory("AppWebedit")
			.getAbsolutePath() + "/adweb/";
}
