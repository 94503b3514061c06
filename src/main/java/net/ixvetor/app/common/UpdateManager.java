/*
 * Checks a server for a newer build and downloads it through the system DownloadManager.
 * getUpdateManager hands out one lazily created shared instance, so context, dialogs and version
 * fields carry over between calls. The three-argument checkAppUpdate reads the installed version
 * and posts the request on a worker thread. It parses the reply with Update.parse and passes it
 * back through a Handler to show a download prompt or a result dialog; the two-argument form only
 * records a hasNewVersion preference. Accepting the prompt stores the target path and download id
 * in shared preferences, which installApk later reads to launch the installer.
 */
package net.ixvetor.app.common;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import editor.cooby.com.applib_ixvetor.R;

import java.io.File;

import net.ixvetor.app.ApiHttpClient;
import net.ixvetor.app.BaseAppContext;
import net.ixvetor.app.bean.Update;
import net.ixvetor.app.utils.AndroidUtils;
import net.ixvetor.app.utils.SPUtils;

import okhttp3.Response;

/**
 * 应用程序更新工具包
 */

@SuppressLint({ "InlinedApi", "NewApi" })
public class UpdateManager {
	private static final int DIALOG_TYPE_LATEST = 0;
	private static final int DIALOG_TYPE_FAIL = 1;

	public static final String DOWNLOAD_FOLDER_NAME = "IxvetorWebedit";

	public static final String DOWNAPKPATH = "DOWNAPKPATH";
	private static String apkFilePath = "";

	public static final String DOWNAPKID = "downloadId";

	private boolean isNewVersion = false;
	private ProgressDialog mProDialog;
	private Dialog noticeDialog;
	private Dialog latestOrFailDialog;
	private Context mContext;
	private Update mUpdate;

	private static UpdateManager updateManager;

	private String updateMsg = "";
	private String apkUrl = "";
	private String savePath = "";
	private String curVersionName = "";
	private int curVersionCode;

	public static UpdateManager getUpdateManager() {
		if (updateManager == null) {
			updateManager = new UpdateManager();
		}
		return updateManager;
	}

