// Stand-in for ShareSDK's SinaWeibo platform class (not served by any registry): only the platform NAME
// the app passes to its share wrapper.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
