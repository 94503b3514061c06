// Stand-in for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout; only an AndroidX port is served,
// which doesn't fit this support-library app): one tab's title and icons.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
