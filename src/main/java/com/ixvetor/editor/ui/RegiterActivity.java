/*
 * Registers a new account with a phone number, a password and an SMS code. The code input view
 * calls getPhoneNum and requestGetVerifyCode, which asks SMSSDK to send a code for the country
 * code currently selected. A picked country arrives over EventBus as a CountryCode in
 * onEventMainThread. The register button works only while the agreement toggle is selected.
 * regiter then requires READ_PHONE_STATE, validates the fields and calls the server. On success it
 * stores the user, opens the main screen and closes this, the start and the login activities. The
 * EventBus registration made in onCreate is undone in onDestroy.
 */
package com.ixvetor.editor.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.SMSSDK;

import com.ixvetor.editor.AppContext;
import com.ixvetor.editor.R;
import com.ixvetor.editor.bean.CountryCode;
import com.ixvetor.editor.common.UIHelper;
import com.ixvetor.editor.network.NetManager;
import com.ixvetor.editor.network.OnOkHttpResponseHandler;
import com.ixvetor.editor.utils.T;
import com.ixvetor.editor.widget.VerifyCodeInputView;

import de.greenrobot.event.EventBus;

import net.ixvetor.app.ApiHttpClient;
import net.ixvetor.app.AppManager;
import net.ixvetor.app.base.BaseFragmentActivity;
import net.ixvetor.app.common.BaseStringUtils;

