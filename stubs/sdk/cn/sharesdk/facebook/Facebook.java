// Stand-in for ShareSDK's Facebook platform class (not served by any registry): only the platform NAME
// the app passes to its share wrapper.
package cn.sharesdk.facebook;

public class Facebook {
    public static final String NAME = "Facebook";
}
