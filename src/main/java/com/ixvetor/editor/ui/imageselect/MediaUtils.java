/*
 * Lists the MediaStore image columns to use as a query projection, with constants giving the
 * positions of the ID and file path columns.
 */
package com.ixvetor.editor.ui.imageselect;

import android.provider.MediaStore;

public class MediaUtils {
	
	public static final String[] IMAGE_COLUMNS = new String[] {
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.ImageColumns.DATE_TAKEN,
        MediaStore.Images.ImageColumns.LATITUDE,
        MediaStore.Images.ImageColumns.LONGITUDE,
        MediaStore.Images.Media.TITLE,
        MediaStore.Images.Media.MIME_TYPE,
        MediaStore.Images.Media.ORIENTATION
	};
	
	/**
	 * COL_ID and COL_DATA are positions in IMAGE_COLUMNS, so reordering the array means updating
	 * them.
	 */
	public static final int COL_ID = 0;
	public static final int COL_DATA = 1;

}
