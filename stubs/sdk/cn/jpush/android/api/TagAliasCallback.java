// Stand-in for JPush's TagAliasCallback (JPush is not served by any registry): the callback
// that JPushInterface answers after setting an alias.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
