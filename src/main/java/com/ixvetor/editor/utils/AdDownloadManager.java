/*
 * Fetches a file from a URL into the public external folder IxvetorWebedit through the system
 * DownloadManager, or unzips it with ZipUtils when a copy is already there. Download state lives
 * in SharedPreferences: DOWNADID holds the id of the last enqueued request and DOWNADPATH the
 * target path. This lets queryDownloadStatus check that request on later calls and across
 * instances. A new request is enqueued only when queryDownloadStatus finds the stored request
 * absent, failed or finished.
 */
package com.ixvetor.editor.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;

import net.ixvetor.app.BaseAppContext;
import net.ixvetor.app.common.FileUtils;

public class AdDownloadManager {

    /**
     * 保存在SharedPreferences中
     */
    public static final String DOWNADPATH = "DOWNADPATH";

    /**
     * 保存在SharedPreferences中
     */
    public static final String DOWNADID = "downloadADId";

    /**
     * 下载下来的广告的文件夹名称
     */
    public static final String DOWNLOAD_FOLDER_NAME = "IxvetorWebedit";
    /**
     * Static, so it keeps the path from the last call. If external storage is not mounted on a
     * later call, that earlier path is reused; before any call it is empty.
     */
    private static String adFilePath = "";

    private String savePath = "";

    private Context mContext;

    public AdDownloadManager(Context context) {
        this.mContext = context;
    }

    /**
     * 下载广告
     *
     * @param adUrl
     */
    public void downLoadAd(String adUrl) {
        // The local name is the file name taken from the URL, so two URLs ending in the same name
        // map to one file.
        String adName = FileUtils.getFileName(adUrl);
        //判断SD卡是否挂载
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = Environment.getExternalStoragePublicDirectory(DOWNLOAD_FOLDER_NAME);
            if (!file.exists()) {
                file.mkdirs();
            }
            savePath = file.getAbsolutePath() + "/";
            adFilePath = savePath + adName;
        }
        File file = new File(adFilePath);
        Log.e("tag", "adFilePath:" + adFilePath);
        //如果文件已下载过
        if (file.exists()) {
            // 解压文件
            ZipUtils.unZip(adFilePath);
        } else {
            // Empty only when no call so far has found mounted storage.
            if (adFilePath.isEmpty()) {
                Log.e(AdDownloadManager.class.getSimpleName(), "无法下载安装文件，请检查SD卡是否挂载");
            } else {
                //检查下载状态
                boolean isDownLoad = queryDownloadStatus();
                if (isDownLoad) {
                    //将要下载的文件所在地址保存在SharedPreferences中
                    BaseAppContext.getSharedPreferences(mContext).edit().putString(DOWNADPATH, adFilePath).commit();
                    try {
                        Uri url = Uri.parse(adUrl);
                        DownloadManager.Request request = new DownloadManager.Request(url);
                        //设置下载后文件存放的位置
                        request.setDestinationInExternalPublicDir(DOWNLOAD_FOLDER_NAME, adName);
                        //设置通知栏不可见
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                        //设置MIME类型
                        MimeTypeMap m = MimeTypeMap.getSingleton();
                        // A URL ending in a.zip yields the extension zip, which is then looked up
                        // in the MIME map; an unknown extension gives null.
                        String mstr = m.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(adUrl));
                        request.setMimeType(mstr);
                        long id = BaseAppContext.getDownloadManager(mContext).enqueue(request);
                        // The id is saved so that the next call's queryDownloadStatus checks this
                        // request.
                        BaseAppContext.getSharedPreferences(mContext).edit().putLong(DOWNADID, id).commit();
                    } catch (Exception e1) {
                        Log.e("tag", "下载失败：" + e1.getMessage());
                        e1.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns true when a new download may start: the stored id matches no row (b keeps its
     * initial true), or the row is failed or successful. Pending, running or paused rows, and any
     * exception, give false.
     */
    private boolean queryDownloadStatus() {
        boolean b = true;
        try {
            DownloadManager.Query query = new DownloadManager.Query();
            // With nothing saved, the id defaults to 0.
            query.setFilterById(BaseAppContext.getSharedPreferences(mContext).getLong(DOWNADID, 0));
            Cursor c = BaseAppContext.getDownloadManager(mContext).query(query);
            try {
            // Provisional: when a row exists, its status below decides the result.
            if (c.getCount() > 0) {
                b = false;
            }
            if (c.moveToFirst()) {
                //负责下载的状态
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                switch (status) {
                    // 下载失败，重新下载
                    case DownloadManager.STATUS_FAILED:
                        // A failed request is removed and the stored id reset to 0, so the retry
                        // starts with no old entry.
                        b = true;
                        //remove掉任务，重新下载
                        BaseAppContext.getDownloadManager(mContext).remove(BaseAppContext.getSharedPreferences(mContext).getLong(DOWNADID, 0));
                        BaseAppContext.getSharedPreferences(mContext).edit().putLong(DOWNADID, 0).commit();
                        break;
                    // 下载完成
                    case DownloadManager.STATUS_SUCCESSFUL:
                        b = true;
                        break;
                    default:
                        b = false;
                }
            }
            } finally {
                c.close();
            }
        } catch (Exception e) {
            b = false;
            e.printStackTrace();
        }
        return b;
    }



}
