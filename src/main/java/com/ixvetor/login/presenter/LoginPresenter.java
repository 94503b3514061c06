/*
 * Checks login and account form input, showing a toast for the first failed check, and only then
 * hands the fields to LoginBaseModel for the network request. It also runs a 60-second SMS resend
 * countdown whose start time is persisted through PublicSettings, so restoreCountDown can resume
 * it after the screen is recreated. Third-party sign-in goes through a ThirdFactory login object
 * that maps a numeric type to a platform name, and its result is forwarded to the model.
 * Successful login results arrive in onResult, which stores the member, posts a login event and
 * tells the view.
 */
package com.ixvetor.login.presenter;

import android.os.CountDownTimer;
import android.text.TextUtils;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.smssdk.SMSSDK;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.events.AppActionEvent;
import com.ixvetor.common.presenters.BasePresenter;
import com.ixvetor.common.storage.PublicSettings;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.common.ui.callback.Callback;
import com.ixvetor.libs.net.NetManager;
import com.ixvetor.libs.util.ToastUtils;
import com.ixvetor.login.R;
import com.ixvetor.login.beans.CountryCode;
import com.ixvetor.login.callback.CountdownCallback;
import com.ixvetor.login.callback.LoginCallback;
import com.ixvetor.login.models.LoginBaseModel;
import com.lib.ThirdFactory;
import com.lib.login.IThirdLogin;
import com.lib.login.ThirdLogin;
import com.lib.login.bean.OnThirdLoginListener;
import com.lib.login.bean.ThirdLoginBean;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * Description：登录presenter<br>
 */

public class LoginPresenter extends BasePresenter<LoginCallback,LoginBaseModel, MemberInfo> implements Callback {

    /**
     * Set only by the two-argument constructor; sendVerificationCode and the timer callbacks call
     * it without a null check, so the countdown needs that constructor.
     */
    private CountdownCallback callback;
    /**
     * Shared by sendVerificationCode, restoreCountDown and cancelCountDown; onFinish and
     * cancelCountDown clear it to null.
     */
    private SmsCountDownTimer countDownTimer;
    /**
     * Created lazily on the first third-party login and then reused.
     */
    private ThirdFactory thirdFactory;

    /**
     * Both constructors register this presenter as the model's result listener, so updatePwd
     * successes reach onComplete here.
     */
    public LoginPresenter(Object rxObject) {
        super(rxObject);
        model.setOnPostResultListener(this);
    }

    public LoginPresenter(Object rxObject, CountdownCallback callback) {
        super(rxObject);
        this.callback=callback;
        model.setOnPostResultListener(this);
    }

    public void loginByThird(int type) {
        if (thirdFactory==null){
            thirdFactory = new ThirdFactory();
        }
        IThirdLogin iThirdLogin = thirdFactory.creatLogin(ThirdLogin.class, NetManager.application);
        // Types 1 to 5 select WeChat, QQ, Sina Weibo, Facebook and Twitter; any other type leaves
        // the platform as an empty string.
        String userPlatform="";
        if (type==1){//微信
            userPlatform=Wechat.NAME;
        }else if(type==2){//qq
            userPlatform=QQ.NAME;
        }else if(type==3){//sina
            userPlatform=SinaWeibo.NAME;
        }else if (type==4){//facebook
            userPlatform=Facebook.NAME;
        }else if(type==5){//twitter
            userPlatform=Twitter.NAME;
        }
        iThirdLogin.setOnThirdLoginListener(new OnThirdLoginListener() {
            @Override
            public void onComplete(ThirdLoginBean thirdLoginBean) {
                // The same numeric type is sent as the registration type, so these values must
                // match what the server expects.
                model.otherLogin(type,thirdLoginBean.getUserName(),thirdLoginBean.getUserId(),thirdLoginBean.getUserIcon(),thirdLoginBean.getUnionid());
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showToast(NetManager.application,throwable.getMessage());
            }

            @Override
            public void onCancel() {

            }
        });
        iThirdLogin.toLogin(userPlatform);
    }

