package com.lib.greendao.base;

import android.content.Context;

import com.lib.greendao.DaoMaster;
import com.lib.greendao.DaoSession;

/**
 * Holds the database file name, the context and the open helper a manager opens its sessions
 * with. Subclasses set the three fields in their constructors.
 */
public class BaseDbManager {
    /**
     * File name used when a subclass does not set its own (DBManager keeps this one).
     */
    protected String dbName = "app_db";
    protected Context context;
    protected DaoMaster.OpenHelper openHelper;

    /** A new session on the helper's readable database. */
    public DaoSession getReadableDaoSession() {
        return new DaoMaster(openHelper.getReadableDb()).newSession();
    }

    /** A new session on the helper's writable database. */
    public DaoSession getWritableDaoSession() {
        return new DaoMaster(openHelper.getWritableDb()).newSession();
    }
}
