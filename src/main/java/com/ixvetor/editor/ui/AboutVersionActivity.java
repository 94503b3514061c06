/*
 * Shows the installed version name, a QR image loaded from the server, and an update button. The
 * "isNewVersion" intent extra decides whether the button offers an update, and then the update
 * dialog also opens at once, or is disabled as already latest. Builds whose CY_CHANNEL metadata
 * equals "google", in any case, hide the button and never start an update check. onCreate binds
 * the views before setting listeners and loading data, because initData writes to those views.
 */
package com.ixvetor.editor.ui;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.editor.R;
import com.ixvetor.editor.utils.AndroidUtils;
import com.ixvetor.editor.utils.SPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.ixvetor.app.ApiHttpClient;
import net.ixvetor.app.common.UpdateManager;

/**
 * 版本信息
 */
public class AboutVersionActivity extends Activity implements View.OnClickListener {
	private TextView versionName;
	private ImageView ivTwoDimensionalCode;
	private Button btnCheckUpdate;

	private boolean isNewVersion;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.about_version));
		setContentView(R.layout.activity_about_version);

		// Defaults to false when the extra is absent, which leaves the button disabled with the
		// latest-version text.
		isNewVersion = getIntent().getBooleanExtra("isNewVersion", false);
		initView();
		initEvent();
		initData();
	}

	/**
	 * 初始化布局
	 */
	private void initView() {
		((TextView) findViewById(R.id.head_title)).setText(getString(R.string.about_version));

		findViewById(R.id.action_bar_back).setOnClickListener(this);
		versionName = (TextView) findViewById(R.id.versionName);
		ivTwoDimensionalCode = (ImageView) findViewById(R.id.iv_two_dimensional_code);
		btnCheckUpdate = (Button) findViewById(R.id.btn_check_update);
	}

	/**
	 * 初始化监听事件
	 */
	private void initEvent() {
		btnCheckUpdate.setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName.setText(getString(R.string.current_version) + info.versionName);

			String metaData = AndroidUtils.getMetaData(AboutVersionActivity.this, "CY_CHANNEL");
			// The match ignores case, so a value such as "Google" also hides the button.
			if (metaData.equalsIgnoreCase("google")) {
				btnCheckUpdate.setVisibility(View.GONE);
			}

			if (isNewVersion) {
				btnCheckUpdate.setText(getString(R.string.member_has_new_version));
				btnCheckUpdate.setEnabled(true);
				// 检测版本跟新
				showVersionDialog();
			} else {
				btnCheckUpdate.setText(R.string.member_latest_version);
				btnCheckUpdate.setBackgroundResource(R.color.bg_grey1);
				btnCheckUpdate.setEnabled(false);
			}

			// The image is fetched asynchronously by the shared ImageLoader from HTML_URL plus the
			// fixed relative path.
			imageLoader.displayImage(ApiHttpClient.HTML_URL + "APP/qr.png", ivTwoDimensionalCode);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_check_update:// 检查更新
			showVersionDialog();
			break;
		case R.id.action_bar_back:
			finish();
			break;
		}
	}

	/**
	 * 显示版本更新窗体
	 */
	private void showVersionDialog() {
		// The channel is checked again here so the automatic call from initData also skips the
		// update request on the "google" channel.
		String metaData = AndroidUtils.getMetaData(AboutVersionActivity.this, "CY_CHANNEL");
		if (!metaData.equalsIgnoreCase("google")) {
			// 手动检测更新
			SPUtils.put(getApplicationContext(), "isShowUpdateDialog", true);
			UpdateManager.getUpdateManager().checkAppUpdate(this, "mobile/versions_getVersion4Android.do", true);
		}
	}
}
