/*
 * Turns each login-related form submission into a network request: every method fills a fresh
 * MemberInfo with the submitted fields, attaches it and any verification code to a request object,
 * and posts it through the HttpManager singleton. Login, registration, phone binding and
 * third-party login answer through the inherited mOnHttpListener, while the two password requests
 * answer only through the Callback set with setOnPostResultListener. The model also holds the
 * currently selected country code, which it never adds to a request itself.
 */
package com.ixvetor.login.models;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.models.BaseModel;
import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.common.ui.callback.Callback;
import com.ixvetor.libs.net.NetManager;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.login.R;
import com.ixvetor.login.beans.CountryCode;
import com.ixvetor.login.net.actionApi.BindPhoneApi;
import com.ixvetor.login.net.actionApi.ForgetPwdApi;
import com.ixvetor.login.net.actionApi.LoginApi;
import com.ixvetor.login.net.actionApi.OtherLoginApi;
import com.ixvetor.login.net.actionApi.RegisterApi;
import com.ixvetor.login.net.actionApi.UpdateApi;

public class LoginBaseModel extends BaseModel {

	/**
	 * The default is read from the application's resources when the model is constructed, so
	 * NetManager.application must already be set by then; the dial code starts as "86".
	 */
	private CountryCode mCountryCode=new CountryCode(NetManager.application.getString(R.string.country),"86");
	/**
	 * Null until setOnPostResultListener is called, and a successful password request dereferences
	 * it, so it must be set before updatePwd or forgetPwd can succeed.
	 */
	private Callback mOnPostResultListener;

	public LoginBaseModel(Object rxObject, HttpListener onHttpListener, OnResultListener onResultListener) {
		super(rxObject, onHttpListener, onResultListener);
	}

	/**
	 * name is stored as the pet name.
	 */
	public void otherLogin(int regType, String name, String otherUserId, String imgUrl, String unionid){
		// The third-party profile is sent as a member record: the display name goes into the pet
		// name field and the avatar URL into the small image field.
		OtherLoginApi otherLoginApi = new OtherLoginApi(mOnHttpListener,rxObject);
		MemberInfo memberInfo = new MemberInfo();
		memberInfo.setRegType(regType);
		memberInfo.setMemberPetName(name);
		memberInfo.setOtherUserId(otherUserId);
		memberInfo.setMemberSmallImg(imgUrl);
		memberInfo.setUnionid(unionid);
		otherLoginApi.setMember(memberInfo);
		HttpManager.getInstance().postAction(otherLoginApi);
	}
	/**
	 * Phone, password and zone go into the member record while the verification code is set on the
	 * request itself, as in login and regMember.
	 */
	public void bindPhone(int regType, String zone,String code,String phone, String password,String otherUserId){
		BindPhoneApi bindPhoneApi = new BindPhoneApi(mOnHttpListener,rxObject);
		MemberInfo memberInfo = new MemberInfo();
		memberInfo.setMemberMobilePhone(phone);
		memberInfo.setMemberPassword(password);
		memberInfo.setZone(zone);
		memberInfo.setRegType(regType);
		memberInfo.setOtherUserId(otherUserId);
		bindPhoneApi.setMember(memberInfo);
		bindPhoneApi.setCode(code);
		HttpManager.getInstance().postAction(bindPhoneApi);
	}

	/**
	 * One method serves both login styles: the presenter passes an empty code for password login
	 * and an empty password for code login.
	 */
	public void login(String zone,String code, String phone, String password){
		LoginApi loginApi = new LoginApi(mOnHttpListener,rxObject);
		loginApi.setCode(code);
		MemberInfo memberInfo = new MemberInfo();
		memberInfo.setMemberMobilePhone(phone);
		memberInfo.setMemberPassword(password);
		memberInfo.setZone(zone);
		loginApi.setMember(memberInfo);
		HttpManager.getInstance().postAction(loginApi);
	}

	public void regMember(String zone,String code, String phone, String nickname, String password){
		RegisterApi loginApi = new RegisterApi(mOnHttpListener,rxObject);
		loginApi.setCode(code);
		MemberInfo memberInfo = new MemberInfo();
		memberInfo.setMemberMobilePhone(phone);
		memberInfo.setMemberPassword(password);
		memberInfo.setMemberPetName(nickname);
		memberInfo.setZone(zone);
		loginApi.setMember(memberInfo);
		HttpManager.getInstance().postAction(loginApi);
	}
	/**
	 * 更新密碼
	 * @param code 驗證碼
	 * @param phone 手機號碼
	 * @param password 密碼
	 */
	public void updatePwd(String zone,String code,String password, String phone){
		// This request uses its own listener instead of mOnHttpListener, so success reaches
		// onComplete of the registered Callback rather than the shared handler.
		UpdateApi loginApi = new UpdateApi(new HttpListener() {
			@Override
			public void onNext(Object o) throws Exception {
				// Throws a NullPointerException on success if no result listener was registered.
				mOnPostResultListener.onComplete();
			}

			@Override
			public void onError(Throwable t) {

			}
		},rxObject);
		loginApi.setCode(code);
		MemberInfo memberInfo = new MemberInfo();
		memberInfo.setMemberMobilePhone(phone);
		memberInfo.setMemberPassword(password);
		memberInfo.setZone(zone);
		loginApi.setMember(memberInfo);
		HttpManager.getInstance().postAction(loginApi);
	}

	public void forgetPwd(String zone,String code,String password, String phone){
		// Like updatePwd, success goes to onComplete through a listener of its own.
		ForgetPwdApi loginApi = new ForgetPwdApi(new HttpListener() {
			@Override
			public void onNext(Object o) throws Exception {
				mOnPostResultListener.onComplete();
			}

			@Override
			public void onError(Throwable t) {

			}
		},rxObject);
		loginApi.setCode(code);
		MemberInfo memberInfo = new MemberInfo();
		memberInfo.setMemberMobilePhone(phone);
		memberInfo.setMemberPassword(password);
		memberInfo.setZone(zone);
		loginApi.setMember(memberInfo);
		HttpManager.getInstance().postAction(loginApi);
	}

	/**
	 * Returns whatever was last passed to setCountryCode, or the default above.
	 */
	public CountryCode getCountryCode() {
		return mCountryCode;
	}

	public void setCountryCode(CountryCode countryCode) {
		mCountryCode = countryCode;
	}

	public void setOnPostResultListener(Callback onPostResultListener) {
		mOnPostResultListener = onPostResultListener;
	}
}
