/*
 * Binds the long-image preview screen's views for Butter Knife. The constructor looks up the
 * required large image view and the save and share containers. Clicks on both containers go to the
 * activity's single onViewClicked handler, which tells them apart by the clicked view. unbind
 * reverses every step and may run only once per binding.
 */
package com.ixvetor.common.ui.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.common.R;
import com.shizhefei.view.largeimage.LargeImageView;

public class PreviewLongImageActivity_ViewBinding implements Unbinder{
    private PreviewLongImageActivity target;
    /**
     * The save and share views are kept only so unbind can detach their listeners later.
     */
    private View viewSave;
    private View viewShare;

    @UiThread
    public PreviewLongImageActivity_ViewBinding(final PreviewLongImageActivity target, View source) {
        this.target = target;

        View view;
        target.imgPreview = Utils.findRequiredViewAsType(source, R.id.img_preview, "field 'imgPreview'", LargeImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_save, "method 'onViewClicked'");
        viewSave = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap reaches the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_share, "method 'onViewClicked'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PreviewLongImageActivity target = this.target;
        // A null target means unbind already ran, so a second call fails instead of touching
        // cleared views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgPreview = null;

        viewSave.setOnClickListener(null);
        viewSave = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
