/*
 * Lets the user choose one of three account types (personal, enterprise or organization). It then
 * opens SubscriberNumActivity with the matching title and the memberId it was given, and closes
 * itself. afterCreate uses mTvTitle and mTvLeft, so initView must have run first to find those
 * views.
 */
package com.ixvetor.editor.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.editor.R;

import net.ixvetor.app.base.NewBaseActivity;

public class SelectTopTenTypeActivity extends NewBaseActivity implements View.OnClickListener {

    private ImageView mTvLeft;
    private TextView mTvTitle;
    String memberId;

    @Override
    protected void afterCreate() {
        mTvTitle.setText(getString(R.string.tth_select_type));
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_tt_type;
    }

    private View rl_enterprise, rl_mechanism, rl_personal;

    @Override
    protected void initView() {
        super.initView();
        mTvLeft = (ImageView) findViewById(R.id.action_bar_back);
        mTvTitle = (TextView) findViewById(R.id.head_title);
        rl_personal = findViewById(R.id.rl_personal);
        rl_enterprise = findViewById(R.id.rl_enterprise);
        rl_mechanism = findViewById(R.id.rl_mechanism);


        rl_personal.setOnClickListener(this);
        rl_enterprise.setOnClickListener(this);
        rl_mechanism.setOnClickListener(this);

        // A missing extra leaves memberId null, and it is passed on unchanged.
        memberId = getIntent().getStringExtra("memberId");
    }

    @Override
    public void onClick(View v) {
        // Only the three rows are registered with this listener, so every click sets a title
        // before the new screen opens.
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
        }
        intent.setClass(this, SubscriberNumActivity.class);
        intent.putExtra("memberId", memberId);
        startActivity(intent);
        // This screen finishes after starting the next one, so Back from SubscriberNumActivity
        // does not return to the type choice.
        finish();
    }
}
