// Stand-in for FlycoTabLayout's OnTabSelectListener (com.flyco.tablayout; only an AndroidX port is
// served): a tap on a tab that is not selected (onTabSelect) or on the selected one (onTabReselect).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
