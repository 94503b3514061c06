/*
 * Base class that every request here extends: each one picks up the stored session code when it is
 * built, and punt runs the base handling, then logout-and-notify, then a login check.
 */
package com.ixvetor.common.net;

import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.libs.net.NetManager;
import com.ixvetor.libs.net.basehttp.BaseApi;
import com.ixvetor.libs.net.callback.HttpListener;

/**
 * 网络请求
 */

public abstract class CommonApi extends BaseApi {

    /**
     * 初始化请求参数
     *
     * @param listener 网络请求回调接口
     * @param tag      网络请求标识
     */
    public CommonApi(HttpListener listener, Object tag) {
        super(listener, tag);
        // Read once at construction, so a request created before the stored code changes keeps
        // sending the old one.
        setSessionCode(UserInfoStore.getSessionCode(NetManager.application));
    }

    @Override
    public void punt() {
        super.punt();
        NavigationUtil.logoutAndNotify(NetManager.application);
        NavigationUtil.ensureLoggedIn(NetManager.application);
    }

}
