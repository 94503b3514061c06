/*
 * Screen for switching the API server. On open it shows the stored server address, then an action
 * sheet of fixed base addresses. Choosing one appends the API path, saves the result to app
 * settings and the shared URL config, clears the saved user, and restarts the app from
 * StartActivity in a fresh task.
 */
package com.ixvetor.editor.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.ixvetor.common.config.UrlConfig;
import com.ixvetor.common.storage.AppSettings;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.common.widgets.ActionSheetDialog;
import com.ixvetor.editor.R;
import com.ixvetor.libs.util.ToastUtils;

public class IpConnectAty extends Activity {

	/**
	 * Entries carry no trailing slash, because the click handler appends "/appapi/"; the sheet's
	 * position indexes this array directly.
	 */
	final String[] serverUrls = new String[]{
			"http://www.server.example",
			"http://192.168.0.188:9999",
			"http://192.168.0.180:9999",
			"http://192.168.0.193:9999",
			"http://192.168.0.154:9999",
			"http://192.168.0.111:9999",
			"http://192.168.0.121:9999"
	};

	final String[] buttonLabels = new String[]{
			"取消",
	};


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_ipconnect);
		ButterKnife.bind(this);
		// Shows the currently stored server address before the user picks a new one.
		ToastUtils.showToast(this, AppSettings.getServerIp());
		ActionSheetDialog dialog = ActionSheetDialog.create(serverUrls, buttonLabels, 15, R.color.base_color3, R.color
				.service_black);
		dialog.setOnItemClickListener(new ActionSheetDialog.ItemClickListener() {
			@Override
			public void onClick(int position) {
				String serverUrl = serverUrls[position] + "/appapi/";
				// Saved in two places: AppSettings keeps it across launches and is read by
				// StartActivity to set the network base URL, while UrlConfig.apiBaseUrl changes
				// the in-memory default at once.
				AppSettings.setServerIp(serverUrl);
				UrlConfig.apiBaseUrl = serverUrl;
				ToastUtils.showToast(IpConnectAty.this, serverUrl);
				UserInfoStore.clearUserInfo(IpConnectAty.this);
				Intent splashIntent = new Intent(IpConnectAty.this, StartActivity.class);
				// NEW_TASK together with CLEAR_TASK clears every activity in the task, this one
				// included, before StartActivity runs, so the app restarts against the chosen
				// server.
				splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(splashIntent);
			}
		});
		dialog.show(this);
	}
}
