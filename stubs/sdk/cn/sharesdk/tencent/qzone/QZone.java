// Stand-in for ShareSDK's QZone platform class (not served by any registry): only the platform NAME
// the app passes to its share wrapper.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
