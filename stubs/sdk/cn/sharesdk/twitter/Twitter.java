// Stand-in for ShareSDK's Twitter platform class (not served by any registry): only the platform NAME
// the app passes to its share wrapper.
package cn.sharesdk.twitter;

public class Twitter {
    public static final String NAME = "Twitter";
}