	/**
	 * 检查更新，有新版本时提示下载
	 * 
	 * @param context
	 * @param urlString
	 * @param isShowMsg 是否显示提示消息
	 */
	public void checkAppUpdate(Context context, final String urlString,
                               final boolean isShowMsg) {
		this.mContext = context;
		// Fills curVersionCode and curVersionName from the package manager before the reply
		// arrives, so the handler compares against the installed build.
		getCurrentVersion();
		// 是否弹出检测更新提示框
		if (isShowMsg) {
			// Shows a cancelable, indeterminate progress dialog; while one from an earlier check
			// is still visible, the call returns at once without sending a second request.
			if (mProDialog == null || !mProDialog.isShowing()) {
				mProDialog = ProgressDialog.show(mContext, null, context.getString(R.string.applib_cheking), true, true);
			} else if (mProDialog.isShowing()
					|| (latestOrFailDialog != null && latestOrFailDialog
					.isShowing())) {
				return;
			}
		}
		// The no-argument Handler binds to the calling thread's Looper, so this method must be
		// called on a thread that has one, and the result code runs there rather than on the
		// worker.
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				// 进度条对话框不显示 - 检测结果也不显示
				if (isShowMsg && mProDialog != null && !mProDialog.isShowing()) {
					return;
				}
				// 关闭并释放释放进度条对话框
				if (isShowMsg && mProDialog != null) {
					mProDialog.dismiss();
					mProDialog = null;
				}
				// 显示检测结果
				if (msg.what == 1) {
					mUpdate = (Update) msg.obj;
					if (mUpdate != null) {
						// Example: installed versionCode 12 against server verCode 13 brings up
						// the prompt; 13 against 13 shows the up-to-date dialog, and only when
						// isShowMsg is set.
						if (curVersionCode < mUpdate.verCode) {
							apkUrl = mUpdate.path;
							updateMsg = context.getString(R.string.applib_find_lastest_version);
							isNewVersion = true;
							//弹出是否下载的提示框
							if ((boolean)SPUtils.get(context, "isShowUpdateDialog",true)) {
								showNoticeDialog();
							}
						} else if (isShowMsg) {
							showLatestOrFailDialog(DIALOG_TYPE_LATEST);
						}
					}
				} else if (isShowMsg) {
					showLatestOrFailDialog(DIALOG_TYPE_FAIL);
				}
			}
		};
		// Runs the blocking HTTP call off the calling thread; the response is closed after its
		// body is read, and the message is sent whether or not the try block completed.
		new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				try {
					Response response = ApiHttpClient.okHttpPost(
							(BaseAppContext) mContext.getApplicationContext(),
							urlString);
					if (response != null && response.isSuccessful()) {
						Update update = Update.parse(response.body().string());
						msg.what = 1;
						msg.obj = update;
					}
					if (response != null) {
						response.close();
					}
				} catch (Exception e) {
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 静默检查更新，有新版本时记录标记
	 * 
	 * @param context
	 * @param urlString
	 */
	public boolean checkAppUpdate(Context context, final String urlString) {
		this.mContext = context;
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					if (mContext != null) {
						Update mUpdate = (Update) msg.obj;
						try {
							PackageInfo packageInfo = mContext
									.getPackageManager().getPackageInfo(
											mContext.getPackageName(), 0);
							// Reads a fresh versionCode here instead of using curVersionCode,
							// which only the three-argument form fills.
							int curVersionCode = packageInfo.versionCode;
							if (mUpdate != null) {
								// Only a newer server version writes the preference, always as
								// true; otherwise the stored value is left as it was.
								if (curVersionCode < mUpdate.verCode) {
									isNewVersion = true;
									SPUtils.put(context,"hasNewVersion",isNewVersion);
								}
							}
						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}
					}
				}
			}
		};
		new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				try {
					Response response = ApiHttpClient.okHttpPost(
							(BaseAppContext) mContext.getApplicationContext(),
							urlString);
					if (response != null && response.isSuccessful()) {
						Update update = Update.parse(response.body().string());
						msg.what = 1;
						msg.obj = update;
					}
					if (response != null) {
						response.close();
					}
				} catch (Exception e) {
				}
				handler.sendMessage(msg);
			}
		}.start();
		// The flag is read before the background request finishes, so it reflects earlier checks
		// on this shared instance; this request's outcome arrives through the hasNewVersion
		// preference.
		return isNewVersion;
	}

	/**
	 * 显示最新或获取失败的Dialog提示框
	 * 
	 * @param dialogType
	 */
	private void showLatestOrFailDialog(int dialogType) {
		// Only one result dialog is kept: any earlier one is dismissed before the new one is
		// built.
		if (latestOrFailDialog != null) {
			latestOrFailDialog.dismiss();
			latestOrFailDialog = null;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(mContext.getString(R.string.applib_system_tips));
		if (dialogType == DIALOG_TYPE_LATEST) {
			builder.setMessage(mContext.getString(R.string.applib_u_are_lastest_version));
		} else if (dialogType == DIALOG_TYPE_FAIL) {
			builder.setMessage(mContext.getString(R.string.applib_cannt_get_new_version));
		}
		builder.setPositiveButton(mContext.getString(R.string.confirm_dialog_ok), null);
		latestOrFailDialog = builder.create();
		latestOrFailDialog.show();
	}

	/**
	 * 获取当前客户端版本信息
	 */
	private void getCurrentVersion() {
		try {
			PackageInfo packageInfo = mContext.getPackageManager()
					.getPackageInfo(mContext.getPackageName(), 0);
			curVersionName = packageInfo.versionName;
			curVersionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
	}

	/**
	 * 显示版本更新通知对话框
	 */
	@SuppressLint("NewApi")
	private void showNoticeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(mContext.getString(R.string.applib_find_lastest_version2));
		builder.setMessage(updateMsg);
		builder.setPositiveButton(mContext.getString(R.string.applib_download_background),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(AndroidUtils.isSixApi())
							checkReadSdPermission();
						// Runs before the new path is stored, because a failed earlier download
						// makes queryDownloadStatus clear the whole preferences file, which would
						// otherwise erase the entries written below.
						queryDownloadStatus();
						// Appending the current time in milliseconds gives each download its own
						// file name.
						final String apkName = "app" + System.currentTimeMillis() + ".apk";
						if(Environment.getExternalStorageState().equals(
								Environment.MEDIA_MOUNTED)){
							// This is the same public folder given to
							// setDestinationInExternalPublicDir, so the stored path points at the
							// file the DownloadManager will write.
							File file = Environment.getExternalStoragePublicDirectory(DOWNLOAD_FOLDER_NAME);
							if (!file.exists()) {
								file.mkdirs();
							}
							savePath = file.getAbsolutePath()+"/";
							apkFilePath = savePath + apkName;
						}
						if (apkFilePath != null && apkFilePath != "") {

							// installApk reads this path back to find the file; commit writes it
							// synchronously.
							BaseAppContext.getSharedPreferences(mContext)
									.edit().putString(DOWNAPKPATH, apkFilePath)
									.commit();
							try {
								// 委托给系统的下载处理，避免手动处理
								Uri uri = Uri.parse(apkUrl);
								DownloadManager.Request request = new DownloadManager.Request(
										uri);
								request.setDestinationInExternalPublicDir(
										DOWNLOAD_FOLDER_NAME, apkName);
								// The %s is filled with the app name, which is placed in front of
								// the localized updating text.
								request.setTitle(String.format("%s"+mContext.getString(R.string.applib_app_updating), mContext.getString(R.string.app_name)));
								request.setDescription(mContext.getString(R.string.applib_app_downloading));
								// setNotificationVisibility exists only from API 11 onward.
								if (Build.VERSION.SDK_INT >= 11) {
									request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
								}
								MimeTypeMap mimeTypeMap = MimeTypeMap
										.getSingleton();
								// The MIME type is looked up from the URL's file extension, so the
								// download record carries the type that extension maps to.
								String fileExtensionFromUrl = MimeTypeMap
										.getFileExtensionFromUrl(apkUrl);
								String mimeType = mimeTypeMap
										.getMimeTypeFromExtension(fileExtensionFromUrl);
								request.setMimeType(mimeType);
								long id = BaseAppContext.getDownloadManager(mContext).enqueue(
										request);
								// Stored so that queryDownloadStatus can find this download on the
								// next attempt.
								BaseAppContext.getSharedPreferences(mContext)
										.edit().putLong(DOWNAPKID, id)
										.commit();
							}catch (Exception e) {
								Toast.makeText(mContext,"请开启存储权限",Toast.LENGTH_SHORT).show();
								e.printStackTrace();
							}
							dialog.dismiss();
						} else {
							Toast.makeText(mContext,
									mContext.getString(R.string.applib_img_cannt_upload),
									Toast.LENGTH_LONG).show();
						}
					}


				});
		builder.setNegativeButton(mContext.getString(R.string.applib_forget_it), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				SPUtils.put(mContext,"isShowUpdateDialog",false);
				dialog.dismiss();
			}
		});
		noticeDialog = builder.create();
		noticeDialog.show();

	}

    private void checkReadSdPermission() {

    }


    /**
	 * 查询升级包的下载状态，下载失败时移除下载任务并清除记录
	 */
	private void queryDownloadStatus() {
		try {
			DownloadManager.Query query = new DownloadManager.Query();
			// The stored id, or 0 when none has been saved, limits the query to that one download.
			query.setFilterById(BaseAppContext.getSharedPreferences(mContext)
					.getLong(DOWNAPKID, 0));
			Cursor c = BaseAppContext.getDownloadManager(mContext).query(query);
			if (c.moveToFirst()) {
				int status = c.getInt(c
						.getColumnIndex(DownloadManager.COLUMN_STATUS));
				switch (status) {
				// Only a failed download is acted on: it is removed from the DownloadManager, and
				// the whole preferences file from getSharedPreferences is cleared, not just the
				// two download keys.
				case DownloadManager.STATUS_FAILED:
					BaseAppContext.getDownloadManager(mContext).remove(
							BaseAppContext.getSharedPreferences(mContext)
									.getLong(DOWNAPKID, 0));
					BaseAppContext.getSharedPreferences(mContext).edit()
							.clear().commit();
					break;
				default:
					break;
				}
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	// Dismisses the dialog only when which is -1, the value of DialogInterface.BUTTON_POSITIVE;
	// other buttons do nothing.
	class RunningDisDialog implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialogInterface, int i) {
			switch (i) {
				case -1:
					dialogInterface.dismiss();
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 安装
	 * 
	 * @param context
	 */
	public static void installApk(Context context) {
		String apkFilePath = BaseAppContext.getSharedPreferences(context)
				.getString(DOWNAPKPATH, "");
		// An empty stored path shows an error toast, while a path whose file no longer exists
		// returns without any message.
		if (!BaseStringUtils.isEmpty(apkFilePath)) {
			File apkfile = new File(apkFilePath);
			if (!apkfile.exists()) {
				return;
			}
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
					"application/vnd.android.package-archive");
			// Required because context may not be an Activity, and starting an activity from such
			// a context needs a new task.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		} else {
			Toast.makeText(context,
					context.getString(R.string.applib_stall_path_erro),
					Toast.LENGTH_LONG).show();
		}
	}
}
