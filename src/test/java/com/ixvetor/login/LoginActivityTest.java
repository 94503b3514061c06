/*
 * Checks the login screens against the AppServer: the landing screen's three exits, phone and
 * password login, the server's refusal, the checks made on the device, and WeChat and QQ sign-in.
 * Each test starts its own server in setUp and closes it in tearDown. tearDown also clears the
 * WeChat account that the third-party test sets, so the next test starts without one. Logged-in
 * state is read back through UserInfoStore, and what the server received is read through its store
 * and its call list.
 */
package com.ixvetor.login;

import static com.ixvetor.login.LoginScreens.addMember;
import static com.ixvetor.login.LoginScreens.next;
import static com.ixvetor.login.LoginScreens.tap;
import static com.ixvetor.login.LoginScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.Toolbar;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.common.net.actionApi.StartAdApi;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.editor.TestSupport;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.login.ui.LoginActivity;
import com.ixvetor.login.ui.LoginMainActitivy;
import com.ixvetor.login.ui.RegisterActivity;
import com.ixvetor.stubserver.AppServer;
import com.ixvetor.stubserver.Member;

import java.util.ArrayList;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The login landing, phone + password login and the third-party buttons of LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private AppServer server;
    private Application app;

    @Before
    public void setUp() {
        server = LoginScreens.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Removes the WeChat account that thirdPartyUserLogsInThroughOtherLogin put in place, so
        // it cannot sign in a later test.
        ShareSDK.setSignInAccount(Wechat.NAME, null);
        server.close();
    }

    @Test
    public void landingOpensLoginOrRegisterOrCloses() {
        // The landing screen finishes on every exit it offers, so each of the three checks below
        // opens a fresh one.
        NavigationUtil.openLoginMain();
        LoginMainActitivy landing = next(LoginMainActitivy.class);
        tap(landing, R.id.tv_login);
        assertTrue(landing.isFinishing());
        LoginActivity login = next(LoginActivity.class);
        // opened from the landing: no back arrow, the close menu finishes the screen
        Toolbar toolbar = login.findViewById(R.id.toolbar);
        // A screen opened from the landing has no navigation icon, so it can only be left through
        // the close menu item.
        assertNull(toolbar.getNavigationIcon());
        toolbar.getMenu().performIdentifierAction(R.id.menu_item_close, 0);
        assertTrue(login.isFinishing());

        NavigationUtil.openLoginMain();
        landing = next(LoginMainActitivy.class);
        tap(landing, R.id.tv_register);
        assertTrue(landing.isFinishing());
        next(RegisterActivity.class);

        NavigationUtil.openLoginMain();
        landing = next(LoginMainActitivy.class);
        tap(landing, R.id.img_close);
        assertTrue(landing.isFinishing());
    }

    @Test
    public void passwordLoginStoresMemberAndLaterCallsCarryItsSession() {
        Member member = addMember(server, "13800000001", "secret1");
        // No member is logged in yet, so ensureLoggedIn is expected to start the login screen,
        // which next() then builds.
        NavigationUtil.ensureLoggedIn(app);
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.edt_phone, "13800000001");
        type(login, R.id.edt_paseword, "secret1");
        tap(login, R.id.tv_login);

        // The login call returns asynchronously; waitLoggedIn idles the looper for up to 5000 ms
        // until UserInfoStore reports a member.
        assertTrue(LoginScreens.waitLoggedIn());
        MemberInfo stored = UserInfoStore.getMemberInfo(app);
        assertEquals(member.memberId, stored.getMemberId());
        assertEquals("13800000001", UserInfoStore.getUserPhone(app));
        String session = UserInfoStore.getSessionCode(app);
        // The session code saved on the device must map back, in the server's store, to the member
        // added above.
        assertEquals(member, server.store.memberOf(session));
        assertTrue(login.isFinishing());

        // A one-element array, so the handler lambda can record the session code it saw.
        String[] seen = new String[1];
        server.on("ad_getAppAd.do", r -> {
            seen[0] = r.sessionCode;
            // An empty list is the answer this handler gives the app.
            return new ArrayList<>();
        });
        // Sends an unrelated request with no-op callbacks; the point is only which session code
        // the request carries.
        HttpManager.getInstance().postAction(new StartAdApi(new HttpListener<Object>() {
            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onError(Throwable e) {
            }
        }, null));
        assertTrue(TestSupport.idleUntil(() -> seen[0] != null, 5000));
        assertEquals(session, seen[0]);
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        addMember(server, "13800000002", "secret2");
        NavigationUtil.openLogin();
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.edt_phone, "13800000002");
        type(login, R.id.edt_paseword, "wrong22");
        tap(login, R.id.tv_login);

        // The toast text comes from the server's answer to the wrong password, so the test waits
        // for it rather than reading it right after the tap.
        assertTrue(TestSupport.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(UserInfoStore.isLoggedIn(app));
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyPhoneOrPasswordIsRefusedOnTheDevice() {
        NavigationUtil.openLogin();
        LoginActivity login = next(LoginActivity.class);
        tap(login, R.id.tv_login);
        // Nothing typed yet: the phone check comes first and shows its message.
        assertEquals(app.getString(R.string.phone_not_empty), ShadowToast.getTextOfLatestToast());
        type(login, R.id.edt_phone, "13800000003");
        tap(login, R.id.tv_login);
        // With a phone typed but no password, the password check shows its message instead.
        assertEquals(app.getString(R.string.password_not_empty), ShadowToast.getTextOfLatestToast());
        // Both refusals happen on the device, so member_login.do must never reach the server.
        assertFalse(server.calls().contains("member_login.do"));
    }

    @Test
    public void thirdPartyUserLogsInThroughOtherLogin() {
        // The WeChat account the sign-in will return: its userID, nickname, icon and unionid fill
        // the other-login request.
        PlatformDb account = new PlatformDb(Wechat.NAME);
        account.put("userID", "wx-openid-1");
        account.put("nickname", "微信用户");
        account.put("icon", "http://127.0.0.1/a.png");
        account.put("unionid", "union-1");
        ShareSDK.setSignInAccount(Wechat.NAME, account);
        NavigationUtil.openLogin();
        LoginActivity login = next(LoginActivity.class);
        tap(login, R.id.img_wechat);

        assertTrue(LoginScreens.waitLoggedIn());
        MemberInfo stored = UserInfoStore.getMemberInfo(app);
        // The stored member carries regType 1 and takes its nickname from the WeChat account's
        // nickname.
        assertEquals(1, stored.getRegType());
        assertEquals("微信用户", stored.getMemberPetName());
        Member member = server.store.memberOf(UserInfoStore.getSessionCode(app));
        assertEquals("wx-openid-1", member.otherUserId);
        assertEquals(member.memberId, stored.getMemberId());
        assertTrue(login.isFinishing());
    }

    @Test
    public void cancelledThirdPartySignInChangesNothing() {
        NavigationUtil.openLogin();
        LoginActivity login = next(LoginActivity.class);
        // No QQ account was set, so the sign-in ends without a user and nothing should change.
        tap(login, R.id.img_qq);
        // Lets any posted work from the tap run, so the assertions below see its full effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(server.calls().contains("member_otherLogin.do"));
        assertFalse(UserInfoStore.isLoggedIn(app));
        assertFalse(login.isFinishing());
    }
}
