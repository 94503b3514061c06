// Stand-in for ShareSDK's Platform (not served by any registry): showUser reports the account a test
// set through ShareSDK.setSignInAccount to the listener (onComplete), or onCancel when none is set.
// share does the same: a platform with a signed-in account (its client present) completes the share,
// otherwise the user is taken to have backed out (onCancel); the last params shared are kept.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private static ShareParams lastShared;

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

    public void share(ShareParams params) {
        synchronized (Platform.class) {
            lastShared = params;
        }
        if (listener == null) {
            return;
        }
        if (ShareSDK.signInAccount(name) == null) {
            listener.onCancel(this, ACTION_SHARE);
        } else {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    /** Tests only: what was last handed to share (on any platform), null when nothing was. */
    public static ShareParams lastShared() {
        synchronized (Platform.class) {
            return lastShared;
        }
    }

    /** Tests only: forgets the last share. */
    public static void clearLastShared() {
        synchronized (Platform.class) {
            lastShared = null;
        }
    }

    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private String url;
        private String imageUrl;
        private String imagePath;
        private int shareType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
