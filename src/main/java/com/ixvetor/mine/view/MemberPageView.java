/*
 * Receives MemberPagePresenter's three results: the page detail, the custom-info count, and the
 * existence check string.
 */
package com.ixvetor.mine.view;

import com.ixvetor.mine.entities.CustomInfoCount;
import com.ixvetor.mine.entities.MemberInfoPageDetail;

public interface MemberPageView {
    void onPageDetailLoaded(MemberInfoPageDetail memberInfoPageDetail);

    void onCustomInfoCount(CustomInfoCount customInfoCount);

    void onCustomInfoExists(String result);
}
