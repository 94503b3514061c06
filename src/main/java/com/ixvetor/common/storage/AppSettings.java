/*
 * Static accessors over preference storage through PreferenceUtils. Every call uses
 * NetManager.application as its context, so that must be available before any call. The article
 * cache lives in its own "app_article_cache" file; all other values share "app_sp".
 */
package com.ixvetor.common.storage;

import com.ixvetor.libs.net.NetManager;
import com.ixvetor.libs.util.PreferenceUtils;

/**
 * App的设置
 */
public class AppSettings {

    /**
     * 获取文章缓存
     */
    public static String getArticleCache() {
        // Returns "" when nothing is stored. The other getters here pass no default, so their
        // result for a missing key depends on PreferenceUtils.
        return PreferenceUtils.getStringWithDefault(NetManager.application, "app_article_cache", "app_article_cache", "");
    }

    /**
     * 设置文章缓存
     */
    public static void setArticleCache(String articleCache) {
        PreferenceUtils.putString(NetManager.application, "app_article_cache", "app_article_cache", articleCache);
    }

    /**
     * 设置程序是否第一次运行
     */
    public static void setFirstRun(boolean yn) {
        PreferenceUtils.putBoolean(NetManager.application, "app_sp", "APP_RUN_FIRST", yn);
    }

    /**
     * 获取启动页广告数据
     */
    public static String getAd() {
        // Returns the JSON string written by setAd; StartModel stores the full ad list there.
        return PreferenceUtils.getString(NetManager.application, "app_sp", "app_ad");
    }

    /**
     * 设置启动页广告数据
     */
    public static void setAd(String ad) {
        PreferenceUtils.putString(NetManager.application, "app_sp", "app_ad", ad);
    }

    /**
     * 设置引导页是否显示
     */
    public static void setGuideShown(boolean yn) {
        // Renaming this key makes existing installs read the default again, since the old stored
        // value is left under the old key.
        PreferenceUtils.putBoolean(NetManager.application, "app_sp", "APP_GUiDE_ISSHOW3", yn);
    }

    /**
     * 设置服务器IP
     */
    public static void setServerIp(String ip) {
        PreferenceUtils.putString(NetManager.application, "app_sp", "serverIp", ip);
    }

    /**
     * 获取程序是否第一次运行
     *
     * @return 是，否
     */
    public static boolean isFirstRun() {
        // The key must match the one written in setFirstRun exactly, including case.
        return PreferenceUtils.getBoolean(NetManager.application, "app_sp", "APP_RUN_FIRST");
    }

    /**
     * Reads the value written by setServerIp under the same "app_sp" file and key.
     */
    public static String getServerIp() {
        return PreferenceUtils.getString(NetManager.application, "app_sp", "serverIp");
    }
}
