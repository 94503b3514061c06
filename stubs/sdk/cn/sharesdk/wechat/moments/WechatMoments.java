// Stand-in for ShareSDK's WechatMoments platform class (not served by any registry): only the platform NAME
// the app passes to its share wrapper.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
