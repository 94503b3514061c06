/*
 * Shows the logged-in user's profile (nickname, email, birthday, sex, share title and description,
 * avatar) and sends any changes to the server only when the activity is destroyed. initData fills
 * the views from AppContext's user, and it runs again whenever a BaseUser event reaches
 * onEventMainThread; updateMember's success handler posts exactly such an event. The sex choice is
 * held in userSex as "1" or "0", apart from its visible label. Two flags steer the save in
 * onDestroy: isSaveUser is cleared by logout, and isUpdataAvator forces an upload after a new
 * image is chosen.
 */
package com.ixvetor.editor.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvetor.editor.AppContext;
import com.ixvetor.editor.R;
import com.ixvetor.editor.bean.SyncImg;
import com.ixvetor.editor.common.UIHelper;
import com.ixvetor.editor.common.ViewUtils;
import com.ixvetor.editor.db.WebDbManager;
import com.ixvetor.editor.network.NetManager;
import com.ixvetor.editor.network.OnOkHttpResponseHandler;
import com.ixvetor.editor.utils.MLog;
import com.hyphenate.chat.ChatClient;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ixvetor.app.AppManager;
import net.ixvetor.app.base.BaseImageChooseActivity;
import net.ixvetor.app.bean.BaseUser;
import net.ixvetor.app.common.OnDateListener;
import net.ixvetor.app.utils.SPUtils;

public class UserInfoActivity extends BaseImageChooseActivity implements SyncImg, View.OnClickListener {

