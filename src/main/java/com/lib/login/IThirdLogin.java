package com.lib.login;

import com.lib.login.bean.OnThirdLoginListener;

/**
 * A third-party sign-in. The outcome of toLogin is reported to the listener set before it.
 */
public interface IThirdLogin {
    void setOnThirdLoginListener(OnThirdLoginListener listener);

    /**
     * @param platformName the ShareSDK platform NAME (Wechat.NAME, QQ.NAME, ...)
     */
    void toLogin(String platformName);
}
