// Stand-in for ShareSDK's Platform (not served by any registry): showUser reports the account a test
// set through ShareSDK.setSignInAccount to the listener (onComplete), or onCancel when none is set.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private PlatformDb db;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    public void showUser(String account) {
        PlatformDb signedIn = ShareSDK.signInAccount(name);
        if (listener == null) {
            return;
        }
        if (signedIn == null) {
            listener.onCancel(this, ACTION_USER_INFOR);
        } else {
            db = signedIn;
            listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>());
        }
    }
}
