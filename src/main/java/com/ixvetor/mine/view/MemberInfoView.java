/*
 * Single callback receiving a loaded MemberInfo.
 */
package com.ixvetor.mine.view;

import com.ixvetor.common.beans.MemberInfo;

public interface MemberInfoView {
    void onMemberInfoLoaded(MemberInfo memberInfo);
}
