/*
 * Account-loaded and award-set callbacks delivered by AccountPresenter.
 */
package com.ixvetor.mine.view;

import com.ixvetor.mine.entities.MemberAccount;

public interface MemberAccountView {
    void onAccountLoaded(MemberAccount account);

    void onAwardSet(String msg);

}
