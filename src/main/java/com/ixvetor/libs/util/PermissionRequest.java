/*
 * Runs runtime permission requests through AndPermission for a target that is an Activity, a
 * support Fragment or a framework Fragment, and reports the outcome to an optional Callback.
 * requestPermission starts the library flow, which calls deniedListener when a rationale can be
 * shown and permissionListener with the result; where AppUtils.needsPermission is false it reports
 * success at once. A failure also shows a toast and, for Activity and support Fragment targets
 * whose permission is always denied, a settings dialog. The callback is read only when a result
 * arrives, so setCallback must run before then.
 */
package com.ixvetor.libs.util;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.lib.cooby.R;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

public class PermissionRequest {
    /**
     * When this is null, results only trigger the toast and dialog.
     */
    private Callback callback;
    PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            if (callback != null) callback.onSucceed(requestCode, grantedPermissions);
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (callback != null) callback.onFailed(requestCode, deniedPermissions);
            Activity activity = null;
            if (target instanceof Fragment) {
                activity = ((Fragment) target).getActivity();
            } else if (target instanceof Activity) {
                activity = (Activity) target;
            } else if (target instanceof android.app.Fragment) {
                activity = ((android.app.Fragment) target).getActivity();
            }

            // showToast ignores its context argument and uses NetManager.application, so the toast
            // appears even when activity stays null.
            ToastUtils.showToast(activity, "获取权限失败");

            // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
            if (target instanceof Activity) {
                // Only Activity and support Fragment targets can reach a settings dialog, opened
                // with request code 0; a framework Fragment target gets the toast alone.
                if (AndPermission.hasAlwaysDeniedPermission((Activity) target, deniedPermissions)) {
                    // 用默认的提示语。
                    AndPermission.defaultSettingDialog((Activity)target, 0).show();
                }
            }
            if (target instanceof Fragment) {
                if (AndPermission.hasAlwaysDeniedPermission((Fragment) target, deniedPermissions)) {
                    // 用默认的提示语。
                    AndPermission.defaultSettingDialog((Fragment) target, 0).show();
                }
            }
        }
    };

    /**
     * Every use checks this with instanceof, and the support Fragment branch is tested before the
     * framework one.
     */
    private Object target;

    public PermissionRequest(Object target) {
        this.target = target;
    }

    public void requestPermission(int requestCode, String... permissions) {
        if (AppUtils.needsPermission()) {
            // For a target of any other type no request starts and the callback is never called.
            if (target instanceof Activity){
                AndPermission.with((Activity)target)
                        .requestCode(requestCode)
                        .permission(permissions)
                        .rationale(deniedListener)
                        .callback(permissionListener)
                        .start();
            } else if (target instanceof Fragment) {
                AndPermission.with((Fragment)target)
                        .requestCode(requestCode)
                        .permission(permissions)
                        .rationale(deniedListener)
                        .callback(permissionListener)
                        .start();
            } else if (target instanceof android.app.Fragment) {
                AndPermission.with((android.app.Fragment)target)
                        .requestCode(requestCode)
                        .permission(permissions)
                        .rationale(deniedListener)
                        .callback(permissionListener)
                        .start();
            }

        } else {
            // grantedPermissions is null here, not a list, because nothing was requested.
            if (callback != null) callback.onSucceed(requestCode, null);
        }
    }

    private RationaleListener deniedListener = new RationaleListener() {
        /**
         * 当用户拒绝授权，但是你可以再次申请用户，那么你就可以提示用户再次授权。
         */
        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale request) {
            // Resolves the Context the same way onFailed resolves its activity.
            Context context = null;
            if (target instanceof Fragment) {
                context = ((Fragment)target).getActivity();
            } else if (target instanceof Activity) {
                context = (Activity)target;
            } else if (target instanceof android.app.Fragment) {
                context = ((android.app.Fragment)target).getActivity();
            }

            // Continuing resumes the pending request so the system asks again; refusing cancels
            // it.
            AlertDialog.build(context)
                    .setTitle(context.getString(R.string.dlg_tips))
                    .setMessage(context.getString(R.string.refuse_permission))
                    .setPositiveButton(context.getString(R.string.dlg_go_on),  (dialog, which) -> {
                        dialog.cancel();
                        // 如果用户同意：
                        request.resume();
                    })
                    .setNegativeButton(context.getString(R.string.dlg_refuse),  (dialog, which) -> {
                        dialog.cancel();
                        // 如果用户不同意：
                        request.cancel();
                    })
                    .show();
        }
    };

    /**
     * Called from the host's onRequestPermissionsResult. AndPermission asks from its own screen and
     * hands the outcome to permissionListener (the request's callback), so nothing is left to do here.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void setCallback(@Nullable Callback callback) {
        this.callback = callback;
    }

    /**
     * onSucceed may receive a null list when no runtime request was made.
     */
    public interface Callback {
        void onSucceed(int requestCode, List<String> grantedPermissions);
        void onFailed(int requestCode, List<String> deniedPermissions);
    }
}
