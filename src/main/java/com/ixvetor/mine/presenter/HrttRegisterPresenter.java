/*
 * Runs the member check, the registration and the ranking lookup through MemberCheckModel for
 * HrttRegisterView. The presenter registers for both of the model's listener types, and each
 * callback maps to one view method.
 */
package com.ixvetor.mine.presenter;

import com.ixvetor.common.presenters.BasePresenter;
import com.ixvetor.mine.entities.ApplyTopTenInfo;
import com.ixvetor.mine.models.MemberCheckModel;
import com.ixvetor.mine.view.HrttRegisterView;

public class HrttRegisterPresenter extends BasePresenter<HrttRegisterView, MemberCheckModel, String>
        implements MemberCheckModel.GetListener, MemberCheckModel.IGetHrttListener {
    public HrttRegisterPresenter(HrttRegisterView  view) {
        super(view);
        model.setListener(this);
        model.setGetHrttListener(this);
    }
    public void checkMember(){ model.memberCheck();}
    public void registerHrtt(){ model.registerHrttMember();}
    public void loadTopHrtt(){model.getTopHrtt();}

    @Override
    public void RegistHrttSuccess(ApplyTopTenInfo object) {
        view.onRegisterSuccess(object);
    }

    @Override
    public void onResult(String string) {
        // Here the base onResult runs before the view is told, the reverse of AccountPresenter and
        // CollectPresenter.
        super.onResult(string);
        view.onMemberCheckResult(string);
    }

    @Override
    public void onGetHrttSuccess(ApplyTopTenInfo applyTopTenInfo) {
        view.onHrttInfoLoaded(applyTopTenInfo);
    }
}
