/*
 * Bottom dialog that shows either a post actions menu or a list of share platforms, chosen by the
 * menu_type argument. onCreateView reads the argument bundle into fields, inflates one of two
 * layouts, wires clicks through bindViews and pins the window to the bottom. Clicks then land in
 * onClick, which opens a follow-up screen, calls the option listener, asks the report presenter to
 * delete, or builds a ShareBean for one platform. The menu closes afterwards unless the report
 * path stops for login. The presenter answers through the ReportView callbacks, and only onDeleted
 * acts on its answer.
 */
package com.ixvetor.common.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixvetor.common.R;
import com.ixvetor.common.beans.Report;
import com.ixvetor.common.callback.ReportView;
import com.ixvetor.common.ui.DialogHelper;
import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.common.presenters.ReportPresenter;
import com.ixvetor.libs.util.ScreenUtils;
import com.ixvetor.libs.util.ScreenshotUtil;
import com.ixvetor.libs.util.transform.AvatarTransformation;
import com.lib.IOnBack;
import com.lib.ThirdFactory;
import com.lib.share.IThirdShare;
import com.lib.share.OnePlatformShare;
import com.lib.share.bean.ShareBean;
import com.socks.library.KLog;

import java.util.List;

/**
 * 帖子编辑对话框
 * <p>
 * 列表操作（共有）：分享给好友、分享到微信朋友圈、分享到微博、分享到QQ空间、 举报，字号设置
 */
public class ShareMenuDialogFragment extends DialogFragment implements View.OnClickListener, ReportView {
    private Activity activity;
    private ReportPresenter articleManager;
    /**
     * Id of the post being acted on; it is sent with both report and delete requests.
     */
    private String customInfoId;
    private String informTagId;
    /**
     * 0 shows save and delete and hides report; any other value does the reverse.
     */
    private int state;
    /**
     * 0 selects the actions layout; any other value selects the share-platform layout.
     */
    private int menuType;
    private String avatarUrl;
    private String memberId;
    private String content;
    private String imageUrl;
    private String url;
    private String title;
    private String shareDescribe;
    /**
     * shareImg and shareUrl are passed on to ShareDialog by the tv_share action, and shareImg also
     * stands in for a null imageUrl when sharing to a platform.
     */
    private String shareImg;
    private String shareUrl;
    /**
     * When true, the platform layout gains the share-as-image entry.
     */
    private boolean shareLongImage;
    /**
     * Created on the first share and reused for later ones.
     */
    private ThirdFactory thirdFactory;
    private ShareOptionListener optionListener;
    private ActionCallback actionCallback;

    /**
     * Shows the dialog at once, so callers need not show it themselves. A later showFromActivity
     * call on the same instance does nothing, because the flushed transaction has already added
     * it.
     */
    public static ShareMenuDialogFragment newInstance(Activity context, Bundle bundle) {
        final ShareMenuDialogFragment fragment = new ShareMenuDialogFragment();
        fragment.setArguments(bundle);
        fragment.showFromActivity(context);
        return fragment;
    }

