package com.lib.share;

import com.lib.IOnBack;
import com.lib.share.bean.ShareBean;

/**
 * A share channel. The outcome of oneShare is reported to the IOnBack set by handleBack.
 */
public interface IThirdShare {
    void handleBack(IOnBack onBack);

    void oneShare(ShareBean shareBean);
}
