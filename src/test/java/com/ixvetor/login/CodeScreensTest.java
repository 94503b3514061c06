/*
 * Walks the login module's SMS-code screens against the replacement server: code login,
 * registration, password reset, password change and phone binding. Each test opens a screen
 * through NavigationUtil or a tap and picks up the started activity with next. It fills fields
 * with type, taps with tap, and gets the code the server sent with sms. It then checks the
 * server's store, the app's UserInfoStore and the toasts. Refusals are checked both by their toast
 * and by what stayed unchanged.
 */
package com.ixvetor.login;

import static com.ixvetor.login.LoginScreens.addMember;
import static com.ixvetor.login.LoginScreens.next;
import static com.ixvetor.login.LoginScreens.sms;
import static com.ixvetor.login.LoginScreens.tap;
import static com.ixvetor.login.LoginScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.editor.TestSupport;
import com.ixvetor.login.ui.BindPhoneActivity;
import com.ixvetor.login.ui.ChangePassWordActitivy;
import com.ixvetor.login.ui.ForgetPasswordActivity;
import com.ixvetor.login.ui.LoginActivity;
import com.ixvetor.login.ui.LoginWithPhoneActitivy;
import com.ixvetor.login.ui.RegisterActivity;
import com.ixvetor.stubserver.AppServer;
import com.ixvetor.stubserver.LoginEndpoints;
import com.ixvetor.stubserver.Member;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The screens that work with an SMS code: code login, registration, reset, change of password, phone binding. */
@RunWith(RobolectricTestRunner.class)
public class CodeScreensTest {

    private AppServer server;
    private Application app;

