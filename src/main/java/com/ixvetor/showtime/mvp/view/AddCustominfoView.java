/*
 * Callbacks AddCustominfoPresenter uses to deliver loaded data. showCustomId may receive null.
 */
package com.ixvetor.showtime.mvp.view;

import com.ixvetor.showtime.bean.GetCustomInfoBean;

public interface AddCustominfoView {

    void showCustomInfo(GetCustomInfoBean bean);

    void showUploadVideo(String path);

    void showCustomId(String customId);
}
