/*
 * Connects MemberAccountView to GetMemberAccountModel. loadAccount and setAward forward to the
 * model, and the model's callbacks return here and are passed on to the view.
 */
package com.ixvetor.mine.presenter;

import com.ixvetor.common.presenters.BasePresenter;
import com.ixvetor.mine.entities.MemberAccount;
import com.ixvetor.mine.models.GetMemberAccountModel;
import com.ixvetor.mine.view.MemberAccountView;

public class AccountPresenter extends BasePresenter<MemberAccountView, GetMemberAccountModel, MemberAccount> implements GetMemberAccountModel.GetListener {

    public AccountPresenter(MemberAccountView view) {
        super(view);
        // Registering as the model's listener in the constructor means results reach this
        // presenter from creation on.
        model.setListener(this);
    }

    public void loadAccount() {
        model.getMemberAccount();
    }

    public void setAward(String value) {
        model.settingAward(value);
    }

    @Override
    public void onResult(MemberAccount object) {
        view.onAccountLoaded(object);
        super.onResult(object);
    }

    @Override
    public void uploadImageSuccess(String object) {
        // The award-setting result arrives through this upload-named callback and is handed to
        // onAwardSet.
        view.onAwardSet(object);
    }
}
