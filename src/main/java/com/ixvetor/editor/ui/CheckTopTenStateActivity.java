/*
 * Shows the review result of a headline-account application passed in as the "dyh_datas" extra,
 * using one of three layouts chosen by audit status: "2" approved, "1" pending, "0" rejected.
 * beforeCreate reads the extras into fields. getLayoutId and afterCreate both depend on
 * check_state, so it must be set before the layout is requested. For an approved application, a
 * server request fills in the admin URL and account text. For a rejected one, the refusal reason
 * is shown with retry and give-up actions. Leaving the screen posts a CheckHrttEvent on EventBus
 * so subscribers can react.
 */
package com.ixvetor.editor.ui;

import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.editor.R;
import com.ixvetor.editor.bean.ApplyTopTenInfo;
import com.ixvetor.editor.bean.CheckHrttEvent;
import com.ixvetor.editor.network.NetManager;
import com.ixvetor.editor.network.OnOkHttpResponseHandler;
import com.ixvetor.editor.utils.MLog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import net.ixvetor.app.base.NewBaseActivity;

/**
 * 查看头条号状态
 */
public class CheckTopTenStateActivity extends NewBaseActivity implements View.OnClickListener {

    private Button mBtn_right;
    private ImageView mTvLeft;
    private TextView mTvTitle;

    private ApplyTopTenInfo info;
    private String check_state;

    //apply success
    private TextView tv_url;
    private TextView tv_dyh_account;
    private TextView tv_dyh_psw;
    private Button btn_copy_url;

    //apply fail
    private TextView tv_what_happen;
    private TextView btn_dyh_give_up;
    private TextView btn_dyh_retry;

    private JSONObject mJSONObject;
    private String mMType;

    private String from = "1";

    @Override
    protected void beforeCreate() {
        // The extra is read as a Serializable and dereferenced on the next lines, so the launching
        // Intent must supply a non-null ApplyTopTenInfo.
        info = (ApplyTopTenInfo) getIntent().getSerializableExtra("dyh_datas");
        // This replaces the "1" default even when the extra is absent, in which case
        // getStringExtra yields null.
        from = getIntent().getStringExtra("from");
        check_state = info.getAuditStatus();//审核的方式 2--审核通过 1--审核中  0--审核不通过
        // Picks the account label for the approved layout: "1" gives tth_account_2, "2" gives
        // tth_account, and any other value keeps the layout's own text.
        mMType = info.getTophrttOrEditor();
    }

    @Override
    protected void afterCreate() {
        mTvLeft = (ImageView) $(R.id.action_bar_back);
        mTvTitle = (TextView) $(R.id.head_title);
        mTvTitle.setText("华人头条号");
        mBtn_right = (Button) $(R.id.btn_right2);
        mBtn_right.setText("关闭");
        mBtn_right.setOnClickListener(this);
        mTvLeft.setOnClickListener(this);

        // Views are looked up only in the branch that matches the inflated layout, so in other
        // states these fields stay null and their click cases cannot fire.
        if ("2".equals(check_state)) {
            tv_url = (TextView) findViewById(R.id.tv_url);
            tv_dyh_account = (TextView) findViewById(R.id.tv_dyh_account);
            tv_dyh_psw = (TextView) findViewById(R.id.tv_dyh_psw);
            tv_dyh_psw.setOnClickListener(this);
            btn_copy_url = (Button) findViewById(R.id.btn_copy_url);
            btn_copy_url.setOnClickListener(this);

            if ("1".equals(mMType)) {
                tv_dyh_account.setText(getString(R.string.tth_account_2));
            } else if ("2".equals(mMType)) {
                tv_dyh_account.setText(getString(R.string.tth_account));
            }

            // Sends an empty parameter map; the reply is parsed with fastjson and its fields are
            // applied in onSuccess.
            NetManager.postAction(mContext, "mobile/tophrtt_getAuditSuccessMsg.do",
                    new HashMap<String, String>(), new OnOkHttpResponseHandler(mContext, false) {
                @Override
                public void onSuccess(String result) throws Exception {
                    if (result != null) {
                        mJSONObject = JSON.parseObject(result);
                    }
                    // fastjson's getString returns null for a missing key, so each field is
                    // applied only when present; successMsg, if sent, replaces the type-based
                    // label set above.
                    String url = mJSONObject.getString("adminUrl");
                    if (url != null) {
                        tv_url.setText(url);
                    }

                    String msg = mJSONObject.getString("successMsg");
                    if (msg != null) {
                        tv_dyh_account.setText(msg);
                    }
                }

                @Override
                public void onFailure(String errorMessage) throws Exception {
                    // Disabling the button keeps it from copying a URL that was never loaded.
                    btn_copy_url.setEnabled(false);
                }
            });
        } else if ("0".equals(check_state)) {
            tv_what_happen = (TextView) findViewById(R.id.tv_what_happen);
            btn_dyh_give_up = (TextView) findViewById(R.id.btn_dyh_give_up);
            btn_dyh_retry = (TextView) findViewById(R.id.btn_dyh_retry);

            btn_dyh_give_up.setOnClickListener(this);
            btn_dyh_retry.setOnClickListener(this);

            // The reason caption and the reason text are hidden or shown together, hidden when
            // getRefuseExplain is null or empty.
            if (TextUtils.isEmpty(info.getRefuseExplain())) {
                findViewById(R.id.tv_reason).setVisibility(View.GONE);
                tv_what_happen.setVisibility(View.GONE);
            } else {
                findViewById(R.id.tv_reason).setVisibility(View.VISIBLE);
                tv_what_happen.setVisibility(View.VISIBLE);
            }
            tv_what_happen.setText(info.getRefuseExplain());
        }
    }

