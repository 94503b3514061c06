/*
 * Wires PublishSettingActivity's views with Butter Knife. The constructor looks up each view by id
 * in source, casts it to its expected type and stores it in the activity's field. It also attaches
 * a debouncing click listener to six views, and each of those listeners forwards the click to the
 * activity's single onViewClicked method. unbind clears the activity's fields, removes each
 * listener and drops the held views. unbind must follow the constructor, and a second call throws.
 */
package com.ixvetor.showtime.ui.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.showtime.R;
import com.ixvetor.showtime.widget.SwitchButton;

public class PublishSettingActivity_ViewBinding implements Unbinder {
    private PublishSettingActivity target;

    /**
     * Each clickable view is kept here so unbind can detach its listener later; the tv_publish
     * view is held only here, because the activity has no field for it.
     */
    private View viewCheckPublic;
    private View viewCheckShare;
    private View viewCheckEncrypt;
    private View viewCbPrivate;
    private View viewPrivacySetting;
    private View viewPublish;

    @UiThread
    public PublishSettingActivity_ViewBinding(PublishSettingActivity target, View source) {
        this.target = target;

        View view;
        // A required-view lookup throws, naming the quoted field, if the id is missing from source
        // or the view has another type, so a layout mismatch fails at bind time rather than as a
        // later null.
        target.awardSwitch = Utils.findRequiredViewAsType(source, R.id.switch_button_1, "field 'awardSwitch'", SwitchButton.class);
        target.allowReplySwitch = Utils.findRequiredViewAsType(source, R.id.switch_button_2, "field 'allowReplySwitch'", SwitchButton.class);
        target.topHrttSwitch = Utils.findRequiredViewAsType(source, R.id.switch_button_3, "field 'topHrttSwitch'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.check_public, "field 'checkPublic' and method 'onViewClicked'");
        target.checkPublic = Utils.castView(view, R.id.check_public, "field 'checkPublic'", ImageView.class);
        viewCheckPublic = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap calls onViewClicked once; the activity tells the views
        // apart by the View passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_share, "field 'checkShare' and method 'onViewClicked'");
        target.checkShare = Utils.castView(view, R.id.check_share, "field 'checkShare'", ImageView.class);
        viewCheckShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_encrypt, "field 'checkEncrypt' and method 'onViewClicked'");
        target.checkEncrypt = Utils.castView(view, R.id.check_encrypt, "field 'checkEncrypt'", ImageView.class);
        viewCheckEncrypt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_private, "field 'cbPrivate' and method 'onViewClicked'");
        target.cbPrivate = Utils.castView(view, R.id.cb_private, "field 'cbPrivate'", ImageView.class);
        viewCbPrivate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_privacy_setting, "field 'tvSetting' and method 'onViewClicked'");
        target.tvSetting = Utils.castView(view, R.id.tv_privacy_setting, "field 'tvSetting'", TextView.class);
        viewPrivacySetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvIsTopHrtt = Utils.findRequiredViewAsType(source, R.id.tv_isTopHrtt, "field 'tvIsTopHrtt'", TextView.class);
        // Only a listener is bound here; the view is not assigned to any activity field.
        viewPublish = Utils.findRequiredView(source, R.id.tv_publish, "method 'onViewClicked'");
        viewPublish.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishSettingActivity target = this.target;
        // Nulling target before anything else makes a repeated unbind fail fast here instead of
        // clearing views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.awardSwitch = null;
        target.allowReplySwitch = null;
        target.topHrttSwitch = null;
        target.checkPublic = null;
        target.checkShare = null;
        target.checkEncrypt = null;
        target.cbPrivate = null;
        target.llSetting = null;
        target.tvSetting = null;
        target.tvIsTopHrtt = null;

        // Listeners are removed before the references are dropped, so views that outlive the
        // binding no longer call into the activity.
        viewCheckPublic.setOnClickListener(null);
        viewCheckPublic = null;
        viewCheckShare.setOnClickListener(null);
        viewCheckShare = null;
        viewCheckEncrypt.setOnClickListener(null);
        viewCheckEncrypt = null;
        viewCbPrivate.setOnClickListener(null);
        viewCbPrivate = null;
        viewPrivacySetting.setOnClickListener(null);
        viewPrivacySetting = null;
        viewPublish.setOnClickListener(null);
        viewPublish = null;
    }
}