    /**
     * 绑定视图
     *
     * @param view 容器
     */
    private void bindViews(View view) {
        // 0-功能/1-分享
        if (menuType == 0) {
            // The avatar entry stays clickable whether or not an image is loaded; the image is
            // fetched only when a url was given.
            final TextView avatarView = (TextView) view.findViewById(R.id.tv_avatar);
            if (!TextUtils.isEmpty(avatarUrl)) {
                RequestOptions options = new RequestOptions().centerCrop().transform(new AvatarTransformation(activity)).dontAnimate();
                // The image is loaded as a bitmap, so the raw target's resource is cast back to
                // Bitmap before display.
                Glide.with(activity).asBitmap().load(avatarUrl).apply(options).into(new com.bumptech.glide.request.target.SimpleTarget() {
                    public void showAvatar(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        Drawable drawable = new BitmapDrawable(resource);
                        // setCompoundDrawables draws with the drawable's current bounds, so they
                        // are set here to a 50 dp square shown above the text.
                        drawable.setBounds(0, 0, ScreenUtils.dpToPx(activity, 50.0F), ScreenUtils.dpToPx(activity, 50.0F));
                        avatarView.setCompoundDrawables(null, drawable, null, null);
                    }

                    @Override
                    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                        showAvatar((Bitmap) resource, transition);
                    }
                });
            }
            view.findViewById(R.id.tv_avatar).setOnClickListener(this);
            view.findViewById(R.id.tv_font).setOnClickListener(this);
            view.findViewById(R.id.tv_report).setOnClickListener(this);
            view.findViewById(R.id.tv_save).setOnClickListener(this);
            view.findViewById(R.id.tv_delete).setOnClickListener(this);
            view.findViewById(R.id.tv_share).setOnClickListener(this);
            // Only these three entries depend on state; font, avatar and share stay as the layout
            // defines them.
            if (state == 0) {
                view.findViewById(R.id.tv_report).setVisibility(View.GONE);
                view.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.tv_report).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_delete).setVisibility(View.GONE);
                view.findViewById(R.id.tv_save).setVisibility(View.GONE);
            }
            // The share entry is hidden only when both shareImg and shareUrl are null.
            if (shareImg == null && shareUrl == null) {
                view.findViewById(R.id.tv_share).setVisibility(View.GONE);
            }
        } else {
            // Only when long-image sharing is requested is the image entry made visible and given
            // a listener, with the spacer removed in its place.
            if (shareLongImage) {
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

        }
        // Cancel only closes the dialog, in both layouts.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
    }

    /**
     * Must run before bindViews, which branches on menuType and state. A missing int reads as 0
     * and a missing boolean as false, so a bundle without menu_type gets the actions layout. The
     * three share strings default to empty text.
     */
    private void readArguments() {
        state = getArguments().getInt("state");
        menuType = getArguments().getInt("menu_type");
        avatarUrl = getArguments().getString("avatarUrl");
        content = getArguments().getString("content");
        imageUrl = getArguments().getString("imageUrl");
        url = getArguments().getString("url");
        title = getArguments().getString("title");
        informTagId = getArguments().getString("informTagId");
        customInfoId = getArguments().getString("customInfoId");
        memberId = getArguments().getString("memberId");
        shareUrl = getArguments().getString("shareUrl", "");
        shareDescribe = getArguments().getString("shareDescribe", "");
        shareImg = getArguments().getString("shareImg", "");
        shareLongImage = getArguments().getBoolean("isShareLongImage");
    }

    /**
     * 初始化窗口
     */
    private void adjustWindow() {
        // Anchors the dialog to the bottom edge and stretches it to the screen width by editing
        // the window's layout attributes in place.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        getDialog().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ScreenUtils.getScreenWidth(getActivity());
    }

    /**
     * Builds one ShareBean from the arguments and hands it to a single-platform share. For
     * example, if imageUrl is null and no shareImg argument was given, the image url becomes the
     * empty default. That empty url sends the code down the screenshot path, so a screenshot of
     * the activity is attached instead.
     */
    private void share(String platform) {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(title);
        shareBean.setType(platform);
        shareBean.setText(content);
        shareBean.setImageUrl(imageUrl != null ? imageUrl : shareImg);
        shareBean.setUrl(url);
        // Null and empty image urls both lead to the screenshot.
        if (TextUtils.isEmpty(shareBean.getImageUrl()))
            //没有网络图片，生成手机截屏
            shareBean.setImagePath(ScreenshotUtil.takeScreenshot(activity));
        if (null == thirdFactory)
            thirdFactory = new ThirdFactory();
        IThirdShare oneShare = thirdFactory.creatShare(OnePlatformShare.class, activity);
        oneShare.handleBack(new IOnBack() {
            @Override
            public void onFalseBack(Throwable throwable) {
            }

            @Override
            public void onSuccessBack() {
            }

            @Override
            public void onCancel() {
            }
        });
        oneShare.oneShare(shareBean);
    }

    /**
     * 关闭对话框
     */
    public void dismissDialog() {
        // Allowing state loss lets the dialog close even after the activity has saved its state;
        // the dismissal is then not restored.
        dismissAllowingStateLoss();
    }

    public void showFromActivity(Activity context) {
        // Pending transactions are flushed first so that isAdded reflects a show that was just
        // committed. This keeps two quick calls from adding the dialog twice.
        context.getFragmentManager().executePendingTransactions();
        if (!isAdded())
            show(context.getFragmentManager(), "menudialog");
    }

    public void setOptionListener(ShareOptionListener listener) {
        optionListener = listener;
    }

    public void setActionCallback(ActionCallback callback) {
        this.actionCallback = callback;
    }

    /**
     * Every click in both layouts comes here, except cancel, and is dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_avatar) {
            if (memberId != null) {
                ARouter.getInstance().build("/mine/personalinfo")
                        .withString("memberId", memberId)
                        .navigation();
            }
        } else if (id == R.id.tv_font) {
            FontSettingDialog.newInstance().showIfNotAdded(activity);
        } else if (id == R.id.tv_report) {
            // Without a login the method returns here, skipping the dismiss at the end, so the
            // menu stays open.
            if (!NavigationUtil.ensureLoggedIn(activity))
                return;
            ReportDialog.newInstance("1", customInfoId).showIfNotAdded(activity);
        } else if (id == R.id.tv_save) {
            // Save and share-as-image both defer to the option listener; the flag is false for
            // save and true for share.
            optionListener.onImageAction(false);
        } else if (id == R.id.tv_share_image) {
            optionListener.onImageAction(true);
        } else if (id == R.id.tv_delete) {
            // Deletion asks for confirmation first, and the presenter's answer arrives later
            // through onDeleted.
            DialogHelper.showConfirmDialog(activity, "是否删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    articleManager.deleteCustomInfo(customInfoId);
                }
            }, null);
        } else if (id == R.id.tv_wechat) {
            share(Wechat.NAME);
        } else if (id == R.id.tv_qq) {
            share(QQ.NAME);
        } else if (id == R.id.tv_wechatmoment) {
            share(WechatMoments.NAME);
        } else if (id == R.id.tv_weibo) {
            share(SinaWeibo.NAME);
        } else if (id == R.id.tv_qzon) {
            share(QZone.NAME);
        } else if (id == R.id.tv_twitter) {
            share(Twitter.NAME);
        } else if (id == R.id.tv_facebook) {
            share(Facebook.NAME);
        } else if (id == R.id.tv_share) {
            // The generic share passes the share fields to a separate ShareDialog, along with the
            // same listener for image actions.
            Bundle args = new Bundle();
            KLog.a("share img:" + shareImg);
            args.putString("shareDescribe", shareDescribe);
            args.putString("shareImg", shareImg);
            args.putString("shareUrl", shareUrl);
            args.putString("title", title);
            ShareDialog.newInstance(activity, args).setShareImageListener(optionListener);
        }
        // Reached by every branch except the report branch that stopped for login.
        dismissDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The enter and exit animation style is set on the window before the dialog is shown.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be removed before content is added. The transparent background
        // lets the inflated layout's own background show.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(true);
        // activity and the presenter are set before binding, because avatar loading, sharing and
        // the follow-up dialogs all use them.
        activity = getActivity();

        articleManager = new ReportPresenter(this);
        readArguments();

        View view = null;
        if (menuType == 0) {
            view = inflater.inflate(R.layout.dlg_mine_article, null);
        } else {
            view = inflater.inflate(R.layout.dlg_other_article, null);
        }
        bindViews(view);
        adjustWindow();

        return view;
    }

    @Override
    public void onReportList(List<Report> response) {
        // ignored
    }

    @Override
    public void onDeleted(String informTagId) {
        if (actionCallback != null)
            actionCallback.onFinished();
        dismiss();
    }

    @Override
    public void onReported(String informTagId) {
        // ignored
    }

    /**
     * Implemented by the host to handle the save and share-as-image actions.
     */
    public interface ShareOptionListener {
        void onImageAction(boolean share);

        void onClick(int option);
    }

    public interface ActionCallback {
        void onFinished();
    }
}
