/*
 * Static helpers that gather device and app details: device id, model, version code and name, a
 * fixed system name and the session code.
 */
package com.ixvetor.editor.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.ixvetor.editor.AppContext;

import net.ixvetor.app.BaseAppContext;

/**
 * 获取部分常用信息。
 */
public class ToolUtil {

    /**
     * 获取手机机器码
     * @return
     */
    public static String getAvlMachineId() {
        // The device id comes from the TelephonyManager held by AppContext.
        TelephonyManager tm = AppContext.getInstance().getPhoneInfo();
        String  AvlMachineId = tm.getDeviceId();
        return AvlMachineId;
    }


    /**
     * 获取APP安装版本号.
     * @return
     */
    public static String getAppVersion(Context cnt) {
        PackageManager pm = cnt.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(cnt.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns the versionCode as text, e.g. 12 gives "12", or an empty string when the package
        // info cannot be read.
        String s = "";
        if (pi != null) {
            int versioncode = pi.versionCode;
            s += versioncode;
        }
        return s;
    }
    /**
     * 获取手机系统名称(Android)
     * @return
     */
    public static String getAvlSystemName() {
        // A constant string, the same on every device.
        String AvlSystemName = "0";
        return AvlSystemName;
    }

    /**
     * 获取手机型号
     * @return
     */
    public static String getAvlMachineName(){
        String AvlMachineName = Build.MODEL;
        return AvlMachineName;
    }

    public static String getAvlVersions(){
        // Concatenating with "" turns a null versionName into the text null.
        String AvlVersions = ""+ AppContext.getInstance().getPackageInfo().versionName;
        return AvlVersions;
    }

    /**
     * 用户会话ID
     * @return
     */
    public static String getAPPSessionCode(){
        // Read from BaseAppContext on each call, so it reflects the current session.
        String sessionCode = BaseAppContext.getInstance().getSessionCode();
        return sessionCode;
    }
}
