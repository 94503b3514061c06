/*
 * Maps CacheEntity objects to rows of the CACHE_ENTITY SQLite table through greenDAO's
 * AbstractDao, keyed by the METHON text column. createTable and dropTable issue the DDL. The
 * bindValues methods write fields into statement slots 1 to 3 in column order. readKey and
 * readEntity read them back from a cursor, starting at the given offset in the same order as the
 * Properties indices 0 to 2. The key is the methon string itself, not the SQLite row id.
 */
package com.lib.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lib.greendao.entitys.CacheEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CACHE_ENTITY".
 */
public class CacheEntityDao extends AbstractDao<CacheEntity, String> {

    public static final String TABLENAME = "CACHE_ENTITY";

    /**
     * Properties of entity CacheEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor column read at offset + 0 and, plus one, the bind slot 1; the
         * true flag marks it as the primary key.
         */
        public final static Property Methon = new Property(0, String.class, "methon", true, "METHON");
        public final static Property CacheResult = new Property(1, String.class, "cacheResult", false, "CACHE_RESULT");
        /**
         * Declared as a primitive long, which matches the NOT NULL column and the unconditional
         * bindLong below.
         */
        public final static Property CacheTime = new Property(2, long.class, "cacheTime", false, "CACHE_TIME");
    }


    public CacheEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CacheEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS, a second create on the same database does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CACHE_ENTITY\" (" +
                "\"METHON\" TEXT PRIMARY KEY NOT NULL ," + // 0: methon
                "\"CACHE_RESULT\" TEXT," + // 1: cacheResult
                "\"CACHE_TIME\" INTEGER NOT NULL );"); // 2: cacheTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CACHE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CacheEntity entity) {
        // Clearing first stops a reused statement from keeping the previous entity's values, so a
        // skipped null field is bound as NULL.
        stmt.clearBindings();
 
        String methon = entity.getMethon();
        // A null methon is left unbound, and the NOT NULL constraint on METHON then makes the
        // insert fail.
        if (methon != null) {
            stmt.bindString(1, methon);
        }
 
        String cacheResult = entity.getCacheResult();
        if (cacheResult != null) {
            stmt.bindString(2, cacheResult);
        }
        stmt.bindLong(3, entity.getCacheTime());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CacheEntity entity) {
        // Same binding as the SQLiteStatement variant but through greenDAO's Database abstraction;
        // the slot order of both must match the DDL.
        stmt.clearBindings();
 
        String methon = entity.getMethon();
        if (methon != null) {
            stmt.bindString(1, methon);
        }
 
        String cacheResult = entity.getCacheResult();
        if (cacheResult != null) {
            stmt.bindString(2, cacheResult);
        }
        stmt.bindLong(3, entity.getCacheTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CacheEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order: methon, cacheResult, cacheTime.
        CacheEntity entity = new CacheEntity(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // methon
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cacheResult
            cursor.getLong(offset + 2) // cacheTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CacheEntity entity, int offset) {
        // Refills an existing entity in place instead of allocating a new one, using the same
        // column offsets.
        entity.setMethon(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCacheResult(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCacheTime(cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(CacheEntity entity, long rowId) {
        // The key is the natural methon string, so the rowId SQLite assigns is ignored.
        return entity.getMethon();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CacheEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getMethon();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CacheEntity entity) {
        // Unlike getKey, the entity must be non-null here.
        return entity.getMethon() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update() calls on this DAO.
        return true;
    }
    
}
