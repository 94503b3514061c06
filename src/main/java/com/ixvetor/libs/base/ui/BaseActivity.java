/*
 * Base activity that runs a fixed setup sequence in onCreate and matching teardown in onDestroy.
 * The sequence is: window preparation, content view, saved-state parameters, registration in
 * ActivityStack, ButterKnife view binding, EventBus registration, then the subclass hooks for
 * data, views and listeners. onResume and onPause report page start and end to MobclickAgent under
 * the concrete class's simple name. Subclasses supply only the layout id and listener setup; every
 * other hook defaults to doing nothing.
 */
package com.ixvetor.libs.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.ixvetor.libs.util.ActivityStack;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends RxCyActivity {

    protected Context context;

    protected InputMethodManager inputMethodManager;


    /**
     * Passed straight to setContentView in onCreate, so it must be a valid layout resource id.
     */
    protected abstract int getLayoutId();


    /**
     * Receives the savedInstanceState bundle from onCreate, which is null on a fresh start, not
     * the launching intent's extras.
     */
    public void initParams(Bundle parms) {
    }

    protected abstract void initListeners();

    protected void initData() {

    }

    /**
     * Needs inputMethodManager, which onCreate assigns, so calling this before onCreate throws a
     * NullPointerException.
     */
    protected void hideSoftInput() {
        // Skipped when the window's whole softInputMode value equals the hidden-state constant. It
        // is also skipped when nothing has focus, because the window token is taken from the
        // focused view.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void initViews() {

    }


    /**
     * 在 setContentView 之前调用
     */
    protected void prepareWindow() {

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        context = this;
        prepareWindow();
        // Runs after prepareWindow, so window features requested there take effect before the
        // content exists.
        setContentView(getLayoutId());
        initParams(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        // Binding must follow setContentView, since ButterKnife looks up the views that the layout
        // just inflated.
        ButterKnife.bind(this);
        // EventBus throws when the same subscriber is registered twice, so the check keeps a
        // repeated onCreate path safe.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Data, views and listeners are initialised in this order, so initViews can already use
        // whatever initData prepared.
        initData();
        initViews();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        // Undoes the registrations made in onCreate so that neither ActivityStack nor EventBus
        // keeps a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String tag) {

    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }
}
