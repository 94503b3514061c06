/*
 * Scales bitmaps to fit a box and writes them to files, choosing the image format from the file
 * name.
 */
package com.ixvetor.libs.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    public static Bitmap fitBitmap(Bitmap src, int dstWidth, int dstHeight, boolean recycleSrc) {
        float srcWidth = src.getWidth();
        float srcHeight = src.getHeight();

        // The smaller ratio keeps the aspect and fits both sides: a 400x200 source in a 100x100
        // box gives min(0.25, 0.5) = 0.25, so the scaled image is 100x50.
        float scale = Math.min((float) dstWidth / srcWidth, (float) dstHeight / srcHeight);
        float missedWidthOffset = Math.round((dstWidth - srcWidth * scale) * 0.5f);
        float missedHeightOffset = Math.round((dstHeight - srcHeight * scale) * 0.5f);

        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate(missedWidthOffset, missedHeightOffset);

        Bitmap result=Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
        // createBitmap may hand back src itself, so src is recycled only when a different bitmap
        // came back.
        if (recycleSrc && result!=src) src.recycle();
        return result;
    }

    public static boolean saveBitmap(Bitmap bitmap, File file) {
        boolean result = false;
        FileOutputStream os = null;
        try {
            os= new FileOutputStream(file);
            // A case-insensitive .png suffix selects PNG, which ignores the quality value; any
            // other name is written as JPEG at quality 90.
            if(file.getName().toLowerCase().endsWith(".png")) {
                result=bitmap.compress(Bitmap.CompressFormat.PNG, 90, os);
            } else {
                result = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            os.flush();
            os.close();
        } catch (Exception e) {
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
        }
        // Exceptions are swallowed, so false covers a file that could not be opened as well as a
        // failed or throwing compress.
        return result;
    }
}
