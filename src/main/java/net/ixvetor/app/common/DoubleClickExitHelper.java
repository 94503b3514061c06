/*
 * Turns the back key into a two-press exit. The first press shows a hint toast and starts a 2000
 * ms window, with a main-thread Runnable that hides the toast when the window ends. A second press
 * inside the window finishes the activity.
 */
package net.ixvetor.app.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import editor.cooby.com.applib_ixvetor.R;

/**
 * 双击退出辅助类
 */
public class DoubleClickExitHelper {

	private final Activity mActivity;
	private Handler mHandler;
	private Toast mBackToast;
	private long currentTime;
	public DoubleClickExitHelper(Activity activity) {
		mActivity = activity;
		mHandler = new Handler(Looper.getMainLooper());

	}

	public DoubleClickExitHelper(Activity activity, String hint) {
		mActivity = activity;

		mHandler = new Handler(Looper.getMainLooper());

		mBackToast = Toast.makeText(mActivity, hint, Toast.LENGTH_SHORT);
	}

	/**
	 * 进行双击Back键退出的逻辑处理
	 */
	public void onBackPressed() {
		if (mBackToast == null) {
			mBackToast = Toast.makeText(mActivity, R.string.back_exit_tips, Toast.LENGTH_SHORT);
		}
			
		// currentTime starts at 0, so the first press always takes the else branch. Example: a
		// press at 10000 ms followed by one at 11500 ms gives a gap of 1500, and the activity
		// finishes; a second press at 12100 ms gives 2100, so the toast shows again and the window
		// restarts.
		if ((System.currentTimeMillis() - currentTime) < 2000) {

			mBackToast.cancel();
			mHandler.removeCallbacks(onBackTimeRunnable);
			mActivity.finish();

		} else {
			mBackToast.show();
			currentTime = System.currentTimeMillis();
			mHandler.postDelayed(onBackTimeRunnable, 2000);
		}
	}

	private Runnable onBackTimeRunnable = new Runnable() {

		public void run() {
			if (mBackToast != null) {
				mBackToast.cancel();
			}
		}
	};

}