public class RegiterActivity extends BaseFragmentActivity implements
		View.OnClickListener, VerifyCodeInputView.OnGetVerifyCode{
	private Button btn_regiter;
	private TextView edit_code, edit_country;
	private View tv_agreement;
	private TextView tv_agreement_info;
	private EditText edit_account,edit_passwd,edit_affirm_passwd;
	private VerifyCodeInputView edit_verifycode;
	/**
	 * Starts as code "86" with the default country string and is replaced by each CountryCode
	 * event; both the SMS request and the registration read its code.
	 */
	private CountryCode mCode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_regiter);
		((TextView) findViewById(R.id.head_title)).setText(R.string.str_regiter);
		findViewById(R.id.action_bar_back).setOnClickListener(this);
		mCode = new CountryCode(getString(R.string.country), "86");
		iniView();
	}
	private void iniView() {
		edit_account = (EditText) findViewById(R.id.edit_account);
		edit_verifycode = (VerifyCodeInputView) findViewById(R.id.edit_verifycode);
		
		edit_passwd = (EditText) findViewById(R.id.edit_passwd);
		
		edit_affirm_passwd = (EditText) findViewById(R.id.edit_affirm_passwd);

		edit_code = (TextView) findViewById(R.id.edit_code);
		edit_country = (TextView) findViewById(R.id.edit_country);
		tv_agreement = findViewById(R.id.tv_agreement);
		tv_agreement_info = (TextView) findViewById(R.id.tv_agreement_info);
		tv_agreement_info.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_agreement_info.getPaint().setAntiAlias(true);
		// The agreement starts accepted; its selected state is the flag that onClick checks before
		// registering.
		tv_agreement.setSelected(true);
		btn_regiter = (Button) findViewById(R.id.btn_regiter);
		findViewById(R.id.ll_country_code).setOnClickListener(this);
		btn_regiter.setOnClickListener(this);
		tv_agreement.setOnClickListener(this);
		tv_agreement_info.setOnClickListener(this);
		edit_verifycode.setOnGetVerifyCode(this);
	}

	@Override
	public String getPhoneNum() {
		// Returns the raw field text, untrimmed; the SMS request and the registration both use it.
		return edit_account.getText().toString();
	}

	@Override
	public void requestGetVerifyCode(String phoneNum) {
		// 通过SMSSdk发送短信
		SMSSDK.getVerificationCode(mCode.getCountryCode(), phoneNum);
	}
	/**
	 * OK runs the given listener; Cancel only closes the dialog.
	 */
	private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
		new AlertDialog.Builder(this)
				.setMessage(message)
				.setPositiveButton("确定", okListener)
				.setNegativeButton("取消", null)
				.create()
				.show();
	}
	/**
	 * 注册
	 */
	private void regiter() {
		// If the permission is missing, this pass only asks for it and does not register;
		// registering takes another tap after it is granted.
		int hasPermission = ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_PHONE_STATE);
		if (hasPermission != PackageManager.PERMISSION_GRANTED) {
			// The system reports that a rationale should be shown, so an explanation dialog comes
			// first and the permission is requested only if the user presses OK.
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
				showMessageOKCancel("您需要获取手机状态权限才能正常使用，开启?", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ActivityCompat.requestPermissions(RegiterActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE},
								0);
					}
				});
			} else {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
			}
		} else {
			String account = getPhoneNum();
			String password = edit_passwd.getText().toString();
			String affirm_password = edit_affirm_passwd.getText().toString();

			String verifycode = edit_verifycode.getText().toString();
			// Checks run in order: account, password rule, password confirmation, verification code.
			// The first failure shows a toast and stops.
			if(TextUtils.isEmpty(account)){
				UIHelper.ToastMessage(this, getString(R.string.account_cannt_empty));
				return;
			}
			if(!BaseStringUtils.checkPass(password)){
				UIHelper.ToastMessage(this, getString(R.string.input_password));
				return;
			}
			// Checked after the password rule, so for example "abc123" against "abc124" stops here
			// with the mismatch toast.
			if(!password.equals(affirm_password)){
				UIHelper.ToastMessage(this, "两次输入的密码不一致");
				return;
			}
			
			if(TextUtils.isEmpty(verifycode)){
				UIHelper.ToastMessage(this, getString(R.string.verify_cannt_empty));
				return;
			}
			// Reads the fields again instead of the validated locals; they hold the same values
			// because nothing runs in between.
			NetManager.regMember4MobilePhone(this, mCode.getCountryCode(), getPhoneNum(), edit_passwd.getText()
					.toString(), edit_verifycode.getText().toString(), new OnOkHttpResponseHandler(this, true) {

				@Override
				public void onSuccess(String result) {
					// The raw response string is stored as the logged-in user before the main
					// screen opens.
					AppContext.getInstance().setUser(result);
					//跳转到主界面
					UIHelper.showMain(RegiterActivity.this);
					T.show(RegiterActivity.this, getString(R.string.register_success), Toast.LENGTH_SHORT);
					finish();
					// AppManager is also asked to finish StartActivity and LoginActivity after
					// this screen finishes.
					AppManager.getAppManager().finishActivity(StartActivity.class);
					AppManager.getAppManager().finishActivity(LoginActivity.class);
				}

				@Override
				public void onFailure(String errorMessage) {
					T.show(RegiterActivity.this, errorMessage, Toast.LENGTH_SHORT);
				}
			});
		}
	}

	
	/**
	 * EventBus calls this on the main thread for each posted CountryCode. Example: code "1" is
	 * shown as "+1" and is used for later SMS and registration requests.
	 */
	public void onEventMainThread(CountryCode item) {
		mCode = item;
		edit_code.setText("+"+mCode.getCountryCode());
		edit_country.setText(mCode.getCountryName());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_country_code:
			UIHelper.showCountryCodeUI(RegiterActivity.this);
			break;
		case R.id.btn_regiter:
			// 注册
			if(tv_agreement.isSelected()){
				regiter();
			}else{
				UIHelper.ToastMessage(RegiterActivity.this, getString(R.string.plz_agress_protocol));
			}
			break;
		case R.id.action_bar_back:
			finish();
			break;
		case R.id.tv_agreement:
			// Each tap flips the acceptance flag that the register button checks.
			tv_agreement.setSelected(!tv_agreement.isSelected());
			break;
		case R.id.tv_agreement_info:
			// The agreement page address is built from the relative path "mw/agreement.do".
			UIHelper.showCommonWebActivity(RegiterActivity.this, getString(R.string.user_protecol), ApiHttpClient.getAbsoluteApiUrl("mw/agreement.do"));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The code input view gets its own onDestroy, and the activity unregisters so no further
		// CountryCode events reach a destroyed screen.
		edit_verifycode.onDestroy();
		EventBus.getDefault().unregister(this);

	}
}
