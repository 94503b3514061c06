// Stand-in for JPush's JPushInterface (JPush is not served by any registry). There is no push
// service here, so setting an alias always fails with NO_PUSH_SERVICE; nothing is registered.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    /** Result code for "no push service on this device". */
    public static final int NO_PUSH_SERVICE = -1;

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(NO_PUSH_SERVICE, alias, tags);
        }
    }
}
