/*
 * Shows the installed version name and lets the user check for updates, except on the Google
 * channel, where the check button is hidden and no check runs. VersionPresenter is built with this
 * activity as its UpdateListener, so results come back through onUpdateAvailable and
 * onVersionChecked. onVersionChecked compares the server's version code with the installed one and
 * either disables the button or shows the update dialog.
 */
package com.ixvetor.mine.ui.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.common.callback.UpdateListener;
import com.ixvetor.common.config.UrlConfig;
import com.ixvetor.common.events.Update;
import com.ixvetor.common.presenters.VersionPresenter;
import com.ixvetor.common.ui.ChannelChecker;
import com.ixvetor.common.widgets.UpdateDialog;
import com.ixvetor.libs.util.image.ImageLoader;
import com.ixvetor.libs.util.AppUtils;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.mine.R;

public class AboutVersionActivity extends ToolBarActivity implements UpdateListener{

    @BindView(R.id.versionName)    TextView  versionName;
    @BindView(R.id.btn_check_update)Button     btnCheckUpdate;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    private VersionPresenter updateChecker;

    private ImageLoader imageLoader;


    @Override
    protected int getLayoutId() {
        return R.layout.aty_about_version;
    }



    @Override
    protected void initListeners() {

        // Both the presenter and the loader must exist before the try block below, because the
        // automatic check and the QR image load use them.
        updateChecker = new VersionPresenter(this);
        imageLoader = new ImageLoader(context);

        setTitle2(getString(R.string.member_about_verson));
        // If the package lookup fails, the exception is only printed, so the version label stays
        // unset and the channel branch with its automatic check is skipped.
        try {
            PackageInfo pi=getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName.setText(getString(R.string.current_version)+pi.versionName);
            if (ChannelChecker.isGoogleChannel(context)) {
                btnCheckUpdate.setVisibility(View.GONE);
            }else{
                //检查升级
                updateChecker.checkVersion();
                imageLoader.loadImage(UrlConfig.qrCodeUrl, ivIcon);
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onUpdateAvailable(Update update) {
        UpdateDialog.newInstance(update).showIfNotAdded(this);
    }

    @Override
    public void onVersionChecked(Update update) {

        // A server code equal to or below the installed one counts as current. With server 12 and
        // installed 12 the button is disabled; with server 13 the dialog shows and the button
        // stays enabled for another check.
        if (update.getVerCode() <= AppUtils.getVersionCode(context)) {
            btnCheckUpdate.setText(R.string.member_latest_version);
            btnCheckUpdate.setEnabled(false);
        }else{
            UpdateDialog.newInstance(update).showIfNotAdded(this);
            btnCheckUpdate.setText(getString(R.string.member_has_new_version));
            btnCheckUpdate.setEnabled(true);
        }
    }

    @OnClick(R.id.btn_check_update)
    public void onViewClicked() {
        //查询版本更新
        updateChecker.checkVersion();
    }
}
