/*
 * Checks the reward screen reached from settings. It shows the seeded unclaimed balance, turns the
 * member's reward flag on and off on the server, keeps the switch off when the server refuses, and
 * opens the records and withdrawal web pages with the session code. A member with an empty phone
 * is sent to phone binding instead, and no account call is made. Each test starts its own stub
 * server, and isward reads the stored flag under the store's lock.
 */
package com.ixvetor.mine;

import static com.ixvetor.mine.MineScreens.addMember;
import static com.ixvetor.mine.MineScreens.logIn;
import static com.ixvetor.mine.MineScreens.next;
import static com.ixvetor.mine.MineScreens.startServer;
import static com.ixvetor.mine.MineScreens.tap;
import static com.ixvetor.mine.MineScreens.waitCalls;
import static com.ixvetor.mine.MineScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.common.ui.base.BaseIxvetorWebActivity;
import com.ixvetor.editor.ui.MainActivity;
import com.ixvetor.mine.ui.activity.RewardActivity;
import com.ixvetor.mine.ui.activity.SettingActivity;
import com.ixvetor.stubserver.ApiError;
import com.ixvetor.stubserver.AppServer;
import com.ixvetor.stubserver.Member;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RewardTest {

    private AppServer server;

    @Before
    public void setUp() {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.close();
    }


    @Test
    public void rewardsSwitchOnAndOffAndOpenRecordsAndWithdrawal() {
        Member me = addMember(server, "13800000501", "小明");
        synchronized (server.store) {
            // The balance of 12.5 is expected back as ￥12.5, with the sign placed before the
            // number.
            server.store.accountOf(me.memberId).put("unclaimedMoney", 12.5);
        }
        SettingActivity settings = MineScreens.openSettings(server, me);
        tap(settings, R.id.rl_member_adware);
        RewardActivity reward = next(RewardActivity.class);
        TextView money = reward.findViewById(R.id.tv_totalmoney);
        waitFor("account", () -> "￥12.5".equals(money.getText().toString()));
        // Only checks that the withdrawal hint mentions 100, not its full wording.
        assertTrue(((TextView) reward.findViewById(R.id.tv_withdrawals)).getText().toString().contains("100"));
        CompoundButton sw = reward.findViewById(R.id.switch_button);
        // The seeded account has rewards off, and the switch must show that before the first tap.
        assertEquals(false, sw.isChecked());

        // Each tap is followed by a wait on the server's isward value: 1 after switching on, 0
        // after switching off.
        tap(sw);
        waitFor("on", () -> "1".equals(isward(me)));
        tap(sw);
        waitFor("off", () -> "0".equals(isward(me)));

        // Both web pages get the session code stored at login, appended as a sessionCode query
        // parameter.
        String session = UserInfoStore.getSessionCode(reward);
        tap(reward, R.id.rl_reward_record);
        Intent records = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaseIxvetorWebActivity.class.getName(), records.getComponent().getClassName());
        assertTrue(records.getStringExtra("url").endsWith("/mw/awardListPage.do?sessionCode=" + session));
        tap(reward, R.id.rl_withdrawals);
        Intent withdraw = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(withdraw.getStringExtra("url").endsWith("/mw/withdrawdepositsPage.do?sessionCode=" + session));
    }

    @Test
    public void aSwitchChangeTheServerRefusesGoesBack() {
        Member me = addMember(server, "13800000502", "小明");
        SettingActivity settings = MineScreens.openSettings(server, me);
        tap(settings, R.id.rl_member_adware);
        RewardActivity reward = next(RewardActivity.class);
        TextView money = reward.findViewById(R.id.tv_totalmoney);
        waitFor("account", () -> money.getText().toString().startsWith("￥"));
        CompoundButton sw = reward.findViewById(R.id.switch_button);
        // The handler is installed after the account has loaded, so only the switch's call fails,
        // with the message 设置失败.
        server.on("member_settingAward.do", r -> {
            throw ApiError.fail("设置失败");
        });

        tap(sw);
        waitFor("refused", () -> "设置失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the switch is back off, and the stored flag is still 0.
        assertEquals(false, sw.isChecked());
        assertEquals("0", isward(me));
    }

    private String isward(Member me) {
        synchronized (server.store) {
            return server.store.accountOf(me.memberId).getString("isward");
        }
    }

    @Test
    public void rewardsNeedABoundPhone() {
        // An empty phone makes a member with no bound phone.
        Member me = addMember(server, "", "小明");
        SettingActivity settings = MineScreens.openSettings(server, me);
        tap(settings, R.id.rl_member_adware);
        assertEquals("com.ixvetor.login.ui.BindPhoneActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(settings.getString(R.string.please_bind_phone), ShadowToast.getTextOfLatestToast());
        // The redirect happens before any account request reaches the server.
        assertTrue(!server.calls().contains("member_getMemberAccount.do"));
    }
}
