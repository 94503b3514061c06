/*
 * Lists share targets for a page in a sheet at the bottom of the screen. Each platform button
 * builds a ShareBean from the arguments, hands it to a one-platform share created by ThirdFactory,
 * and then the dialog closes. newInstance both sets the arguments and shows the dialog, so callers
 * receive an instance that is already showing. Arguments are read in onCreateView before inflation
 * because initViews uses isShareLongImage to decide whether to offer the share-image button. Of
 * the ReportView callbacks, only onDeleted does anything: it notifies a ShareFinishListener if one
 * is set, then dismisses.
 */
package com.ixvetor.common.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ixvetor.common.R;
import com.ixvetor.common.beans.Report;
import com.ixvetor.common.callback.ReportView;
import com.ixvetor.common.presenters.ReportPresenter;
import com.ixvetor.libs.util.ScreenshotUtil;
import com.ixvetor.libs.util.ScreenUtils;
import com.lib.IOnBack;
import com.lib.ThirdFactory;
import com.lib.share.IThirdShare;
import com.lib.share.OnePlatformShare;
import com.lib.share.bean.ShareBean;

import java.util.List;

public class ShareDialog extends DialogFragment implements View.OnClickListener,ReportView{
    private String title;
    private String shareUrl;
    private String shareDescribe;
    private String shareImg;
    /**
     * Local image file, used only when shareImg is empty.
     */
    private String shareImgPath;
    /**
     * When true, the share-image button keeps the state the layout gives it and gets no click
     * handler.
     */
    private boolean longImage;
    private Activity activity;
    private ThirdFactory shareFactory;
    private ReportPresenter presenter;
    /**
     * Called by the share-image button without a null check, so it must be set whenever that
     * button is offered.
     */
    private ShareMenuDialogFragment.ShareOptionListener shareImageListener;
    private ShareFinishListener shareFinishListener;

    /**
     * The dialog is shown before it is returned, so listeners should be set on the returned
     * instance right away.
     */
    public static ShareDialog newInstance(Activity activity,Bundle bundle){
        ShareDialog dialog = new ShareDialog();
        dialog.setArguments(bundle);
        dialog.showIfNotAdded(activity);
        return dialog;
    }

    private void initViews(View view){
        // Only for shares that are not long images is the share-image button shown and wired, and
        // the spacer removed.
        if(!longImage) {
            view.findViewById(R.id.tv_share_image).setVisibility(View.VISIBLE);
            view.findViewById(R.id.Space).setVisibility(View.GONE);
            view.findViewById(R.id.tv_share_image).setOnClickListener(this);
        }
        view.findViewById(R.id.tv_wechat).setOnClickListener(this);
        view.findViewById(R.id.tv_qq).setOnClickListener(this);
        view.findViewById(R.id.tv_wechatmoment).setOnClickListener(this);
        view.findViewById(R.id.tv_weibo).setOnClickListener(this);
        view.findViewById(R.id.tv_qzon).setOnClickListener(this);
        view.findViewById(R.id.tv_twitter).setOnClickListener(this);
        view.findViewById(R.id.tv_facebook).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        });
    }

    /**
     * Missing strings default to "" and a missing flag defaults to false, which is why the later
     * checks use TextUtils.isEmpty.
     */
    private void readArguments() {
        title = this.getArguments().getString("title","");
        shareUrl = this.getArguments().getString("shareUrl","");
        shareDescribe = this.getArguments().getString("shareDescribe","");
        shareImg = this.getArguments().getString("shareImg","");
        shareImgPath = this.getArguments().getString("shareImgPath","");
        longImage = this.getArguments().getBoolean("isShareLongImage");
    }

    private void setupWindow() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        Rect rect = new Rect();
        View view = getDialog().getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        params.gravity = Gravity.BOTTOM;
        params.width = ScreenUtils.getScreenWidth(getActivity());
    }

    /**
     * Sets dialogAnim as the window's animation style on the dialog that the base class creates.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before content is added. The transparent background
        // lets the layout's own shape show.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
        activity = getActivity();
        presenter = new ReportPresenter(this);
        readArguments();
        View view = inflater.inflate(R.layout.dlg_other_article, null);
        initViews(view);
        setupWindow();
        return view;
    }

    /**
     * Chooses the image in this order: a shareImg URL comes first, then shareImgPath, then a new
     * screenshot of the activity. For example, with both fields empty the bean gets the
     * screenshot's path; with shareImg set, no local path is set at all.
     */
    private void shareTo(String name) {
        ShareBean bean = new ShareBean();
        bean.setTitle(title);
        bean.setType(name);
        bean.setText(shareDescribe);
        bean.setImageUrl(shareImg);
        bean.setUrl(shareUrl);
        if(TextUtils.isEmpty(shareImg)) {
            if (TextUtils.isEmpty(shareImgPath))
                bean.setImagePath(ScreenshotUtil.takeScreenshot(activity));
            else
                bean.setImagePath(shareImgPath);
        }
        // The factory is created once and reused for later clicks.
        if (shareFactory == null)
            shareFactory = new ThirdFactory();
        IThirdShare share = shareFactory.creatShare(OnePlatformShare.class,
                activity);
        // All three share outcomes are ignored, and onClick closes the dialog right after oneShare
        // returns.
        share.handleBack(new IOnBack() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onFalseBack(Throwable e) {
            }

            @Override
            public void onSuccessBack() {
            }
        });
        share.oneShare(bean);
    }
    public void closeDialog() {
        dismissAllowingStateLoss();
    }

    public void showIfNotAdded(Activity showActivity) {
        FragmentManager manager = showActivity.getFragmentManager();
        manager.executePendingTransactions();
        if (!this.isAdded()) {
            this.show(manager, "menudialog");
        }
    }

    public void setShareImageListener(ShareMenuDialogFragment.ShareOptionListener shareImageListener) {
        this.shareImageListener = shareImageListener;
    }

    @Override
    public void onDeleted(String tagId) {
        // This callback is the only route to the finish listener.
        if (shareFinishListener!=null) shareFinishListener.onShared();
        dismiss();
    }

    @Override
    public void onReportList(List<Report> list) {

    }

    @Override
    public void onReported(String id) {

    }

    @Override
    public void onClick(View view) {
        // Platforms are identified by the ShareSDK NAME constants. Every click routed here,
        // including share-image, ends in closeDialog.
        int id = view.getId();
        if (id == R.id.tv_wechat) {
            shareTo(Wechat.NAME);
        } else if (id == R.id.tv_qq) {
            shareTo(QQ.NAME);
        } else if (id == R.id.tv_wechatmoment) {
            shareTo(WechatMoments.NAME);
        } else if (id == R.id.tv_weibo) {
            shareTo(SinaWeibo.NAME);
        } else if (id == R.id.tv_qzon) {
            shareTo(QZone.NAME);
        } else if (id == R.id.tv_twitter) {
            shareTo(Twitter.NAME);
        } else if (id == R.id.tv_facebook) {
            shareTo(Facebook.NAME);
        } else if (id == R.id.tv_share_image) {
            shareImageListener.onImageAction(true);
        }
        closeDialog();
    }

    public interface ShareFinishListener{
        void onShared();
    }
}