    /**
     * Checks phone first and then password, so an empty phone is reported even if the password is
     * also empty.
     */
    public void loginByPhone(String zone,String phone,String password) {
        if (TextUtils.isEmpty(phone)){
            ToastUtils.showToast(NetManager.application,NetManager.application.getString(R.string.phone_not_empty));
            return;
        }
        if (TextUtils.isEmpty(password)){
            ToastUtils.showToast(NetManager.application,NetManager.application.getString(R.string.password_not_empty));
            return;
        }
        model.login(zone,"",phone,password);
    }

    public void register(String zone,String codeStr,String phoneStr,String pwdStr,String username,boolean flagStr) {
        if (TextUtils.isEmpty(phoneStr)){
            ToastUtils.showToast(NetManager.application,NetManager.application.getString(R.string.phone_not_empty));
            return;
        }
        if (TextUtils.isEmpty(username)){
            ToastUtils.showToast(NetManager.application,NetManager.application.getString(R.string.nick_not_empty));
            return;
        }
        if (TextUtils.isEmpty(pwdStr)){
            ToastUtils.showToast(NetManager.application,NetManager.application.getString(R.string.password_not_empty));
            return;
        }
        // The range is inclusive: a 5-character password is rejected and 6 or 16 characters pass.
        // This check runs only after the password is known to be non-empty.
        if (pwdStr.length()<6||pwdStr.length()>16){
            ToastUtils.showToast(NetManager.application,NetManager.application.getString(R.string.password_lenth));
            return;
        }
        if (TextUtils.isEmpty(codeStr)){
            ToastUtils.showToast(NetManager.application,NetManager.application.getString(R.string.code_not_empty));
            return;
        }
        if (!flagStr){
            ToastUtils.showToast(NetManager.application,NetManager.application.getString(R.string.check_protecol));
            return;
        }
        model.regMember(zone,codeStr,phoneStr,username,pwdStr);
    }

    /**
     * 发送短信验证码
     *
     * @param zone 区域码
     * @param phone 手机号
     */
    public void sendVerificationCode(String zone,String phone) {
        if (TextUtils.isEmpty(phone)){
            ToastUtils.showToast(NetManager.application,NetManager.application.getString(R.string.phone_not_empty));
            return;
        }
        // The start time is saved before the timer starts so that restoreCountDown can rebuild the
        // remaining time; the SMS request is sent last, after the view has already entered its
        // countdown state.
        countDownTimer = new SmsCountDownTimer(60000, 1000);
        callback.onCountdownStarted();
        PublicSettings.setCodeLastTime(NetManager.application, System.currentTimeMillis());
        countDownTimer.start();
        SMSSDK.getVerificationCode(zone,phone);
    }

    public class SmsCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *   {@link #start()} until the countdown is done and {@link #onFinish()}
         *   is called.
         * @param countDownInterval The interval along the way to receive
         *   {@link #onTick(long)} callbacks.
         */
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Storing 0 makes the gap in restoreCountDown the whole current epoch time, far above
            // 60000, so a finished countdown is never resumed.
            PublicSettings.setCodeLastTime(NetManager.application, 0);
            countDownTimer = null;
            callback.onCountdownEnded();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Receives the milliseconds left, roughly once per second.
            callback.onCountdownTick(millisUntilFinished);
        }
    }

    public void loginByCode(String zone,String code,String phone) {
        if (TextUtils.isEmpty(phone)){
            ToastUtils.showToast(NetManager.application,NetManager.application.getString(R.string.phone_not_empty));
            return;
        }
        if (TextUtils.isEmpty(code)){
            ToastUtils.showToast(NetManager.application,NetManager.application.getString(R.string.code_not_empty));
            return;
        }
        // An empty password marks this as a code login rather than a password login.
        model.login(zone,code,phone,"");
    }

