/*
 * Lets the user pick a filing type from three rows (personal, enterprise or organization) and
 * opens SubscriberNumActivity with a matching title and the memberId received in its own intent.
 * The page closes itself when a FinishEvent arrives on the main thread.
 */
package com.ixvetor.mine.ui.activity;

import android.content.Intent;
import android.view.View;

import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.mine.R;
import com.ixvetor.mine.event.FinishEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 十大文化研究创作榜备案类型
 */
public class SelectTopTenTypeActivity extends ToolBarActivity implements View.OnClickListener {
    private View personalView, enterpriseView, mechanismView;

    String memberId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_tt_type;
    }

    @Override
    protected void initListeners() {
        setTitle2(getString(R.string.tth_select_type));
    }

    @Override
    protected void initViews() {
        super.initViews();
        personalView = findViewById(R.id.rl_personal);
        enterpriseView = findViewById(R.id.rl_enterprise);
        mechanismView = findViewById(R.id.rl_mechanism);
        personalView.setOnClickListener(this);
        enterpriseView.setOnClickListener(this);
        mechanismView.setOnClickListener(this);

        // Read in initViews, before any row can be tapped, so onClick forwards whatever the caller
        // supplied, null included.
        memberId = getIntent().getStringExtra("memberId");
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rl_personal:
                intent.putExtra("title", getString(R.string.tth_persional_dyh));
                break;
            case R.id.rl_enterprise:
                intent.putExtra("title", getString(R.string.tth_enterprisel_dyh));
                break;
            case R.id.rl_mechanism:
                intent.putExtra("title", getString(R.string.tth_organization_dyh));
                break;
            // An unknown id still opens the next page, just without a "title" extra.
            default:
                break;
        }
        intent.setClass(this, SubscriberNumActivity.class);
        // Forwarded unchanged; a missing extra arrives as null on the next page.
        intent.putExtra("memberId", memberId);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEventMainThread(FinishEvent event) {
        finish();
    }
}
