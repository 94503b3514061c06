/*
 * Maps UserEntity objects to the one-column USER_ENTITY table for greenDAO, with MEMBER_ID as both
 * the only column and the text primary key. bindValues writes it as statement parameter 1, and
 * readKey and the readEntity pair read it back from cursor column offset. getKey, hasKey and
 * updateKeyAfterInsert take it straight from the entity.
 */
package com.lib.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lib.greendao.entitys.UserEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_ENTITY".
 */
public class UserEntityDao extends AbstractDao<UserEntity, String> {

    public static final String TABLENAME = "USER_ENTITY";

    /**
     * Properties of entity UserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag true: the whole row is its key.
         */
        public final static Property MemberId = new Property(0, String.class, "memberId", true, "MEMBER_ID");
    }


    public UserEntityDao(DaoConfig config) {
        super(config);
    }
    
    public UserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A single TEXT primary key column declared NOT NULL, so every stored row needs a memberId
        // and no two rows can share one.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ENTITY\" (" +
                "\"MEMBER_ID\" TEXT PRIMARY KEY NOT NULL );"); // 0: memberId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserEntity entity) {
        // Clearing first leaves parameter 1 NULL when memberId is null, which the NOT NULL key
        // column then rejects.
        stmt.clearBindings();
 
        String memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindString(1, memberId);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserEntity entity) {
        stmt.clearBindings();
 
        String memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindString(1, memberId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // With offset 2, for example, the id is read from cursor column 2, and SQL NULL becomes
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        UserEntity entity = new UserEntity(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // memberId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        entity.setMemberId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(UserEntity entity, long rowId) {
        // The key is text, so the SQLite row id passed in is ignored.
        return entity.getMemberId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserEntity entity) {
        if(entity != null) {
            return entity.getMemberId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UserEntity entity) {
        // Requires a non-null entity, unlike getKey above.
        return entity.getMemberId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
