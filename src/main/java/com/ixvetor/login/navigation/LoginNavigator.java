/*
 * Static helpers that open each login-related screen. Each sets FLAG_ACTIVITY_SINGLE_TOP, so a
 * screen already at the top of the task is reused and gets the intent through onNewIntent. Only
 * the country code page is started for a result; the others are fire-and-forget from any Context.
 */
package com.ixvetor.login.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvetor.login.ui.CountryCodeActivity;
import com.ixvetor.login.ui.ForgetPasswordActivity;
import com.ixvetor.login.ui.LoginActivity;
import com.ixvetor.login.ui.LoginWithPhoneActitivy;
import com.ixvetor.login.ui.RegisterActivity;

/***
 * 页面跳转入口类（与登录相关）
 */
public class LoginNavigator {

	/**
	 * 打开国家码选择页面
	 * 
	 * @param activity
	 */
	public static void openCountryCodePage(Activity activity) {
		Intent intent = new Intent(activity, CountryCodeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0; the chosen country comes back through the calling activity's
		// onActivityResult.
		activity.startActivityForResult(intent, 0);
	}

	/**
	 * 手机号码登录
	 *
	 * @param context
	 */
	public static void openLoginWithPhone(Context context) {
		Intent intent = new Intent(context, LoginWithPhoneActitivy.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}

	/**
	 * 账号密码登录页面
	 * 
	 * @param context
	 */
	public static void openLogin(Context context, Bundle bundle) {
		Intent intent = new Intent(context, LoginActivity.class);
		// The bundle is passed straight through, unlike openRegister, which stands in an empty
		// Bundle for null.
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}

	/**
	 * 打开忘记密码界面
	 * 
	 * @param context
	 */
	public static void openForgetPassword(Context context) {
		Intent intent = new Intent(context, ForgetPasswordActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}

	/**
	 * 注册
	 * 
	 * @param context
	 * @param bundle
	 */
	public static void openRegister(Context context, Bundle bundle) {
		Intent intent = new Intent(context, RegisterActivity.class);
		// Accepts a null bundle by putting an empty Bundle in its place.
		intent.putExtras(bundle != null ? bundle : new Bundle());
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);

	}
}
