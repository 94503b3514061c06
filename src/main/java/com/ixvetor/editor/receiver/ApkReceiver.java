/*
 * Reacts to a download-complete broadcast by querying DownloadManager for that download id and
 * reading its local file name. The file format then picks the action: an apk starts the app update
 * install, a zip is unpacked in place.
 */
package com.ixvetor.editor.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.ixvetor.editor.utils.ZipUtils;

import net.ixvetor.app.common.FileUtils;
import net.ixvetor.app.common.UpdateManager;

public class ApkReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {  
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);  
        DownloadManager.Query query = new DownloadManager.Query();
        // A broadcast without the id extra queries id 0.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
        query.setFilterById(id);
        Cursor c = dm.query(query);
        // An empty cursor, meaning no download matched the id, skips all handling.
        if(c.moveToFirst()){
            String filename = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
            if(filename != null){
                String kind = FileUtils.getFileFormat(filename);
                if(TextUtils.equals(kind, "apk")){
                    UpdateManager.installApk(context);
                }
                if(TextUtils.equals(kind, "zip")){
                    ZipUtils.unZip(filename);
                }
            }
        }
        // Reached after both format checks, so the cursor is closed whether or not a row was
        // found, unless an exception is thrown first.
        c.close();
	}
}
