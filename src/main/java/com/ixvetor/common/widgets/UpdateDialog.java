package com.ixvetor.common.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ixvetor.common.events.Update;
import com.ixvetor.libs.util.AppUtils;

/**
 * 新版本提示: 版本号和更新内容; "立即更新"交给系统下载安装包(downFullUrl), 强制更新时不能取消
 */
public class UpdateDialog extends DialogFragment {
    private static final String KEY_UPDATE = "update";

    public static UpdateDialog newInstance(Update update) {
        UpdateDialog dialog = new UpdateDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_UPDATE, update);
        dialog.setArguments(args);
        return dialog;
    }

    public void show2(Activity activity) {
        android.app.FragmentManager manager = activity.getFragmentManager();
        manager.executePendingTransactions();
        if (!isAdded()) {
            show(manager, "updatedialog");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Update update = (Update) getArguments().getSerializable(KEY_UPDATE);
        boolean compel = "1".equals(update.getIsCompel4Android());
        setCancelable(!compel);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("发现新版本 " + update.getVerName())
                .setMessage(update.getUpdateContent())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtils.openBrowser(getActivity(), update.getDownFullUrl());
                    }
                });
        if (!compel) {
            builder.setNegativeButton("以后再说", null);
        }
        return builder.create();
    }
}
