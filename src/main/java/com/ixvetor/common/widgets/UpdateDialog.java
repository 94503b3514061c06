/*
 * Shows a version-update prompt built from an Update object passed through the arguments Bundle.
 * Building the dialog records that version code as shown. A compulsory update makes the dialog
 * non-cancelable and drops the later button. The positive button hands the installer download to
 * the system DownloadManager.
 */
package com.ixvetor.common.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.ixvetor.common.events.Update;
import com.ixvetor.common.storage.PublicSettings;

/**
 * 新版本提示: 版本号和更新内容; "立即更新"交给系统下载安装包(downFullUrl), 强制更新时不能取消.
 * 每个版本只提示一次(PublicSettings.setAlreadyShow)
 */
public class UpdateDialog extends DialogFragment {
    private static final String KEY_UPDATE = "update";

    public static UpdateDialog newInstance(Update update) {
        UpdateDialog dialog = new UpdateDialog();
        Bundle args = new Bundle();
        // The Update must be Serializable to go into the Bundle; onCreateDialog reads it back.
        args.putSerializable(KEY_UPDATE, update);
        dialog.setArguments(args);
        return dialog;
    }

    public void showIfNotAdded(Activity activity) {
        android.app.FragmentManager manager = activity.getFragmentManager();
        // Flushes pending transactions so that isAdded and findFragmentByTag see a dialog shown
        // moments earlier.
        manager.executePendingTransactions();
        // 同一时刻只显示一个(关于页的检查结果会两次要求显示)
        if (!isAdded() && manager.findFragmentByTag("updatedialog") == null) {
            show(manager, "updatedialog");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Update update = (Update) getArguments().getSerializable(KEY_UPDATE);
        // Recorded as soon as the dialog is built, before the user answers, and again whenever the
        // system rebuilds the dialog.
        PublicSettings.setAlreadyShow(getActivity(), update.getVerCode());
        // Only the exact string "1" makes the update compulsory; null or any other value leaves it
        // optional.
        boolean compel = "1".equals(update.getIsCompel4Android());
        // setCancelable(false) blocks both the back key and taps outside the dialog.
        setCancelable(!compel);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("发现新版本 " + update.getVerName())
                .setMessage(update.getUpdateContent())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 委托给系统的下载处理
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(update.getDownFullUrl()));
                        // The file name comes from the version code; for example, code 12 is saved
                        // as app12.apk in the public Downloads folder.
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "app" + update.getVerCode() + ".apk");
                        request.setTitle("艾迪特 " + update.getVerName());
                        request.setMimeType("application/vnd.android.package-archive");
                        // The system notification shows while the download runs and stays after it
                        // completes.
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        ((DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                    }
                });
        if (!compel) {
            // A null listener only dismisses the dialog.
            builder.setNegativeButton("以后再说", null);
        }
        return builder.create();
    }
}
