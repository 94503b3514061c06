/*
 * Base for fragments. onCreate stores the activity as context and registers the fragment with the
 * default EventBus. onCreateView inflates the layout, binds ButterKnife views, and calls a fixed
 * chain of empty hooks that subclasses override. The binding is released in onDestroyView and the
 * EventBus registration in onDestroy.
 */
package com.ixvetor.libs.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment基类: 布局取getLayoutId()(为0时取layoutId()), 绑定ButterKnife, 注册EventBus,
 * 然后依次调用bindViews、findViews、onViewCreated、initWebView、initViews、initView、initData.
 */
public abstract class BaseFragment extends RxCyFragment {

    protected Context context;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The isRegistered check stops a repeated onCreate from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs first so that every later hook can use what it reads.
        initArguments();
        int id = getLayoutId();
        // A non-zero getLayoutId wins; if both methods return 0, inflation fails with
        // Resources.NotFoundException.
        View root = inflater.inflate(id != 0 ? id : layoutId(), container, false);
        // Binding happens before any hook runs, so bound fields are usable in all of them.
        unbinder = ButterKnife.bind(this, root);
        bindViews(root);
        findViews(root);
        // This is the class's own one-argument hook, not Fragment's two-argument onViewCreated,
        // which the framework calls only after onCreateView returns.
        onViewCreated(root);
        initWebView();
        // Both initViews overloads run, the one taking the view first.
        initViews(root);
        initView();
        initViews();
        initData();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // After unbinding, the bound view fields are null until the next onCreateView.
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected int layoutId() {
        return 0;
    }

    protected void initArguments() {
    }

    protected void bindViews(View view) {
    }

    protected void findViews(View view) {
    }

    protected void onViewCreated(View root) {
    }

    protected void initWebView() {
    }

    protected void initViews(View view) {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void hideSoftInput() {
        // Returns quietly when the fragment is detached or no view has focus.
        View focus = getActivity() == null ? null : getActivity().getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 保证子类没有订阅方法时也能注册EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
    }
}
