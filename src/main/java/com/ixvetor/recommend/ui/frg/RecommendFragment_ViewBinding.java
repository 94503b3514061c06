/*
 * Binds RecommendFragment's three view fields from a root view and sends clicks on the search
 * field to onViewClicked; unbind undoes all of it. The constructor must run before the fragment
 * uses those fields. Unbind may run only once: a second call throws IllegalStateException because
 * target is already null.
 */
package com.ixvetor.recommend.ui.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.recommend.R;
import com.ixvetor.recommend.widgets.PagerSlidingTabStrip;

public class RecommendFragment_ViewBinding implements Unbinder {
    private RecommendFragment target;

    /**
     * Kept so unbind can remove the click listener later.
     */
    private View etSearchView;

    @UiThread
    public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
        this.target = target;

        View view;
        // Fails if the layout lacks et_search; the description names both the field and the click
        // method that depend on this view.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onViewClicked'");
        target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", TextView.class);
        etSearchView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so the search screen is not
        // opened twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", PagerSlidingTabStrip.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind hits the check above.
        this.target = null;

        target.mEtSearch = null;
        target.mIndicator = null;
        target.mPager = null;

        // Removing the listener releases its reference to the fragment.
        etSearchView.setOnClickListener(null);
        etSearchView = null;
    }
}
