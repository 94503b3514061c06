package com.ixvetor.libs.util;

import android.app.Activity;

/**
 * Tells whether an activity can no longer show anything.
 */
public class ActivityStateChecker {

    /**
     * True when the activity is null, finishing or already destroyed.
     */
    public static boolean isActivityFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
