// Stand-in for ShareSDK's entry class (not served by any registry): hands out platform objects by
// NAME. No platform client (WeChat, QQ, ...) can be reached here, so a sign-in reports the user
// backing out (onCancel) unless a test has set the account the platform reports (setSignInAccount).
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, PlatformDb> accounts = new HashMap<>();

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    /** Tests only: the account a sign-in on this platform reports; null = the user cancels. */
    public static void setSignInAccount(String platformName, PlatformDb account) {
        synchronized (accounts) {
            if (account == null) {
                accounts.remove(platformName);
            } else {
                accounts.put(platformName, account);
            }
        }
    }

    static PlatformDb signInAccount(String platformName) {
        synchronized (accounts) {
            return accounts.get(platformName);
        }
    }
}
