/*
 * Callbacks PublishCustominfoPresenter uses to return each model reply to the screen.
 */
package com.ixvetor.showtime.mvp.view;

import com.ixvetor.common.beans.MemberInfo;

import java.util.List;

public interface PublishCustominfoView {
    void showMessage(String msg);

    void showUploadedImages(List<String> imgUrls);

    /**
     * Receives no details. The presenter only logs the cause.
     */
    void showError();

    void showHrttId(String hrttId);

    void showRegistHrtt(String hrttId);

    void showMemberInfo(MemberInfo memberInfo);

    void showUploadSign(String sign);
}
