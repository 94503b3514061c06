/*
 * Shows the user's reward balance and withdrawal terms, and lets them turn rewards on or off. Each
 * onResume fetches the unread info, which shows or hides the tip icon, and the member account,
 * which fills the balance text and sets the switch. The switch listener sends every change to the
 * server; on failure it flips the switch back with isRevertingSwitch raised so the revert is not
 * sent. The record and withdraw rows open web pages whose URLs end with the session code.
 */
package com.ixvetor.editor.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixvetor.editor.R;
import com.ixvetor.editor.bean.MemberAccount;
import com.ixvetor.editor.bean.UnReadInfo;
import com.ixvetor.editor.bean.Urls;
import com.ixvetor.editor.common.UIHelper;
import com.ixvetor.editor.network.NetManager;
import com.ixvetor.editor.network.OnOkHttpResponseHandler;
import com.ixvetor.editor.widget.SwitchButton;

import net.ixvetor.app.BaseAppContext;
import net.ixvetor.app.base.BaseFragmentActivity;

public class RewardActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView tvTotalmoney;
    private TextView tvWithdrawmixmoney;
    private SwitchButton switch_button;
    private ImageView img_info_tip;
    /**
     * True only while onFailure is putting the switch back.
     */
    private boolean isRevertingSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.head_title)).setText(R.string.my_reward);

        switch_button = (SwitchButton) findViewById(R.id.switch_button);
        img_info_tip = (ImageView) findViewById(R.id.reward_info_tip);
        tvTotalmoney = ((TextView) findViewById(R.id.tv_totalmoney));
        tvWithdrawmixmoney = ((TextView) findViewById(R.id.tv_withdrawmixmoney));
        findViewById(R.id.action_bar_back).setOnClickListener(this);
        findViewById(R.id.rel_setreward_record).setOnClickListener(this);
        findViewById(R.id.rel_withdraw).setOnClickListener(this);

        // Fires on any check change, including the setChecked in onResume when the server value
        // differs. A failed request puts the switch back; NetManager shows the error.
        switch_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // Without this guard, the revert would post the opposite value to the server; if
                // that also failed, the switch would keep flipping back and forth.
                if (isRevertingSwitch) {
                    return;
                }
                // Checked sends 1 and unchecked sends 0.
                NetManager.settingAward(RewardActivity.this, isChecked ? 1 : 0, new OnOkHttpResponseHandler(RewardActivity.this,false) {
                    @Override
                    public void onSuccess(String result) {
                    }
                    @Override
                    public void onFailure(String errorMessage) {
                        // setChecked calls the listener during the call itself, so the flag must
                        // be raised before it and cleared after it.
                        isRevertingSwitch = true;
                        switch_button.setChecked(!isChecked);
                        isRevertingSwitch = false;
                    }
                });

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.rel_setreward_record://打赏记录
                // The session code is appended directly to the end of the page URL.
                UIHelper.showRewardWeb(this, getString(R.string.reward_record), Urls.html_awardListPage
                        + BaseAppContext.getInstance().getSessionCode());
                break;
            case R.id.rel_withdraw://申请提现
                UIHelper.showRewardWeb(this, getString(R.string.apply_withdraw), Urls.html_withdrawdepositsPage
                        + BaseAppContext.getInstance().getSessionCode());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the tip icon and balances refresh after the user returns from
        // the web pages.
        NetManager.getUnreadInfo(this, new OnOkHttpResponseHandler(this,false) {
            private UnReadInfo info;

            @Override
            public void onSuccess(String result) throws Exception {
                info = JSONObject.parseObject(result, UnReadInfo.class);
                // Any count other than the string "0", including null, shows the tip icon.
                if (!"0".equals(info.getAwardMsgCount())) {
                    img_info_tip.setVisibility(View.VISIBLE);
                } else {
                    img_info_tip.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String errorMessage) throws Exception {
            }
        });
        NetManager.getMemberAccount(this, new OnOkHttpResponseHandler(this, true) {
            @Override
            public void onSuccess(String result) {
                MemberAccount memberAccount = JSONObject.parseObject(result, MemberAccount.class);
                // Example: an unclaimed amount of 12.5 is shown as "￥12.5".
                tvTotalmoney.setText("￥" + memberAccount.getUnclaimedMoney());
                // The limit text joins two strings around the minimum amount, then adds the fee
                // with a percent sign and the poundage string; a fee of 2 reads "…2%…".
                tvWithdrawmixmoney.setText(getString(R.string.least_limit) + memberAccount.getWithdrawMixMoney()
                        + getString(R.string.least_limit2)
                        + memberAccount.getWithdrawFee() + "%" + getString(R.string.poundage));
                // Only isward equal to 1 checks the switch; any other value unchecks it.
                switch_button.setChecked(memberAccount.getIsward() == 1);
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }
}