	private EditText et_user_nick, et_user_email, et_shareDescribel, et_shareTitle;
	private TextView tv_user_sex, tv_user_account, tv_user_birthday;
	/**
	 * userSex holds the sex code sent to the server, "1" for male and "0" for female, while
	 * tv_user_sex only shows the label.
	 */
	private String userSex,email;
	private ImageView iv_user_avator;
	private BaseUser mUser;
	private View ll_binding_account;
	/**
	 * isSaveUser is cleared on logout so the save in onDestroy is skipped; isUpdataAvator is set
	 * by getImgByChoose so an upload happens even when no text changed.
	 */
	private boolean isSaveUser = true,isUpdataAvator = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		((TextView) findViewById(R.id.head_title)).setText(R.string.personal_info);
		((ImageView) findViewById(R.id.action_bar_back)).setOnClickListener(this);
		initView();
	}

	private void initView() {
		iv_user_avator = (ImageView) findViewById(R.id.iv_user_avator);
		tv_user_sex = (TextView) findViewById(R.id.tv_user_sex);
		tv_user_account = (TextView) findViewById(R.id.tv_user_account);
		ll_binding_account = findViewById(R.id.ll_binding_account);
		et_user_nick = (EditText) findViewById(R.id.et_user_nick);
		tv_user_birthday = (TextView) findViewById(R.id.tv_user_birthday);
		et_user_email = (EditText) findViewById(R.id.et_user_email);
		et_shareTitle = (EditText) findViewById(R.id.et_shareTitle);
		et_shareDescribel = (EditText) findViewById(R.id.et_shareDescribel);

		findViewById(R.id.rl_user_avator).setOnClickListener(editerClickListener);
		findViewById(R.id.rl_user_sex).setOnClickListener(this);
		findViewById(R.id.rl_user_birthday).setOnClickListener(this);
		findViewById(R.id.quit_login).setOnClickListener(this);
		
		initData();
	}

	private void initData() {
		mUser = AppContext.getInstance().getUser();
		// The binding row is shown only when no mobile number is stored; otherwise it is hidden
		// and the number is shown.
		if (TextUtils.isEmpty(mUser.memberMobilePhone)) {
			ll_binding_account.setVisibility(View.VISIBLE);
		} else {
			ll_binding_account.setVisibility(View.GONE);
			tv_user_account.setText(mUser.memberMobilePhone);
		}
		
		et_user_email.setText(mUser.memberEmail);
		tv_user_birthday.setText(mUser.memberBirthday);
		et_shareTitle.setText(mUser.shareTitle);
		et_shareDescribel.setText(mUser.shareDescribe);
		et_user_nick.setText(mUser.memberPetName);
		userSex = mUser.memberSex;
		if (TextUtils.isEmpty(mUser.memberSex)) {
			tv_user_sex.setText("");
		} else {
			// "1" shows the male label; any other non-empty code shows the female label.
			tv_user_sex.setText(TextUtils.equals(mUser.memberSex, "1") ? getString(R.string.male) : getString(R.string.female));
		}

		imageLoader.displayImage(mUser.memberSmallImg, iv_user_avator, avatorOptions80);
	}
	
	public void onEventMainThread(BaseUser item) {
		initData();
	}

	/**
	 * 邮箱格式判断
	 */
	private boolean isValidEmail(String mail) {
		Pattern p = Pattern
				.compile("^[A-Za-z0-9]([\\w\\._]*[a-zA-Z0-9])?@[A-Za-z0-9-_]+(\\.[A-Za-z0-9-_]+)*\\.([A-Za-z]{2,4})");
		Matcher m = p.matcher(mail);
		return m.matches();
	}

	private void updateMember() {
		if (mUser != null) {
			String nick = et_user_nick.getText().toString();
			email = et_user_email.getText().toString();
			String shareTitle = et_shareTitle.getText().toString();
			String shareDescribel = et_shareDescribel.getText().toString();
			String birthday = tv_user_birthday.getText().toString();
			
			// With no new avatar and every field equal to the stored user, nothing is sent.
			if(!isUpdataAvator) {
				if (TextUtils.equals(nick, mUser.memberPetName)
						&& TextUtils.equals(email, mUser.memberEmail)
						&& TextUtils.equals(birthday, mUser.memberBirthday)
						&& TextUtils.equals(shareTitle, mUser.shareTitle)
						&& TextUtils.equals(shareDescribel, mUser.shareDescribe)
						&& TextUtils.equals(userSex, mUser.memberSex)) {
					return ;
				}
			}
			
			// An empty email is allowed. An invalid email or an empty nickname only shows a toast,
			// and nothing is sent.
			if (!email.isEmpty() && !isValidEmail(email)) {
				Toast.makeText(this, R.string.emails_format_erro, Toast.LENGTH_SHORT).show();
			}else if(TextUtils.isEmpty(nick)){
				Toast.makeText(this, R.string.nickname_not_null, Toast.LENGTH_SHORT).show();
			}else {
				if(isSaveUser){
					NetManager.updateMember(this, nick, userSex, email, birthday, shareTitle, shareDescribel, theThumbnail,
							new OnOkHttpResponseHandler(this, false) {
			
								@Override
								public void onSuccess(String result) {
									// setUser(result) replaces the stored user with the server's
									// reply, so the session code read first is copied onto the new
									// user and the user is stored again, then posted so initData
									// refreshes the views.
									String sessionCode = AppContext.getInstance().getSessionCode();
									AppContext.getInstance().setUser(result);
									AppContext.getInstance().getUser().sessionCode = sessionCode;
									AppContext.getInstance().setUser(AppContext.getInstance().getUser());
									EventBus.getDefault().post(AppContext.getInstance().getUser());
								}
								
								@Override
								public void onFinish() throws Exception {
									super.onFinish();
									// The chosen image thumbnail is cleared once the request
									// finishes, whether it succeeded or failed.
									clearImageThumb();
								}
							});
				}
			}
		}
	}

	public void showDatePickerDialog() {
		UIHelper.showDatePickerDialog(this, new OnDateListener() {
			@Override
			public void onDateSet(String year, String month, String day) {
				// The picked date is accepted only if it is not after today: one day after today
				// gives yy=0, mm=0, dd=-1 and is rejected; today gives dd=0 and is accepted; an
				// earlier year gives yy>0 and is accepted.
				String currentTime = getCurrentTime();
				
				int y = 0,m = 0,d = 0;
				if(!TextUtils.isEmpty(currentTime)){
					// getCurrentTime returns "yyyy-MM-dd", so splitting on '-' yields year, month
					// and day in that order.
					String[] ss = TextUtils.split(currentTime, Pattern.compile("[-]") );
					y = Integer.parseInt(ss[0]);
					m = Integer.parseInt(ss[1]);
					d = Integer.parseInt(ss[2]);
				}
				
				int yy = y - Integer.parseInt(year);
				int mm = m - Integer.parseInt(month);
				int dd = d - Integer.parseInt(day);
				if(!(yy < 0 || (yy == 0 && mm<0)) && (yy!=0 || mm!=0  || dd>=0)) {
					tv_user_birthday.setText(year + "-" + month + "-" + day);
				}else {
					Toast.makeText(getApplicationContext(), R.string.birthday_error , Toast.LENGTH_SHORT).show();
				}
			}
		}, tv_user_birthday.getText().toString());
	}
	
	/**
	 * 返回当前时间
	 */
	private String getCurrentTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		return str;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.quit_login:
			new AlertDialog.Builder(this)
			.setView(ViewUtils.makePopupView(this , getString(R.string.tips), getString(R.string.if_log_out)))
			.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
	
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					// isSaveUser is cleared first so that this activity's onDestroy, reached
					// through finishAllActivity, does not upload. Then the chat service is logged
					// out, the user and the local database are cleared, and the start screen
					// opens.
					isSaveUser = false;
					logout_Kefu();
					AppContext.getInstance().setUser("");
					WebDbManager.getInstance().clear();
					AppManager.getAppManager().finishAllActivity();
					UIHelper.showStart(UserInfoActivity.this);
				}
			}).setNegativeButton(R.string.cancel, null).show();
			break;
		case R.id.rl_user_birthday:
			showDatePickerDialog();
			break;
		case R.id.rl_user_sex:
			String sex = tv_user_sex.getText().toString();
			new AlertDialog.Builder(this)
			.setTitle(getString(R.string.please_choose_sex))
			.setSingleChoiceItems(new String[] { getString(R.string.male), getString(R.string.female) }, TextUtils.equals(sex, getString(R.string.male))?0:1 ,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == 0) {
								userSex = "1";
								tv_user_sex.setText(getString(R.string.male));
							} else if (which == 1) {
								userSex = "0";
								tv_user_sex.setText(getString(R.string.female));
							}
							dialog.dismiss();
						}
					}).setNegativeButton(R.string.cancel, null).show();
			break;
		case R.id.action_bar_back:
			// Leaving is blocked while the email is non-empty and invalid; the nickname is not
			// checked here.
			String email = et_user_email.getText().toString();
			if (!email.isEmpty() && !isValidEmail(email)) {
				Toast.makeText(UserInfoActivity.this, R.string.emails_format_erro, Toast.LENGTH_SHORT).show();
			}else {
				finish();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 客服系统登出
	 */
	private void logout_Kefu() {
		ChatClient.getInstance().logout(true, new com.hyphenate.helpdesk.callback.Callback() {
			@Override
			public void onSuccess() {
				MLog.e("退出环信成功");
				// After a successful chat logout, the "isShowPhoneInfoIn" preference is set to
				// true.
				SPUtils.put(UserInfoActivity.this, "isShowPhoneInfoIn", true);
			}

			@Override
			public void onProgress(int progress, String status) {
			}

			@Override
			public void onError(int code, String message) {
				MLog.e("退出环信error:" + message);
			}
		});
	}


	@Override
	public void getImgByChoose(String theThumbnail) {
		// The avatar changes only in the preview here; the image is uploaded later by
		// updateMember, which this flag forces to send.
		isUpdataAvator = true;
		imageLoader.displayImage("file://" + theThumbnail, iv_user_avator, avatorOptions80);
	}

	@Override
	protected void onDestroy() {
		// The profile save runs here, before the base class tears the activity down.
		updateMember();
		super.onDestroy();
	}
}
