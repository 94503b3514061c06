/*
 * Callbacks for registration, the member check message, and loaded ranking info.
 */
package com.ixvetor.mine.view;

import com.ixvetor.mine.entities.ApplyTopTenInfo;

public interface HrttRegisterView {
    void onRegisterSuccess(ApplyTopTenInfo applyTopTenInfo);

    void onMemberCheckResult(String message);

    void onHrttInfoLoaded(ApplyTopTenInfo applyTopTenInfo);
}
