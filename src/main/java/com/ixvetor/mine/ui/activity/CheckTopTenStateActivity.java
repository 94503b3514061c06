/*
 * Shows the review status of a top-ten application passed in the intent and picks one of three
 * layouts from its audit status. prepareWindow reads the extras and must run before getLayoutId,
 * which switches on that status; initListeners then wires the views of whichever layout was
 * chosen. A success status fetches an admin URL and a message from the server for display and
 * copying, and a failure status shows the refusal reason with give-up and retry actions. The
 * pending status only sets the title. As the presenter's RefreshableView, the activity closes
 * itself in onRefresh.
 */
package com.ixvetor.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.R;
import com.ixvetor.mine.view.RefreshableView;
import com.ixvetor.mine.entities.ApplyTopTenInfo;
import com.ixvetor.mine.net.actionapi.GetTophrttAdminUrlApi;
import com.ixvetor.mine.presenter.TopHrttResetPresenter;

public class CheckTopTenStateActivity extends ToolBarActivity implements View.OnClickListener,RefreshableView {

    private TextView urlView;
    private Button copyButton;
    private TextView descView;

    private TextView failReasonView;
    private TextView giveUpButton;
    private TextView retryButton;
    private String auditStatus;

    private TopHrttResetPresenter presenter;
    private ApplyTopTenInfo topTenInfo;
    private String source="1";

    private void copyToClipboard(String text) {
        // The cast expects the clipboard service to be the android.text ClipboardManager; the
        // toast confirms the copy to the user.
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setText(text);
        Toast.makeText(context, getString(R.string.wv_alert_copy_link_toast), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayoutId() {
        // Any status other than "0", "1" or "2" leaves the id at 0. A null status throws in the
        // switch, because switching on a String calls its hashCode.
        int layoutId = 0;
        switch (auditStatus){
            case "0":
                layoutId = R.layout.activity_top_ten_check_fail;
                break;
            case "1":
                layoutId = R.layout.activity_top_ten_checking;
                break;
            case "2":
                layoutId = R.layout.activity_top_ten_check_success;
                break;
        }
        return layoutId;
    }

    @Override
    protected void initListeners() {

        setTitle2(getString(R.string.app_name));
        presenter =new TopHrttResetPresenter(this);

        // Views are looked up by hand only in the branch whose layout contains them and stay null
        // otherwise, so onClick relies on each button existing only in its own layout.
        if("2".equals(auditStatus)){
            urlView = (TextView) findViewById(R.id.tv_url);
            copyButton = (Button) findViewById(R.id.btn_copy_url);
            descView = (TextView) findViewById(R.id.tv_desc);
            copyButton.setOnClickListener(this);

            //获取审核成功页
            GetTophrttAdminUrlApi httpApi = new GetTophrttAdminUrlApi(new HttpListener() {
                // Keys missing from the response leave the layout's text unchanged. For example, a
                // reply with only adminUrl fills the URL and keeps the default description.
                public void handleResult(String jsonData) {
                    JSONObject jsonObject = JSON.parseObject(jsonData);
                    if(jsonObject.containsKey("adminUrl")){
                        urlView.setText(jsonObject.getString("adminUrl"));
                    }

                    if(jsonObject.containsKey("successMsg")){
                        descView.setText(jsonObject.getString("successMsg"));
                    }

                }

                // On error the URL and description keep their layout text and copying is disabled.
                @Override
                public void onError(Throwable e) {
                    copyButton.setEnabled(false);
                }

                @Override
                public void onNext(Object result) throws Exception {
                    // The cast expects the API to deliver the raw response body as a String.
                    handleResult((String) result);
                }
            }, this);
            HttpManager.getInstance().postAction(httpApi);

        }else if("0".equals(auditStatus)){
            failReasonView = (TextView) findViewById(R.id.tv_what_happen);
            TextView failureTipView = (TextView) findViewById(R.id.tv_failed);
            giveUpButton = (TextView) findViewById(R.id.btn_dyh_give_up);
            retryButton = (TextView) findViewById(R.id.btn_dyh_retry);

            giveUpButton.setOnClickListener(this);
            retryButton.setOnClickListener(this);

            // A non-null refusal explanation hides the generic failure tip. When there is none,
            // the tip shows and the reason view receives null, which a TextView displays as empty.
            if(topTenInfo.getRefuseExplain()!=null){
                failureTipView.setVisibility(View.GONE);
            }else{
                failureTipView.setVisibility(View.VISIBLE);
            }


            failReasonView.setText(topTenInfo.getRefuseExplain());

        }

    }


    @Override
    public void onRefresh() {
        finish();
    }

    @Override
protected void prepareWindow() {
        // Both extras come from the launching screen; if "dyh_datas" is missing, the next line
        // throws.
        topTenInfo = (ApplyTopTenInfo) getIntent().getSerializableExtra("dyh_datas");
        source = getIntent().getStringExtra("from");
        auditStatus = topTenInfo.getAuditStatus();

    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        if(id==R.id.btn_copy_url){
            // Copies whatever URL text is currently shown; the button is disabled if the request
            // failed.
            copyToClipboard(urlView.getText().toString());
        }else if(id==R.id.btn_dyh_give_up){
            // The reset request carries the application's id and is skipped when no application
            // data was passed.
            if(topTenInfo!=null){
                presenter.resetTopHrttData(topTenInfo.getTopHrttId());
            }

        }else if(id==R.id.btn_dyh_retry){
            // 重新申请
            Intent intent = new Intent();
            // Retry reopens the application form with the same data and state 1. The title comes
            // from the audit type: "1" personal, "2" enterprise, "3" organization, and any other
            // value gives an empty title.
            intent.setClass(this, SubscriberNumActivity.class);
            intent.putExtra("dyh_datas", topTenInfo);
            String title="";
            if(topTenInfo!=null){
                if("1".equals(topTenInfo.getAuditType())){
                    title = getString(R.string.tth_persional_dyh);
                }else if("2".equals(topTenInfo.getAuditType())){
                    title = getString(R.string.tth_enterprisel_dyh);
                }else if("3".equals(topTenInfo.getAuditType())){
                    title = getString(R.string.tth_organization_dyh);
                }
                intent.putExtra("title", title);
                intent.putExtra("state", 1);
                startActivity(intent);
                // Finishing removes this status screen, so going back from the form does not
                // return to it.
                finish();
            }

        }
    }
}