    public void onEvent() {
    }

    @Override
    protected int getLayoutId() {
        int layId = 0;
        // A switch on a String throws NullPointerException when check_state is null; any value
        // other than "0", "1" or "2" leaves layId at 0.
        switch (check_state) {
            case "2":
                //审核通过
                layId = R.layout.activity_top_ten_check_success;
                break;
            case "1":
                layId = R.layout.activity_top_ten_checking;
                //审核中
                break;
            case "0":
                layId = R.layout.activity_top_ten_check_fail;
                //审核不通过
                break;
        }
        return layId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back and Close both post CheckHrttEvent; Close also starts MainActivity before
            // finishing.
            case R.id.action_bar_back:
                finish();
                EventBus.getDefault().post(new CheckHrttEvent());
                break;
            case R.id.btn_right2:
                EventBus.getDefault().post(new CheckHrttEvent());
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            // Retry reopens SubscriberNumActivity with the same application data. The title comes
            // from the audit type: "1" personal, "2" enterprise, "3" organization, and any other
            // type gets an empty title. The new screen is started, and this one finished, only
            // when info is non-null.
            case R.id.btn_dyh_retry:
                Intent intent = new Intent();
                intent.setClass(this, SubscriberNumActivity.class);
                intent.putExtra("dyh_datas", info);
                if (info != null) {
                    String title = "";
                    if ("1".equals(info.getAuditType())) {
                        title = getString(R.string.tth_persional_dyh);
                    } else if ("2".equals(info.getAuditType())) {
                        title = getString(R.string.tth_enterprisel_dyh);
                    } else if ("3".equals(info.getAuditType())) {
                        title = getString(R.string.tth_organization_dyh);
                    }
                    intent.putExtra("title", title);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.btn_dyh_give_up:
                HashMap<String, String> map = new HashMap<>();
                // Give-up sends topHrttId to the reset endpoint. The event post and finish are
                // done in onFinish, not onSuccess; onFailure only logs the message.
                map.put("topHrttId", info.getTopHrttId());
                NetManager.postAction(this, "mobile/tophrtt_resetTopHrttAudit.do",
                        map, new OnOkHttpResponseHandler(this, true) {
                    @Override
                    public void onFinish() throws Exception {
                        EventBus.getDefault().post(new CheckHrttEvent());
                        CheckTopTenStateActivity.this.finish();
                    }

                    @Override
                    public void onFailure(String errorMessage) throws Exception {
                        MLog.e("放弃：" + errorMessage);
                    }
                });
                break;
            case R.id.btn_copy_url:
                // Copies whatever tv_url shows at the moment; a failed request disables the
                // button.
                String content = tv_url.getText().toString();
                clipboardContent(content);
                break;
            // Tapping the password text opens the password-recovery screen.
            case R.id.tv_dyh_psw:
                Intent intent1 = new Intent();
                intent1.setClass(this, ForgotPasswordActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Uses android.text.ClipboardManager, which holds plain text only, and confirms the copy with
     * a toast.
     */
    private void clipboardContent(String content) {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context
                .CLIPBOARD_SERVICE);
        cm.setText(content);
        Toast.makeText(mContext, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
    }
}
