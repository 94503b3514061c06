/*
 * Stores a font size and two time values in the private "public_sp" preference file. Each method
 * opens the file again, and each setter calls commit, which writes synchronously on the calling
 * thread. The getters return "1" for font size and 0 for times that were never stored.
 */
package com.ixvetor.common.storage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/*
个人配置
 */
public class PublicSettings {

    public static String getFontSize(Context context) {
        SharedPreferences settings = context.getSharedPreferences("public_sp", Activity.MODE_PRIVATE);
        // Font size is kept as a string, so callers must parse it; "1" is returned when it was
        // never set.
        return settings.getString("font_size", "1");
    }

    public static void setAlreadyShow(Context context, long time) {
        SharedPreferences settings = context.getSharedPreferences("public_sp", Activity.MODE_PRIVATE);
        Editor editor = settings.edit();
        // The boolean that commit returns is ignored, so a failed write goes unnoticed here.
        editor.putLong("already_show", time).commit();
    }

    public static void setFontSize(Context context, String value) {
        SharedPreferences settings = context.getSharedPreferences("public_sp", Activity.MODE_PRIVATE);
        Editor editor = settings.edit();
        editor.putString("font_size", value).commit();
    }

    public static long getAlreadyShow(Context context) {
        SharedPreferences settings = context.getSharedPreferences("public_sp", Activity.MODE_PRIVATE);
        // 0 means the value was never stored, or that 0 was stored.
        return settings.getLong("already_show", 0);
    }

    public static void setCodeLastTime(Context context, long time) {
        SharedPreferences settings = context.getSharedPreferences("public_sp", Activity.MODE_PRIVATE);
        Editor editor = settings.edit();
        editor.putLong("code_lasttime", time).commit();
    }

    public static long getCodeLastTime(Context context) {
        SharedPreferences settings = context.getSharedPreferences("public_sp", Activity.MODE_PRIVATE);
        // Returns 0 until setCodeLastTime has written a value.
        return settings.getLong("code_lasttime", 0);
    }


}
