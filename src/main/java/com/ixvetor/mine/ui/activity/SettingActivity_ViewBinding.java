/*
 * Connects a SettingActivity to the views in its layout. The constructor finds three display views
 * and stores them in the activity's fields. It then finds ten clickable views and sends each of
 * their clicks to the activity's one onViewClicked method. Those ten views are also kept in this
 * object's own fields so that unbind can later remove their listeners. The constructor runs on the
 * UI thread against a view tree that must contain every listed id, and unbind works once only,
 * because a second call throws.
 */
package com.ixvetor.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.mine.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind runs; null here also marks the bindings as already cleared.
     */
    private SettingActivity target;

    /**
     * The ten clickable-view fields exist only so that unbind can reach each view again to remove
     * its listener.
     */
    private View viewShareHomepage;
    private View viewFont;
    private View viewChangePwd;
    private View viewAdware;
    private View viewHeadline;
    private View viewFeedback;
    private View viewAboutUs;
    private View viewAboutVersion;
    private View viewPrivacy;
    private View viewQuit;

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an error naming the quoted field if the id is absent from
        // source or the view is not of the given class.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.fontSizeTv = Utils.findRequiredViewAsType(source, R.id.font_size_tv, "field 'fontSizeTv'", TextView.class);
        target.mImgUpdateTip = Utils.findRequiredViewAsType(source, R.id.img_update_tip, "field 'mImgUpdateTip'", ImageView.class);
        // The single local view is reused for every lookup, so each result is saved to its own
        // field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.rl_member_share_homepage, "method 'onViewClicked'");
        viewShareHomepage = view;
        // The debouncing listener lets one click through and ignores further clicks on any
        // debounced view until the main thread re-enables it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All ten views call the same method, so the activity has to tell them apart by
                // the id of v.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_member_font, "method 'onViewClicked'");
        viewFont = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_member_change_pwd, "method 'onViewClicked'");
        viewChangePwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_member_adware, "method 'onViewClicked'");
        viewAdware = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_member_headline, "method 'onViewClicked'");
        viewHeadline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_member_feedback, "method 'onViewClicked'");
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_member_about_us, "method 'onViewClicked'");
        viewAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id name is used exactly as it appears in the layout resources, so a lookup with any
        // other spelling would fail.
        view = Utils.findRequiredView(source, R.id.rl_member_about_verson, "method 'onViewClicked'");
        viewAboutVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_member_privacy, "method 'onViewClicked'");
        viewPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_quit, "method 'onViewClicked'");
        viewQuit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the activity reachable for the field clearing below after
        // this.target has been nulled.
        SettingActivity target = this.target;
        // Calling unbind twice lands here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields stops the activity from holding on to views after the layout is
        // torn down.
        target.tvVersion = null;
        target.fontSizeTv = null;
        target.mImgUpdateTip = null;

        // Each anonymous listener captures target, so removing the listener drops the view's path
        // back to the activity.
        viewShareHomepage.setOnClickListener(null);
        viewShareHomepage = null;
        viewFont.setOnClickListener(null);
        viewFont = null;
        viewChangePwd.setOnClickListener(null);
        viewChangePwd = null;
        viewAdware.setOnClickListener(null);
        viewAdware = null;
        viewHeadline.setOnClickListener(null);
        viewHeadline = null;
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewAboutUs.setOnClickListener(null);
        viewAboutUs = null;
        viewAboutVersion.setOnClickListener(null);
        viewAboutVersion = null;
        viewPrivacy.setOnClickListener(null);
        viewPrivacy = null;
        // The quit button is cleared last in the same way, which leaves no listener from this
        // binding attached to any view.
        viewQuit.setOnClickListener(null);
        viewQuit = null;
    }
}
