package com.lib.login.bean;

/**
 * Outcome of a third-party sign-in, on the main thread.
 */
public interface OnThirdLoginListener {
    void onComplete(ThirdLoginBean thirdLoginBean);

    void onError(Throwable throwable);

    void onCancel();
}
