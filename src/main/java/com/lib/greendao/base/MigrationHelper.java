/*
 * Runs the rebuild in three passes over the same DAO list. First all old tables are moved aside,
 * then every table is created fresh, then rows are copied back table by table. Table and column
 * names come from DaoConfig, while tableExists and getColumns query the database itself, so the
 * copy depends on what the stored schema really holds.
 */
package com.lib.greendao.base;

import android.database.Cursor;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Upgrades the tables of the given DAOs to the current schema and keeps their rows: each old table
 * is renamed to a temporary one, the table is created anew, and the columns the old and new tables
 * share are copied back before the temporary table is dropped. Columns the new schema no longer
 * has are lost.
 */
public class MigrationHelper {
    private static final String TEMP_SUFFIX = "_TEMP";
    /**
     * Created on first use inside the synchronized getInstance; the helper keeps no state between
     * calls.
     */
    private static MigrationHelper instance;

    public static synchronized MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String tableName = new DaoConfig(db, daoClass).tablename;
            // A leftover temporary table with this name would make the rename below fail, so it is
            // dropped first.
            db.execSQL("DROP TABLE IF EXISTS \"" + tableName + TEMP_SUFFIX + "\"");
            // A table the old schema never had has nothing to rename.
            if (tableExists(db, tableName)) {
                db.execSQL("ALTER TABLE \"" + tableName + "\" RENAME TO \"" + tableName + TEMP_SUFFIX + "\"");
            }
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            try {
                // createTable is static, so it is invoked with a null receiver. ifNotExists is
                // false because the old table was renamed away, leaving the name free.
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
            } catch (Exception e) {
                throw new DaoException("Could not create table for " + daoClass.getName(), e);
            }
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String tempName = config.tablename + TEMP_SUFFIX;
            // Tables new in this schema have no temporary copy and start empty.
            if (!tableExists(db, tempName)) {
                continue;
            }
            List<String> oldColumns = getColumns(db, tempName);
            StringBuilder columns = new StringBuilder();
            // Keeps the new-schema columns, in their order, that the old table also had. For
            // example, old A,B,C and new A,C,D give "A","C": B's data is lost and D gets no copied
            // value.
            for (String column : config.allColumns) {
                if (oldColumns.contains(column)) {
                    if (columns.length() > 0) {
                        columns.append(',');
                    }
                    columns.append('"').append(column).append('"');
                }
            }
            if (columns.length() > 0) {
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + columns + ") SELECT " + columns
                        + " FROM \"" + tempName + "\"");
            }
            db.execSQL("DROP TABLE \"" + tempName + "\"");
        }
    }

    private static boolean tableExists(Database db, String tableName) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{tableName});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> getColumns(Database db, String tableName) {
        // LIMIT 0 returns no rows, only the column names.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + tableName + "\" LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }
}
