// Stand-in for ShareSDK's Wechat platform class (not served by any registry): only the platform NAME
// the app passes to its share wrapper.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
