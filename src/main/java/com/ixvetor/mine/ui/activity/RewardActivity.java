/*
 * Shows the member's reward balance and withdrawal terms and lets them turn rewards on or off.
 * AccountPresenter loads the account, and onAccountLoaded fills the texts and sets the switch.
 * Each user toggle sends the new state, and a failed setting reported to onAwardSet flips the
 * switch back. Two rows open web pages for the reward record and for withdrawal, with the session
 * code appended to each URL.
 */
package com.ixvetor.mine.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.common.config.UrlConfig;
import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.mine.R;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.mine.view.MemberAccountView;
import com.ixvetor.mine.presenter.AccountPresenter;
import com.ixvetor.mine.entities.MemberAccount;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * 打赏控制
 */
public class RewardActivity extends ToolBarActivity implements MemberAccountView {
    @BindView(R.id.switch_button)
    SwitchButton switchButton;;
    @BindView(R.id.tv_totalmoney)
    TextView tvTotalmoney;;

    @BindView(R.id.tv_withdrawals)
    TextView tvWithdrawals;;

    private AccountPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_reward;
    }

    @Override
    public void onAccountLoaded(MemberAccount account) {
        tvTotalmoney.setText("￥" + account.getUnclaimedMoney());
        // Built by concatenation: minimum-amount text, the minimum, a second text, the fee and
        // "%", then the fee label; e.g. minimum 10 and fee 5 gives "…10…5%…".
        tvWithdrawals.setText(getString(R.string.least_limit) + account.getWithdrawMixMoney() + getString(R.string.least_limit2) + account.getWithdrawFee() + "%" + getString(R.string.poundage));
        // Only the exact string "1" counts as enabled; null or any other value leaves the switch
        // off.
        switchButton.setChecked("1".equals(account.getIsward()));
    }

    @Override
    public void onAwardSet(String status) {
        // A failed setting (null) puts the switch back to the state the server kept.
        if (status == null) {
            // setCheckedNoEvent changes the switch without calling the listener, so the revert
            // does not send another setAward.
            switchButton.setCheckedNoEvent(!switchButton.isChecked());
        }
    }


    @Override
    protected void initListeners() {
        presenter = new AccountPresenter(this);
        presenter.loadAccount();
        setTitle2(getString(R.string.member_adware));
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // "1" for on, "0" for off, the same encoding onAccountLoaded reads back.
                presenter.setAward(isChecked ? "1" : "0");
            }
        });
    }

    @OnClick({R.id.rl_reward_record, R.id.rl_withdrawals, R.id.rl_use_reword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_reward_record:
                // The session code is appended directly to the configured URL, so the page
                // receives it as the tail of the address.
                NavigationUtil.openBaseWeb(this, getString(R.string.reward_record), UrlConfig.awardListUrl + UserInfoStore.getSessionCode(context), "", "3");
                break;
            case R.id.rl_withdrawals:
                NavigationUtil.openBaseWeb(this, getString(R.string.apply_withdraw), UrlConfig.withdrawDepositsUrl + UserInfoStore.getSessionCode(context), "", "3");
                break;
            case R.id.rl_use_reword:
                // This row is bound for clicks but has no action; tapping it does nothing.
                break;
        }
    }
}
