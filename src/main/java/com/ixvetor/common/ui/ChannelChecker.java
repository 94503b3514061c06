/*
 * Reads the "UMENG_CHANNEL" meta-data through AppUtils and reports whether it equals "google",
 * ignoring case. A null channel would throw NullPointerException.
 */
package com.ixvetor.common.ui;

import android.content.Context;

import com.ixvetor.libs.util.AppUtils;

/**
 * Funciton: 渠道商检测器
 */

public class ChannelChecker {

    /**
     * 判断是不是谷歌渠道
     */
    public static boolean isGoogleChannel(Context context) {
        String channel = AppUtils.getMetaData(context, "UMENG_CHANNEL");
        if (channel.equalsIgnoreCase("google")) {
            return true;
        }
        return false;
    }

}
