package com.ixvetor.showtime.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.net.URLConnection;
import java.util.Locale;

/**
 * 编辑器用到的文件工具: 判断存在, 按扩展名取 MIME 类型, 删除目录, 编辑临时目录
 */
public class FileUtils {

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * The MIME type by file extension, e.g. "image/jpeg" or "video/mp4"; "" when unknown (never null).
     */
    public static String getMimeType(String path) {
        if (path == null) return "";
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ENGLISH);
        switch (ext) {
            case "mp4":
            case "3gp":
            case "mov":
            case "mkv":
            case "avi":
                return "video/" + ext;
            case "jpg":
            case "jpeg":
                return "image/jpeg";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (type == null) type = URLConnection.guessContentTypeFromName(name);
        return type == null ? "" : type;
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static void delete(File file) {
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * 编辑时生成的临时图片所在目录 (裁剪结果写在 cache 目录)
     */
    public static File getDir(Context context) {
        return context.getCacheDir();
    }

    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
