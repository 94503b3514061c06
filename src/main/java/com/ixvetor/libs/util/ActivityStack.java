/*
 * Keeps one process-wide list of activities so that finishAll can close every registered screen at
 * once; callers pair addActivity with removeActivity to keep the list current.
 */
package com.ixvetor.libs.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ActivityStack {
    private List<Activity> activities = new LinkedList<>();

    /**
     * The holder class loads only on the first getInstance call, which gives a lazy single
     * instance without explicit locking.
     */
    private static class SingletonHolder {
        private static final ActivityStack INSTANCE = new ActivityStack();
    }

    private ActivityStack(){}

    public static final ActivityStack getInstance(){
        return SingletonHolder.INSTANCE;
    }

    public void addActivity(Activity a) {
        activities.add(a);
    }

    public void finishAll() {
        for (Activity a : activities) {
            a.finish();
        }
    }

    public void removeActivity(Activity a) {
        activities.remove(a);
    }

}
