/*
 * Static helpers over Android platform APIs: version and manifest meta-data lookups through
 * PackageManager, opening a URL in another app, requesting only the runtime permissions not yet
 * granted, and padding a title bar by the status-bar height. Failed lookups return a default
 * (empty string, 0 or null) instead of throwing. Nothing here keeps state.
 */
package com.ixvetor.libs.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用信息、浏览器、权限与状态栏
 */
public class AppUtils {

    /**
     * 是否需要运行时申请权限 (Android 6.0 及以上)
     */
    public static boolean needRuntimePermission() {
        // Same check as needsPermission: true from API 23 upward.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 版本名, 如 1.2.0
     */
    public static String getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * application节点下的meta-data
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Null when the application has no meta-data, and also when the key is absent or its
            // value is not a string.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 设备标识的前缀(厂商)
     */
    public static String getMachineIdPrefix(Context context) {
        // Only the manufacturer is used, with a dash appended: manufacturer "M" gives "M-". The
        // context is not read.
        return Build.MANUFACTURER + "-";
    }

    /**
     * 用外部浏览器打开
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 申请未授予的权限
     *
     * @return true 发起了申请(结果见onRequestPermissionsResult); false 已全部授予
     */
    public static boolean checkAndRequestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Before API 23, permissions are granted at install, so nothing is requested and false is
        // returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            return false;
        }
        // Only the missing permissions are requested: asking for {CAMERA, READ_CONTACTS} with
        // CAMERA already granted requests just READ_CONTACTS under requestCode.
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), requestCode);
        return true;
    }

    /**
     * 沉浸式状态栏时给标题栏留出状态栏的高度
     */
    public static void adjustStatusBar(View toolbarLayout, Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || activity == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(activity);
        // The top padding is replaced, not added to, so a second call does not double the gap. The
        // other three paddings are kept.
        toolbarLayout.setPadding(toolbarLayout.getPaddingLeft(), statusBarHeight,
                toolbarLayout.getPaddingRight(), toolbarLayout.getPaddingBottom());
    }

    /**
     * 状态栏高度(px), 取不到时为0
     */
    public static int getStatusBarHeight(Context context) {
        // The height is looked up by the platform's resource name. An id of 0 means the resource
        // was not found, and the result is then 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 是否需要运行时权限(Android 6.0起)
     */
    public static boolean needsPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
