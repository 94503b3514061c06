/*
 * Holds the schema version and the five DAO classes, and creates or drops their tables in one
 * pass. It registers each class so sessions can be built from the shared config map. OpenHelper
 * ties Android's database create and upgrade callbacks to these methods: onCreate builds every
 * table, while DevOpenHelper's upgrade drops them all and rebuilds them, losing stored rows.
 * newDevSession chains the steps: open a writable database, wrap it in a DaoMaster, and start a
 * session.
 */
package com.lib.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper, so raising it makes existing databases go through onUpgrade with
     * old and new versions, for example 2 to 3.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ArticleDao.createTable(db, ifNotExists);
        CacheEntityDao.createTable(db, ifNotExists);
        InfoListBeanDao.createTable(db, ifNotExists);
        SectionDao.createTable(db, ifNotExists);
        UserEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ArticleDao.dropTable(db, ifExists);
        CacheEntityDao.dropTable(db, ifExists);
        InfoListBeanDao.dropTable(db, ifExists);
        SectionDao.dropTable(db, ifExists);
        UserEntityDao.dropTable(db, ifExists);
    }

    /** Opens the database with a {@link DevOpenHelper} and starts a new session on it. */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens the file, running onCreate or onUpgrade first when the stored
        // version differs.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is passed because onCreate runs on an empty database, where a table that
            // already exists would be an error.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so that tables missing from the older schema don't abort the drop;
            // onCreate then rebuilds everything at the new version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    /**
     * Each registerDaoClass adds a DaoConfig to daoConfigMap. DaoSession looks configs up by
     * class, so a DAO not registered here has no config there.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ArticleDao.class);
        registerDaoClass(CacheEntityDao.class);
        registerDaoClass(InfoListBeanDao.class);
        registerDaoClass(SectionDao.class);
        registerDaoClass(UserEntityDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The no-argument form uses the Session identity scope, caching loaded entities per
        // session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