    @Before
    public void setUp() {
        server = LoginScreens.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private LoginActivity openLogin() {
        NavigationUtil.openLogin();
        return next(LoginActivity.class);
    }

    /** A member logged in earlier: what the app stored from its login answer. */
    private Member loggedIn(Member m) {
        // Builds the server's login answer for the member and its session, turns it into a
        // MemberInfo through JSON and saves it, so the app starts out logged in as that member.
        MemberInfo info = JSON.parseObject(LoginEndpoints.info(m, server.login(m.memberId)).toJSONString(), MemberInfo.class);
        UserInfoStore.saveMemberInfo(app, info);
        return m;
    }

    private boolean toastShows(String text) {
        // Toasts that follow a server answer arrive through posted callbacks, so they are polled
        // for up to 5000 ms; toasts from local checks are asserted at once.
        return TestSupport.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    @Test
    public void smsCodeLoginWithTheCodeSent() {
        Member member = addMember(server, "13900000001", "secret1");
        LoginActivity login = openLogin();
        tap(login, R.id.tv_note_login);
        // Choosing code login finishes LoginActivity as the phone screen opens.
        assertTrue(login.isFinishing());
        LoginWithPhoneActitivy a = next(LoginWithPhoneActitivy.class);
        type(a, R.id.tv_phone, "13900000001");
        tap(a, R.id.tv_verification);
        // Once a code has been requested, the send button stops being clickable.
        assertFalse(a.findViewById(R.id.tv_verification).isClickable());
        // sms returns the code the server recorded for country code "86" and this phone.
        type(a, R.id.edt_code, sms(server, "86", "13900000001"));
        tap(a, R.id.tv_login);

        assertTrue(LoginScreens.waitLoggedIn());
        assertEquals(member.memberId, UserInfoStore.getMemberId(app));
        assertTrue(a.isFinishing());
    }

    @Test
    public void codeLoginRefusesAnEmptyOrWrongCode() {
        addMember(server, "13900000002", "secret2");
        LoginActivity login = openLogin();
        tap(login, R.id.tv_note_login);
        LoginWithPhoneActitivy a = next(LoginWithPhoneActitivy.class);
        type(a, R.id.tv_phone, "13900000002");
        tap(a, R.id.tv_login);
        // An empty code is refused at once, with no waiting.
        assertEquals(app.getString(R.string.code_not_empty), ShadowToast.getTextOfLatestToast());

        tap(a, R.id.tv_verification);
        String sent = sms(server, "86", "13900000002");
        // Picks a code sure to differ from the one sent: "4321" if the sent code is "1234",
        // otherwise "1234".
        type(a, R.id.edt_code, sent.equals("1234") ? "4321" : "1234");
        tap(a, R.id.tv_login);
        assertTrue(toastShows("验证码错误"));
        assertFalse(UserInfoStore.isLoggedIn(app));
    }

    @Test
    public void registerNeedsTheAgreementThenLogsTheNewMemberIn() {
        LoginActivity login = openLogin();
        tap(login, R.id.tv_register);
        RegisterActivity a = next(RegisterActivity.class);
        type(a, R.id.edt_phone, "13900000003");
        type(a, R.id.edt_nickname, "小明");
        type(a, R.id.edt_paseword, "mypass3");
        tap(a, R.id.tv_verification);
        type(a, R.id.edt_code, sms(server, "86", "13900000003"));
        tap(a, R.id.tv_register);
        assertEquals("阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        // Without the agreement box checked, the registration request never reaches the server.
        assertFalse(server.calls().contains("member_regMember4MobilePhone.do"));

        ((CheckBox) a.findViewById(R.id.check)).setChecked(true);
        tap(a, R.id.tv_register);
        assertTrue(LoginScreens.waitLoggedIn());
        // The session the app stored finds the new member in the server's store, which must hold
        // the phone and password as they were typed.
        Member member = server.store.memberOf(UserInfoStore.getSessionCode(app));
        assertEquals("13900000003", member.phone);
        assertEquals("mypass3", member.password);
        assertEquals("小明", UserInfoStore.getNickname(app));
        assertTrue(a.isFinishing());
    }

    @Test
    public void registerRefusesShortPasswordAndWrongCode() {
        LoginActivity login = openLogin();
        tap(login, R.id.tv_register);
        RegisterActivity a = next(RegisterActivity.class);
        ((CheckBox) a.findViewById(R.id.check)).setChecked(true);
        type(a, R.id.edt_phone, "13900000004");
        type(a, R.id.edt_nickname, "小红");
        type(a, R.id.edt_paseword, "12345");
        type(a, R.id.edt_code, "1234");
        // Five characters are refused on the device before any request is sent.
        tap(a, R.id.tv_register);
        assertEquals(app.getString(R.string.password_lenth), ShadowToast.getTextOfLatestToast());

        type(a, R.id.edt_paseword, "123456");
        // "123456" passes the length check, and the server refuses "1234" because no code was
        // requested for this phone; no member is created.
        tap(a, R.id.tv_register);
        assertTrue(toastShows("验证码错误"));
        assertTrue(server.store.members.isEmpty());
    }

    @Test
    public void forgottenPasswordIsReplacedWithTheCode() {
        Member member = addMember(server, "13900000005", "oldpass");
        LoginActivity login = openLogin();
        tap(login, R.id.tv_forget_password);
        ForgetPasswordActivity a = next(ForgetPasswordActivity.class);
        type(a, R.id.edt_phone, "13900000005");
        tap(a, R.id.tv_verification);
        type(a, R.id.edt_code, sms(server, "86", "13900000005"));
        type(a, R.id.edt_paseword, "newpass5");
        type(a, R.id.edt_affirm_paseword, "newpass");
        // A confirmation that differs from the new password is refused at once, with no waiting.
        tap(a, R.id.tv_affirm);
        assertEquals(app.getString(R.string.two_pwd_different), ShadowToast.getTextOfLatestToast());

        type(a, R.id.edt_affirm_paseword, "newpass5");
        tap(a, R.id.tv_affirm);
        assertTrue(toastShows(app.getString(R.string.change_success)));
        // member is the server's own object, so this reads the password the server now holds.
        assertEquals("newpass5", member.password);
        assertTrue(a.isFinishing());
    }

    @Test
    public void changePasswordSendsTheCodeToTheStoredPhone() {
        Member member = loggedIn(addMember(server, "13900000006", "oldpass"));
        NavigationUtil.openChangeLogin();
        ChangePassWordActitivy a = next(ChangePassWordActitivy.class);
        // The screen shows the phone from the stored login, and that is the number the code is
        // sent to.
        assertEquals("当前绑定手机号：13900000006", ((TextView) a.findViewById(R.id.tv_bind_phone)).getText().toString());
        tap(a, R.id.tv_verification);
        type(a, R.id.edt_code, sms(server, "86", "13900000006"));
        type(a, R.id.edt_paseword, "changed6");
        type(a, R.id.edt_affirm_paseword, "changed6");
        tap(a, R.id.tv_login);

        assertTrue(toastShows(app.getString(R.string.change_success)));
        assertEquals("changed6", member.password);
        assertTrue(a.isFinishing());
    }

    @Test
    public void bindPhoneGivesTheThirdPartyMemberPhoneAndPassword() {
        Member member;
        // The member is created and made a third-party one, regType 1 with an otherUserId and no
        // phone or password, inside one block holding the store's lock.
        synchronized (server.store) {
            member = server.store.addMember("", "", "微信用户");
            member.regType = 1;
            member.otherUserId = "wx-openid-7";
        }
        loggedIn(member);
        // A second member already owns 13900000008, so binding that number is refused.
        addMember(server, "13900000008", "taken8");
        NavigationUtil.openBindLogin();
        BindPhoneActivity a = next(BindPhoneActivity.class);
        type(a, R.id.edt_phone, "13900000008");
        type(a, R.id.edt_code, "1234");
        type(a, R.id.edt_paseword, "bound77");
        tap(a, R.id.tv_bind);
        assertTrue(toastShows("该手机号已被其他账号绑定"));

        // Only the phone changes; the password typed earlier, "bound77", stays in its field and is
        // sent with the new code.
        type(a, R.id.edt_phone, "13900000007");
        tap(a, R.id.tv_verification);
        type(a, R.id.edt_code, sms(server, "86", "13900000007"));
        tap(a, R.id.tv_bind);
        // The bind succeeds once the app's stored phone becomes the new number; the server's
        // member then carries both the phone and the password, and the logged-in member id stays
        // the same.
        assertTrue(TestSupport.idleUntil(() -> "13900000007".equals(UserInfoStore.getUserPhone(app)), 5000));
        assertEquals("13900000007", member.phone);
        assertEquals("bound77", member.password);
        assertEquals(member.memberId, UserInfoStore.getMemberId(app));
        assertTrue(a.isFinishing());
    }
}
