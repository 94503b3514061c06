// Stand-in for the share module's one-platform share over ShareSDK (ShareSDK is not served by any
// registry). No platform client can be reached here, so every share is reported as failed through
// IOnBack; nothing is ever reported as shared.
package com.lib.share;

import android.app.Activity;

import com.lib.IOnBack;
import com.lib.share.bean.ShareBean;

public class OnePlatformShare implements IThirdShare {
    private IOnBack onBack;

    public OnePlatformShare(Activity activity) {
    }

    @Override
    public void handleBack(IOnBack onBack) {
        this.onBack = onBack;
    }

    @Override
    public void oneShare(ShareBean shareBean) {
        if (onBack != null) {
            onBack.onFalseBack(new UnsupportedOperationException("share platform not available: " + shareBean.getType()));
        }
    }
}
