/*
 * Keeps DevOpenHelper's constructors and table creation but replaces its drop-everything upgrade
 * with a MigrationHelper call for the article table.
 */
package com.lib.greendao.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lib.greendao.ArticleDao;
import com.lib.greendao.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class CYOpenHelper extends DaoMaster.DevOpenHelper {
    public CYOpenHelper(Context context, String str) {
        super(context, str);
    }

    public CYOpenHelper(Context context, String str, SQLiteDatabase.CursorFactory cursorFactory) {
        super(context, str, cursorFactory);
    }

    @Override
    public void onUpgrade(Database database, int i, int i2) {
        // Because super is not called, DevOpenHelper's dropAllTables and rebuild step does not run
        // on upgrade.
        MigrationHelper.getInstance().migrate(database, ArticleDao.class);
    }
}
