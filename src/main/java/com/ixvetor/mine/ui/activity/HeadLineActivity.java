/*
 * Web page screen with an apply action driven by HrttRegisterPresenter. On start it loads the
 * apply URL and asks for any existing application; one with an audit status other than "3" sends
 * the user to the status page. apply checks login and then the member. The member-check reply asks
 * for phone binding, opens type selection, or shows the server message in a dialog whose confirm
 * button registers. onRegisterSuccess routes by audit status in the same way.
 */
package com.ixvetor.mine.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.config.UrlConfig;
import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.libs.base.ui.BaseWebActivity;
import com.ixvetor.libs.util.ToastUtils;
import com.ixvetor.mine.R;
import com.ixvetor.mine.chat.Navigator;
import com.ixvetor.mine.entities.ApplyTopTenInfo;
import com.ixvetor.mine.presenter.HrttRegisterPresenter;
import com.ixvetor.mine.view.HrttRegisterView;

public class HeadLineActivity extends BaseWebActivity implements HrttRegisterView {

    /**
     * Read in prepareWindow and again in apply. Its member id goes to SelectTopTenTypeActivity as
     * "memberId".
     */
    private MemberInfo memberInfo;
    private HrttRegisterPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_introduce_top_ten;
    }

    @Override
    public void onHrttInfoLoaded(ApplyTopTenInfo body) {
        // Any application not in audit status "3" replaces this screen with the status page;
        // status "3" keeps the user here.
        if (!"3".equals(body.getAuditStatus())) {
            Navigator.openCheckTopTenState(context, "", body);
            finish();
        }
    }

    @Override
    public void onMemberCheckResult(String body) {
        JSONObject object = JSON.parseObject(body);
        String status = object.getString("status");
        String message = object.getString("msg");
        // A reply without a status is ignored. Statuses "1" and "0" have fixed handling, and any
        // other status shows a dialog only when msg is present.
        if (status != null) {
            if ("1".equals(status)) {
                ToastUtils.showToast(context, getString(R.string.please_bind_phone));
                NavigationUtil.openBindLogin();
            } else if ("0".equals(status)) {
                Intent intent = new Intent(context, SelectTopTenTypeActivity.class);
                intent.putExtra("memberId", memberInfo.getMemberId());
                startActivity(intent);
                finish();
            } else {
                if (message != null) {
                    new AlertDialog.Builder(this).setMessage(message)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Confirming calls registerHrtt; Cancel only closes the
                                    // dialog.
                                    presenter.registerHrtt();
                                }
                            }).setNegativeButton("取消", null).create().show();
                }
            }
        }
    }

    public void apply(View view) {
        // Nothing happens unless ensureLoggedIn returns true. memberInfo is reread so it matches
        // the account that is logged in now.
        if (NavigationUtil.ensureLoggedIn(context)) {
            memberInfo = UserInfoStore.getMemberInfo(context);
            presenter.checkMember();
        }
    }

    @Override
    public void onRegisterSuccess(ApplyTopTenInfo body) {
        // A null body does nothing. Status "3" goes on to type selection and any other status to
        // the status page; both close this screen.
        if (body != null) {
            if (!"3".equals(body.getAuditStatus())) {
                Navigator.openCheckTopTenState(context, "", body);
                finish();
            } else {
                Intent intent = new Intent(context, SelectTopTenTypeActivity.class);
                intent.putExtra("memberId", memberInfo.getMemberId());
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        setTitle2(getString(R.string.member_headline));
        presenter = new HrttRegisterPresenter(this);
        // The existing-application request is made before the page loads, and its reply decides
        // whether this screen stays open.
        presenter.loadTopHrtt();
        loadUrl(UrlConfig.applyUrl);
    }

    @Override
    protected void prepareWindow() {
        memberInfo = UserInfoStore.getMemberInfo(context);
    }
}
