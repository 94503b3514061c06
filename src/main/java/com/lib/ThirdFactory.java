package com.lib;

import android.app.Activity;
import android.content.Context;

import com.lib.login.IThirdLogin;
import com.lib.pays.IThirdPay;
import com.lib.share.IThirdShare;

/**
 * Creates third-party share, payment and sign-in channels by class. A share channel is built with
 * its Activity, a payment or sign-in channel with a Context.
 */
public class ThirdFactory {

    public IThirdShare creatShare(Class<? extends IThirdShare> shareClass, Activity activity) {
        return create(shareClass, Activity.class, activity);
    }

    public IThirdPay creatPay(Class<? extends IThirdPay> payClass, Context context) {
        return create(payClass, Context.class, context);
    }

    public IThirdLogin creatLogin(Class<? extends IThirdLogin> loginClass, Context context) {
        return create(loginClass, Context.class, context);
    }

    private static <T> T create(Class<? extends T> clazz, Class<?> argType, Object arg) {
        try {
            return clazz.getConstructor(argType).newInstance(arg);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + clazz.getName(), e);
        }
    }
}
