// Stand-in for Mob's SMSSDK (not served by any registry): keeps the app key it is initialised
// with; no SMS service is reached from here.
package cn.smssdk;

import android.content.Context;

public class SMSSDK {

    private static String appKey;

    public static void initSDK(Context context, String key, String secret) {
        appKey = key;
    }
}
