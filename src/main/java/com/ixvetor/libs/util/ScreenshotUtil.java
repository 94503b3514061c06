package com.ixvetor.libs.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;

/**
 * Captures what an activity shows into a JPEG file, used as the share image when there is no web
 * image.
 */
public class ScreenshotUtil {

    /**
     * Draws the activity's window into a bitmap and writes it to the app's cache directory. Returns
     * the file path, or null when the window has no size yet or the file can't be written.
     */
    public static String takeScreenshot(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        if (decorView.getWidth() <= 0 || decorView.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
        decorView.draw(new Canvas(bitmap));
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        File file = new File(dir, "screenshot_" + System.currentTimeMillis() + ".jpg");
        boolean saved = BitmapUtils.saveBitmap(bitmap, file);
        bitmap.recycle();
        return saved ? file.getAbsolutePath() : null;
    }
}
