/*
 * Runs a third-party login through ShareSDK and hands the resulting profile to a subclass.
 * authorize shows a loading dialog that cannot be cancelled, drops any stored account for the
 * platform, registers this activity as the listener and starts authorization. The SDK callbacks
 * wrap their results in Messages sent through a Handler built on this activity, so handleMessage
 * shows toasts and calls otherLogin on that handler's thread. Subclasses supply the layout id and
 * implement otherLogin, which receives the user id, a numeric platform code, a 0/1 gender code,
 * the nickname and the icon URL.
 */
package com.ixvetor.editor.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import com.ixvetor.editor.R;

import java.util.HashMap;

import net.ixvetor.app.base.BaseShareFragmentActivity;
import net.ixvetor.app.widget.LoadingDialog;

public abstract class OauthLoginActivity extends BaseShareFragmentActivity implements Handler.Callback, PlatformActionListener {

	private Handler handler = new Handler(this);
	private LoadingDialog load;

	private final static int MSG_AUTH_CANCEL = 2;
	private final static int MSG_AUTH_ERROR = 3;
	private final static int MSG_AUTH_COMPLETE = 4;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getContentViewResId());
		load = new LoadingDialog(this);
		load.setCancelable(false);
		load.setCanceledOnTouchOutside(false);
	}

	public abstract Integer getContentViewResId();

	protected void authorize(String platName) {
		load.setLoadText(getString(R.string.being_authorized));
		load.show();
		Platform plat = ShareSDK.getPlatform(platName);
		// A still-valid account is removed first, so each call runs a fresh authorization instead
		// of reusing the stored one.
		if (plat.isAuthValid()) {
			plat.removeAccount();
		}
		plat.setPlatformActionListener(this);
		plat.SSOSetting(false); // SSO授权，传false默认是SSO授权
		plat.authorize();

	}

	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		PlatformDb platDb = platform.getDb();
		String userId = platDb.getUserId();
		// 第三方帐号的id
		String userGender = platDb.getUserGender(); // 该帐号的性别
		String userIcon = platDb.getUserIcon(); // 该帐号的头像的url路径
		String userName = platDb.getUserName();
		String platformNname = platDb.getPlatformNname();

		// handleMessage reads this array by index: 0 is the id, 1 the platform name, 2 the gender,
		// 3 the nickname and 4 the icon, so the order must stay in step with it.
		Message msg = new Message();
		msg.what = MSG_AUTH_COMPLETE;
		msg.obj = new String[] { userId, // 用户id
				platformNname, // 平台名称
				userGender, // 用户性别
				userName, // 用户昵称
				userIcon // 用户头像
		};
		handler.sendMessage(msg);
		load.dismiss();
	}

	public void onError(Platform platform, int action, Throwable t) {
		// Only action 8 sends a message and so shows a toast; for other actions the trace is
		// printed and the dialog is closed silently.
		if (action == 8) {
			handler.sendEmptyMessage(MSG_AUTH_ERROR);
		}
		t.printStackTrace();
		load.dismiss();
	}

	public void onCancel(Platform platform, int action) {
		if (action == 8) {
			handler.sendEmptyMessage(MSG_AUTH_CANCEL);
		}
		load.dismiss();
	}

	public abstract void otherLogin(String userId, String platform, String gender, String userName, String userIcon);

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_AUTH_CANCEL: {
			// 取消授权
			Toast.makeText(this, getString(R.string.cancel_authorize),
					Toast.LENGTH_SHORT).show();
		}
			break;
		case MSG_AUTH_ERROR: {
			// 授权失败
			Toast.makeText(this, getString(R.string.authorize_fiald),
					Toast.LENGTH_SHORT).show();
		}
			break;
		case MSG_AUTH_COMPLETE: {
			String[] objs = (String[]) msg.obj;
			// 平台: 1 微信, 2 QQ, 3 微博, 4 Facebook, 5 Twitter
			if (TextUtils.equals(objs[1], Wechat.NAME)) {
				objs[1] = "1";
			} else if (TextUtils.equals(objs[1], QQ.NAME)) {
				objs[1] = "2";
			} else if (TextUtils.equals(objs[1], SinaWeibo.NAME)) {
				objs[1] = "3";
			} else if (TextUtils.equals(objs[1], Facebook.NAME)) {
				objs[1] = "4";
			} else if (TextUtils.equals(objs[1], Twitter.NAME)) {
				objs[1] = "5";
			}
			// 性别: 0 女, 1 男
			if (TextUtils.equals(objs[2], "f")) {
				objs[2] = "0";
			} else {
				objs[2] = "1";
			}
			otherLogin(objs[0], objs[1], objs[2], objs[3],objs[4]);
		}
			break;
		}
		// Returning false lets the Handler go on to its own handleMessage after this callback.
		return false;
	}

}
