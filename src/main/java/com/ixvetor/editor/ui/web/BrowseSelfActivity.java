/*
 * Shows an article in the web view inherited from ArticleWebActivity and adds owner actions on top
 * of it: edit, share and delete. The intent extra showType and the customInfoId field decide which
 * actions appear. An empty customInfoId means an article held in the local database and a
 * non-empty one a server record, while the id A1 gets share only. Sharing goes through UIHelper
 * with a customize callback, and editing hands off to MainActivity. Deleting removes the local row
 * or calls the server, then posts refresh_home on EventBus and closes the screen.
 */
package com.ixvetor.editor.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.ixvetor.editor.R;
import com.ixvetor.editor.bean.ActionEventEnum;
import com.ixvetor.editor.bean.WebShowEvent;
import com.ixvetor.editor.common.UIHelper;
import com.ixvetor.editor.constant.IntentConstant;
import com.ixvetor.editor.db.WebDbManager;
import com.ixvetor.editor.network.NetManager;
import com.ixvetor.editor.network.OnOkHttpResponseHandler;
import com.ixvetor.editor.ui.ArticleEditActivity2;
import com.ixvetor.editor.ui.MainActivity;

import de.greenrobot.event.EventBus;

import net.ixvetor.app.ApiHttpClient;
import net.ixvetor.app.AppManager;
import net.ixvetor.app.dialog.SimpleAlertDialog;
import net.ixvetor.app.widget.MenuDialog;

public class BrowseSelfActivity extends ArticleWebActivity {
    private View mGrayLayout;
    private PopupWindow popupWindow;
    private int showType = 0;//0= 创建的； 1 =转发的
    private int fromYDelta = 0;
    private boolean isPopWindowShowing = false;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_article_web;
    }

    @Override
    protected void onInit() {
        // Read before super.onInit() so the value is in place before any base-class setup runs;
        // initActions and initView both branch on it. A missing extra defaults to 0.
        showType = getIntent().getIntExtra("showType", 0);
        super.onInit();
    }

    @Override
    protected void initActions() {
        super.initActions();
        if (showType == 0) {
            // TextUtils.equals is null-safe, so a local article with a null customInfoId also
            // takes this branch and gets the full menu.
            if (!TextUtils.equals(customInfoId, "A1")) { // A1官方售卖的
                showRightText(false);
                showRightActionBtn(R.drawable.base_action_bar_share, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMenuDialog();
                    }
                });
            } else {
                showRightActionBtn(R.drawable.base_action_bar_share, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShareSDKImgCallback();
                    }
                });
            }
        } else {
            // Any showType other than 0 gets the share action only.
            showRightActionBtn(R.drawable.base_action_bar_share, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareSDKImgCallback();
                }
            });
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mGrayLayout = findViewById(R.id.gray_layout);
        // The footer with delete and share buttons shows only for created items other than A1;
        // every other case hides the whole footer.
        if (showType == 0 && !TextUtils.equals(customInfoId, "A1")) {
            findViewById(R.id.btn_delet).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_delet).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    del();
                }
            });
            // Only server-backed items keep the footer share button; a local article, whose id is
            // empty, has it removed and keeps only delete.
            if (!TextUtils.isEmpty(customInfoId)) {
                findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showShareSDKImgCallback();
                    }
                });
            } else {
                findViewById(R.id.btn_share).setVisibility(View.GONE);
            }

        } else {
            findViewById(R.id.ll_foot).setVisibility(View.GONE);
        }
    }

    private void showShareSDKImgCallback() {
        // The title gets the member name in brackets, e.g. infoTitle Cats and memberPetName Tom
        // give Cats【Tom】. The link is the absolute API URL with every occurrence of share replaced
        // by page.
        UIHelper.showShareSDKImgCallback(BrowseSelfActivity.this, infoTitle + String.format("【%s】", memberPetName), shareDescribe, infoImage, ApiHttpClient.getAbsoluteApiUrl(shareUrl).replace("share", "page"), new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // For QQ and Wechat only, the share text is overwritten with shareDescribe; other
                // platforms keep what UIHelper set.
                if (QQ.NAME.equals(platform.getName()) || Wechat.NAME.equals(platform.getName())) {
                    paramsToShare.setText(shareDescribe);
                }
            }
        });

    }

    /**
     * EventBus calls this for each posted WebShowEvent, matched by the onEvent method name, to
     * show or hide the footer.
     */
    public void onEvent(WebShowEvent event) {
        findViewById(R.id.ll_foot).setVisibility(event.isshow ? View.VISIBLE : View.GONE);
        // Checked after the toggle so the footer stays hidden for A1 whatever the event says.
        if (TextUtils.equals(customInfoId, "A1")) {
            findViewById(R.id.ll_foot).setVisibility(View.GONE);
        }
    }

    private void showMenuDialog() {
        final MenuDialog dialog = MenuDialog.newInstance(IntentConstant.DIALOG_TOP, IntentConstant.DIALOG_BOTTOM, Gravity.CENTER, "#000000");
        dialog.setOnTextClickListening(new MenuDialog.OnTextClickListening() {
            @Override
            public void onClick(String s) {
                // Branches on the clicked label text; a label not listed here does nothing but
                // dismiss the dialog.
                switch (s) {
                    case "编辑":
                        // The editor is started from MainActivity, not from this activity, so the
                        // result for request code 8 goes to MainActivity; this screen then
                        // finishes itself.
                        Activity mActivity = AppManager.getAppManager().getActivity(MainActivity.class);
                        Intent it = new Intent(mActivity, ArticleEditActivity2.class);
                        // Local articles are passed to the editor by database id, server ones by
                        // customInfoId.
                        if (TextUtils.isEmpty(customInfoId)) {
                            it.putExtra("article_dbid", mArticle.mDbID);
                        } else {
                            it.putExtra("customInfoId", customInfoId);
                        }
                        mActivity.startActivityForResult(it, 8);
                        BrowseSelfActivity.this.finish();
                        break;
                    case "分享":
                        showShareSDKImgCallback();
                        break;
                    case "删除":
                        del();
                        break;
                    case "取消":
                        break;
                }
                // Runs after every choice, including cancel and any unmatched label.
                dialog.dismissDialog();
            }
        });
        dialog.showDialog(BrowseSelfActivity.this);

    }

    /**
     * Converts dp to pixels rounded to the nearest whole number: density 1.5 and 3 dp give 4.5 +
     * 0.5 = 5.0, cast to 5.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((dipValue * scale) + 0.5f);
    }

    /**
     * Asks for confirmation first; the negative button leaves everything as it is.
     */
    private void del() {
        UIHelper.showAlertDialog(BrowseSelfActivity.this, "确认删除该条数据？", new SimpleAlertDialog.onButtonClick() {
            @Override
            public void onPosBtnClick() {
                // The local delete happens right here, so the refresh event and finish follow at
                // once.
                if (TextUtils.isEmpty(customInfoId)) {// 本地
                    WebDbManager.getInstance().deleteArticle(mArticle.mDbID);
                    EventBus.getDefault().post(ActionEventEnum.refresh_home);
                    finish();
                } else {
                    // For a server record, the refresh is posted and the screen closed only inside
                    // onSuccess.
                    NetManager.delCustominfo(BrowseSelfActivity.this, customInfoId, new OnOkHttpResponseHandler(BrowseSelfActivity.this, true) {

                        @Override
                        public void onSuccess(String result) {
                            EventBus.getDefault().post(ActionEventEnum.refresh_home);
                            finish();
                        }
                    });
                }

            }

            @Override
            public void onNegBtnClick() {

            }
        });

    }
}
