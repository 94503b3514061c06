// Stand-in for ShareSDK's QQ platform class (not served by any registry): only the platform NAME
// the app passes to its share wrapper.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