    public void resetPwdByCode(String zone,String code,String pwd1,String pwd2,String phone) {
        if (!validatePwdForm(code,pwd1,pwd2,phone)){
            return;
        }
        model.updatePwd(zone,code,pwd1,phone);
    }

    public void resetPwd(String zone,String code,String pwd1,String pwd2,String phone) {
        if (!validatePwdForm(code,pwd1,pwd2,phone)){
            return;
        }
        model.updatePwd(zone,code,pwd1,phone);
    }

    public boolean validatePwdForm(String code,String pwd1,String pwd2,String phone) {
        // Checks run in the order phone, password present, password length 6 to 16, code, then
        // matching confirmation, and the first failure ends the method with false.
        if (TextUtils.isEmpty(phone)){
            ToastUtils.showToast(NetManager.application,NetManager.application.getString(R.string.phone_not_empty));
            return false;
        }
        if (TextUtils.isEmpty(pwd1)){
            ToastUtils.showToast(NetManager.application,NetManager.application.getString(R.string.password_not_empty));
            return false;
        }
        if (pwd1.length()<6||pwd1.length()>16){
            ToastUtils.showToast(NetManager.application,NetManager.application.getString(R.string.password_lenth));
            return false;
        }
        if (TextUtils.isEmpty(code)){
            ToastUtils.showToast(NetManager.application,NetManager.application.getString(R.string.code_not_empty));
            return false;
        }
        if (!TextUtils.equals(pwd1,pwd2)){
            ToastUtils.showToast(NetManager.application,NetManager.application.getString(R.string.two_pwd_different));
            return false;
        }
        return true;
    }

    public boolean restoreCountDown() {
        long startTime = PublicSettings.getCodeLastTime(NetManager.application);
        // Example: a code sent 20000 ms ago gives a gap of 20000, so a new timer runs for the
        // remaining 40000 ms; 60000 or more returns false. It does not call onCountdownStarted, so
        // the caller must update the view from the return value.
        long gapMillis = System.currentTimeMillis() - startTime;
        if (gapMillis >= 60000) {
            return false;
        }
        countDownTimer = new SmsCountDownTimer(60000 - gapMillis, 1000);
        countDownTimer.start();
        return true;
    }

    public void changeCountryCode(CountryCode countryCode) {
        model.setCountryCode(countryCode);
        // The model is updated first, so getCountryCode already returns the new value when the
        // view is notified.
        view.onCountrySelected(countryCode);
    }

    public CountryCode getCountryCode() {
        return model.getCountryCode();
    }

    public void cancelCountDown() {
        // Cancelling stops further ticks and onFinish, and clearing the field lets a later call
        // find no running timer.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    @Override
    public void onComplete() {
        view.onLoginFailed();
    }

    @Override
    public void onResult(MemberInfo memberInfo) {
        // A null result is ignored. Otherwise the member is saved before the login event is posted
        // and the view is told, so receivers of that event can read the stored member.
        if (memberInfo!=null){
            UserInfoStore.saveMemberInfo(NetManager.application,memberInfo);
            setAlias();
            EventBus.getDefault().post(new AppActionEvent(AppActionEvent.EventType.LoginAction,true));
            view.onLoginSuccess(memberInfo);
        }
    }

    public void bindPhone(int regType,String zone,String code,String password, String phone,String otherUserId){
        if (TextUtils.isEmpty(phone)){
            ToastUtils.showToast(NetManager.application,NetManager.application.getString(R.string.phone_not_empty));
            return;
        }
        if (TextUtils.isEmpty(password)){
            ToastUtils.showToast(NetManager.application,NetManager.application.getString(R.string.password_not_empty));
            return;
        }if (TextUtils.isEmpty(code)){
            ToastUtils.showToast(NetManager.application,NetManager.application.getString(R.string.code_not_empty));
            return;
        }
        // The presenter takes code, password, phone but the model takes code, phone, password, so
        // the arguments are reordered here.
        model.bindPhone(regType,zone,code,phone, password,otherUserId);
    }
}
