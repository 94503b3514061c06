/*
 * Changes the user's password. It checks the new password against BaseStringUtils.checkPass and
 * against the confirmation field, then sends the old and new passwords to the server and closes on
 * success.
 */
package com.ixvetor.editor.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvetor.editor.R;
import com.ixvetor.editor.common.UIHelper;
import com.ixvetor.editor.network.NetManager;
import com.ixvetor.editor.network.OnOkHttpResponseHandler;

import net.ixvetor.app.base.BaseFragmentActivity;
import net.ixvetor.app.common.BaseStringUtils;

public class ChangePasswordActivity extends BaseFragmentActivity implements View.OnClickListener{
	
	private EditText old_passwd;
	private EditText edit_passwd;
	private EditText edit_affirm_passwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		((TextView)findViewById(R.id.head_title)).setText(R.string.str_changepassword);
		findViewById(R.id.action_bar_back).setOnClickListener(this);
		initView();
	}

	private void initView(){
		old_passwd = (EditText)findViewById(R.id.old_passwd);
		edit_passwd = (EditText)findViewById(R.id.edit_passwd);
		edit_affirm_passwd = (EditText)findViewById(R.id.edit_affirm_passwd);
		findViewById(R.id.btn_save).setOnClickListener(this);
	}

	private void updatePwd(){
		String oldpassword = old_passwd.getText().toString();
		String password = edit_passwd.getText().toString();
		String affirm_passwd = edit_affirm_passwd.getText().toString();
		// The old password gets no local check and is sent as typed, even when empty. The
		// confirmation is compared with the null-tolerant TextUtils.equals.
		if(!BaseStringUtils.checkPass(password)){
			UIHelper.ToastMessage(this, getString(R.string.input_password));
		} else if(!TextUtils.equals(password, affirm_passwd)){
			UIHelper.ToastMessage(this, getString(R.string.two_password_not_equal));
		} else {
			NetManager.updatePwd(this, oldpassword, password, new OnOkHttpResponseHandler(this, true) {
				@Override
				public void onSuccess(String result) {
					finish();
				}

				@Override
				public void onFailure(String errorMessage) {
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:
			updatePwd();
			break;
		case R.id.action_bar_back:
			finish();
			break;
		}
	}
}
