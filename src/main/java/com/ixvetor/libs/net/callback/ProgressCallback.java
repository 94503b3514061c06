package com.ixvetor.libs.net.callback;

/**
 * onError is optional with an empty default; onStart and onProgress must be implemented.
 */
public abstract class ProgressCallback {

    /**
     * 开始
     */
    public abstract void onStart();

    /**
     * 进度
     *
     * @param currentLength 当前进度
     * @param totalLength   总大小
     */
    public abstract void onProgress(long currentLength, long totalLength);

    /**
     * 出错
     */
    public void onError(Throwable throwable) {

    }
}
