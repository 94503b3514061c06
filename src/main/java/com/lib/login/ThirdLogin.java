/*
 * toLogin registers this object as the platform's listener and starts a user-info request.
 * ShareSDK later calls onComplete, onError or onCancel, and each posts the outcome to the main
 * thread, where it reaches whatever listener is set at that moment. Nothing is reported if no
 * listener is set.
 */
package com.lib.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lib.login.bean.OnThirdLoginListener;
import com.lib.login.bean.ThirdLoginBean;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

/**
 * Sign-in through a ShareSDK platform: asks the platform for its user and hands the account, the
 * error or the cancel to the listener on the main thread (ShareSDK calls back on its own thread).
 */
public class ThirdLogin implements IThirdLogin, PlatformActionListener {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnThirdLoginListener listener;

    public ThirdLogin(Context context) {
    }

    @Override
    public void setOnThirdLoginListener(OnThirdLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void toLogin(String platformName) {
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(this);
        platform.SSOSetting(false);
        // showUser(null) asks for the signed-in user's own details; the result arrives through
        // this object's callbacks.
        platform.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        PlatformDb db = platform.getDb();
        // The account fields, including the extra unionid entry, are read from the platform's
        // stored data on the callback thread before posting.
        final ThirdLoginBean bean = new ThirdLoginBean(db.getUserId(), db.getUserName(), db.getUserIcon(), db.get("unionid"));
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the task runs, so a listener set or cleared after the
                // callback still decides who is told.
                if (listener != null) {
                    listener.onComplete(bean);
                }
            }
        });
    }

    @Override
    public void onError(Platform platform, int action, final Throwable throwable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(throwable);
                }
            }
        });
    }

    @Override
    public void onCancel(Platform platform, int action) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }
}
