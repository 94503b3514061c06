package com.lib;

/**
 * Outcome of a third-party action (share, payment): exactly one of these is called per action.
 */
public interface IOnBack {
    void onSuccessBack();

    void onCancel();

    void onFalseBack(Throwable throwable);
}
