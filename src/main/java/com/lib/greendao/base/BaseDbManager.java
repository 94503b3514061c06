package com.lib.greendao.base;

import android.content.Context;

import com.lib.greendao.DaoMaster;
import com.lib.greendao.DaoSession;

import org.greenrobot.greendao.database.Database;

import java.util.HashMap;
import java.util.Map;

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

    /** The database each file is open as; managers are made per call, the file is opened once. */
    private static final Map<String, Database> DATABASES = new HashMap<>();

    /** A new session on the helper's readable database. */
    public DaoSession getReadableDaoSession() {
        return new DaoMaster(database()).newSession();
    }

    /** A new session on the helper's writable database. */
    public DaoSession getWritableDaoSession() {
        return new DaoMaster(database()).newSession();
    }

    private Database database() {
        String path = context.getDatabasePath(dbName).getPath();
        synchronized (DATABASES) {
            Database db = DATABASES.get(path);
            if (db == null) {
                db = openHelper.getWritableDb();
                DATABASES.put(path, db);
            }
            return db;
        }
    }
}
