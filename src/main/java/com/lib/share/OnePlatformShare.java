package com.lib.share;

import android.app.Activity;
import android.text.TextUtils;

import com.lib.IOnBack;
import com.lib.share.bean.ShareBean;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Shares one ShareBean to the ShareSDK platform its type names: a web page (title, text, link and
 * image) when there is a link, else the image alone. The platform's outcome goes to the IOnBack set
 * by handleBack: shared, backed out, or failed.
 */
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
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(shareBean.getTitle());
        params.setTitleUrl(shareBean.getUrl());
        params.setText(shareBean.getText());
        params.setUrl(shareBean.getUrl());
        if (!TextUtils.isEmpty(shareBean.getImageUrl())) {
            params.setImageUrl(shareBean.getImageUrl());
        }
        if (!TextUtils.isEmpty(shareBean.getImagePath())) {
            params.setImagePath(shareBean.getImagePath());
        }
        params.setShareType(TextUtils.isEmpty(shareBean.getUrl()) ? Platform.SHARE_IMAGE : Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(shareBean.getType());
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                if (onBack != null) onBack.onSuccessBack();
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                if (onBack != null) onBack.onFalseBack(t);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                if (onBack != null) onBack.onCancel();
            }
        });
        platform.share(params);
    }
}
