/*
 * Callback pair for a loaded MemberInfo and a list of uploaded image strings.
 */
package com.ixvetor.mine.view;

import com.ixvetor.common.beans.MemberInfo;

import java.util.List;

public interface MemberInfoImagesView {
    void onMemberInfoLoaded(MemberInfo memberInfo);

    void onImagesUploaded(List<String> images);
}
