/*
 * Grabs a frame from a video as a MINI_KIND thumbnail and writes it as a JPEG at quality 80 under
 * the public IxvetorWebedit folder. The static captureFilePath records the last file written,
 * which getCaptureFilePath reads back.
 */
package com.ixvetor.editor.utils;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CreateThumbnailUtils {


    private static String captureFilePath;



    public static void initImageFrame(String url, String fileName, String savePath){
        Bitmap bp = ThumbnailUtils.createVideoThumbnail(url, MediaStore.Video.Thumbnails.MINI_KIND);
        // If no thumbnail can be made, nothing is written and captureFilePath keeps its previous
        // value. An IOException from saving is printed and not rethrown.
        if (bp != null) {
            try {
                saveFile(bp, fileName, savePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void saveFile(Bitmap bm, String fileName, String savePath) throws IOException {
        // savePath is joined as is, so it needs leading and trailing "/", e.g. "/thumb/" and "a"
        // give ".../IxvetorWebedit/thumb/a.jpg".
        String path = Environment.getExternalStoragePublicDirectory(AdDownloadManager.DOWNLOAD_FOLDER_NAME).getAbsolutePath() + savePath;
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            // mkdir() creates only the last level; the IxvetorWebedit folder must already exist.
            dirFile.mkdir();
        }
        captureFilePath = path + fileName + ".jpg";
        File myCaptureFile = new File(captureFilePath);
        // An existing file of the same name is overwritten; the stream is closed in finally even
        // if compress throws.
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        try {
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
        } finally {
            bos.close();
        }
    }


    public static String getCaptureFilePath() {
        return captureFilePath;
    }

}
