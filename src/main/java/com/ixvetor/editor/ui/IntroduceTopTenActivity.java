/*
 * Shows the introduction page for the top-ten application and routes a logged-in member to the
 * right next screen. When the activity is created it fetches the member's existing application
 * and, unless its audit status is "3", jumps straight to the audit-status screen. Each time the
 * activity resumes it re-fetches a membership status and tip message, which `apply` then uses to
 * choose between account binding, the type list, or a registration dialog. Network callbacks hand
 * their parsed results to `handler` through message codes, and the handler decides where to
 * navigate.
 */
package com.ixvetor.editor.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.editor.AppContext;
import com.ixvetor.editor.R;
import com.ixvetor.editor.bean.ApplyTopTenInfo;
import com.ixvetor.editor.common.UIHelper;
import com.ixvetor.editor.constant.IntentConstant;
import com.ixvetor.editor.network.NetManager;
import com.ixvetor.editor.network.OnOkHttpResponseHandler;

import java.util.HashMap;

import net.ixvetor.app.base.NewBaseActivity;
import net.ixvetor.app.bean.BaseUser;

public class IntroduceTopTenActivity extends NewBaseActivity {
    private ImageView mTvLeft;
    private TextView mTvTitle,mTvIntroduce;
    /**
     * `mStatus` and `mTipMsg` are filled by the member-check request in `onResume`; `mIntroduce`
     * holds the raw HTML of the introduction text.
     */
    private String mStatus,mTipMsg,mIntroduce;
    /**
     * The last parsed application record, from either the initial fetch or registration; the
     * handler reads it to decide where to navigate.
     */
    private ApplyTopTenInfo info;
    /**
     * Only assigned in `apply`, which runs before `registHrttMember`, so message 12 can read
     * `memberId` from it.
     */
    private BaseUser mUser;
    private LinearLayout progressContainer;
    /**
     * Message 11 follows the initial application fetch, 12 follows registration, and -1 follows a
     * failed fetch. Routing through the handler keeps navigation in one place for both requests.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 11:
                    if (info != null) {
                        // Any status other than "3", including a null one, counts as an
                        // application already in progress, so the introduction page is replaced
                        // instead of shown.
                        if (!"3".equals(info.getAuditStatus())) {// 审核状态不为3时跳转到审核状态页面
                            Intent intent = new Intent(mContext, CheckTopTenStateActivity.class);
                            intent.putExtra("dyh_datas", info);
                            intent.putExtra("from", "1");
                            startActivity(intent);
                            finish();
                            return;
                        } else {
                            progressContainer.setVisibility(View.GONE);
                        }
                    }
                    break;
                // After registration, a record with status "3" means the member can go on to pick
                // an application type; any other status goes to the audit-status screen like
                // message 11.
                case 12:
                    if (info != null) {
                        if (!"3".equals(info.getAuditStatus())) {
                            Intent intent = new Intent(mContext, CheckTopTenStateActivity.class);
                            intent.putExtra("dyh_datas", info);
                            intent.putExtra("from", "1");
                            startActivity(intent);
                            finish();
                            progressContainer.setVisibility(View.GONE);
                        } else {
                            progressContainer.setVisibility(View.GONE);
                            Intent intent = new Intent(mContext, SelectTopTenTypeActivity.class);
                            // `mUser` was set in `apply` before registration was requested, so it
                            // is non-null here.
                            intent.putExtra("memberId", mUser.memberId);
                            startActivity(intent);
                            finish();
                        }
                    }
                    break;
                case -1:
                    progressContainer.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void beforeCreate() {
        // Without a logged-in user there is nothing to look up. `progressContainer` may still be
        // null at this point because it is only looked up in `afterCreate`, hence the null check.
        if (AppContext.getInstance().getUser() == null) {
            if (progressContainer != null) {
                progressContainer.setVisibility(View.GONE);
            }
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", AppContext.getInstance().getUser().memberId);
        params.put("sessionCode", AppContext.getInstance().getSessionCode());
        // The `true` flag given to this handler differs from the other requests in this class,
        // which pass `false`; its meaning lies in `OnOkHttpResponseHandler`.
        NetManager.postAction(mContext, "mobile/tophrtt_getTopHrtt.do", params, new OnOkHttpResponseHandler(this, true) {
            @Override
            public void onSuccess(String result) throws Exception {
                super.onSuccess(result);
                info = JSON.parseObject(result, ApplyTopTenInfo.class);
                handler.sendEmptyMessage(11);
            }

            @Override
            public void onFailure(String errorMessage) throws Exception {
                super.onFailure(errorMessage);
                handler.sendEmptyMessage(-1);
            }
        });
    }

    @Override
    protected void afterCreate() {
        mTvTitle.setText(getString(R.string.Introduce_tt));
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        NetManager.postAction(mContext, "mobile/tophrtt_getTophrttIntroduce.do", new HashMap<String, String>(), new OnOkHttpResponseHandler(this, false) {
            @Override
            public void onSuccess(String result) throws Exception {
                mIntroduce = result;
                // The introduction arrives as HTML; `LinkMovementMethod` makes the links inside it
                // tappable.
                mTvIntroduce.setText(Html.fromHtml(mIntroduce));
                mTvIntroduce.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
        // Looked up here instead of in `initView`, so `beforeCreate` cannot rely on it being set.
        progressContainer = (LinearLayout) findViewById(R.id.progressContainer);
        if (AppContext.getInstance().getUser() == null) {
            progressContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_introduce_top_ten;
    }

    @Override
    protected void initView() {
        mTvLeft = (ImageView) findViewById(R.id.action_bar_back);
        mTvTitle = (TextView) findViewById(R.id.head_title);
        mTvIntroduce = (TextView) findViewById(R.id.tv_introduce);
    }

    /**
     * Click handler for the apply button. If `mStatus` is still null because the member check has
     * not answered yet, the tap does nothing.
     */
    public void apply(View view) {
        if (AppContext.getInstance().getUser() == null) {
            UIHelper.showLogin(this);
            return;
        }
        mUser = AppContext.getInstance().getUser();
        if (mStatus != null) {
            // Status "1" sends the member to account binding without closing this page, so
            // `onResume` re-checks the status on return.
            if ("1".equals(mStatus)) {//跳转到绑定账户Activity
                Intent intent = new Intent(this, BindingAccountActivity.class);
                intent.putExtra(IntentConstant.ISSHOWBINGING, "0");
                startActivity(intent);
            } else if ("0".equals(mStatus)) {//跳转到申请类型列表
                Intent intent = new Intent(mContext, SelectTopTenTypeActivity.class);
                intent.putExtra("memberId", mUser.memberId);
                startActivity(intent);
                finish();
            } else {
                if (mTipMsg != null) {
                    new AlertDialog.Builder(this)
                            .setMessage(mTipMsg)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    registHrttMember();
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create().show();
                }
            }
        }
    }

    /**
     * Registers the member with the service. The parsed reply replaces `info` and is routed
     * through message 12.
     */
    private void registHrttMember() {
        NetManager.postAction(this, "mobile/tophrtt_registerHrttMember.do", new HashMap<String, String>(),
                new OnOkHttpResponseHandler(this, false) {
                    @Override
                    public void onSuccess(String result) throws Exception {
                        info = JSON.parseObject(result, ApplyTopTenInfo.class);
                        handler.sendEmptyMessage(12);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so that a response arriving after destruction cannot start
        // another activity.
        handler.removeCallbacksAndMessages(null);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a status changed on another screen (for example after binding
        // an account) is seen before the next tap on apply.
        NetManager.postAction(mContext, "mobile/tophrtt_memberCheck.do", new HashMap<String, String>(), new OnOkHttpResponseHandler(this, false) {
            @Override
            public void onSuccess(String result) throws Exception {
                JSONObject jsonObject = JSON.parseObject(result);
                mStatus = jsonObject.getString("status");
                mTipMsg = jsonObject.getString("msg");
            }
        });
    }
}
