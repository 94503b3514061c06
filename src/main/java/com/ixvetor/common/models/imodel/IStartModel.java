/*
 * Declares a single call, getAdvertisement, for a model to load its advertisement.
 */
package com.ixvetor.common.models.imodel;

public interface IStartModel {

    /**
     * 获取广告
     */
    void getAdvertisement();
}
