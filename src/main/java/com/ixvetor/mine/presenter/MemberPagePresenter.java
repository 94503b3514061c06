/*
 * Loads a member's page detail, a custom-info count and whether custom info exists, all through
 * GetMemberInfoPageDetailModel. The constructor registers for both of the model's listener
 * interfaces. Each of the three results arrives through its own callback, which forwards to the
 * matching MemberPageView method.
 */
package com.ixvetor.mine.presenter;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.presenters.BasePresenter;
import com.ixvetor.mine.entities.CustomInfoCount;
import com.ixvetor.mine.entities.MemberInfoPageDetail;
import com.ixvetor.mine.models.GetMemberInfoPageDetailModel;
import com.ixvetor.mine.view.MemberPageView;

public class MemberPagePresenter extends BasePresenter<MemberPageView, GetMemberInfoPageDetailModel, MemberInfoPageDetail>
        implements GetMemberInfoPageDetailModel.GetListener,
        GetMemberInfoPageDetailModel.IOnIsExistCustomInfo {
    public MemberPagePresenter(MemberPageView view) {
        super(view);
        model.setListener(this);
        model.setIOnIsExistCustomInfo(this);
    }

    public void loadPageDetail(String memberId) {
        // The model takes a MemberInfo that carries only the member id, rather than the raw
        // string.
        MemberInfo bean = new MemberInfo();
        bean.setMemberId(memberId);
        model.getMemberInfoPageDetail(bean);
    }

    public void loadCustomInfoCount() {
        model.getCustomInfoCount();
    }

    public void checkCustomInfoExists(String memberId) {
        model.isExistCustomInfo(memberId);
    }

    @Override
    public void onResult(MemberInfoPageDetail memberInfoPageDetail) {
        // The view is updated before the base onResult runs.
        view.onPageDetailLoaded(memberInfoPageDetail);
        super.onResult(memberInfoPageDetail);
    }

    @Override
    public void getCustomInfoCountSuccess(CustomInfoCount o) {
        view.onCustomInfoCount(o);
    }

    @Override
    public void onIsExistCustomInfo(String result) {
        view.onCustomInfoExists(result);
    }
}
