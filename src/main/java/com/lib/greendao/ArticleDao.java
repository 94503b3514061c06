/*
 * greenDAO mapping between Article objects and the ARTICLE table, keyed by the text customInfoId.
 * Properties lists the 18 columns with their index, type and column name. createTable declares
 * them in that order, bindValues writes an Article's fields into statement slots 1 to 18, and
 * readEntity reads cursor columns offset+0 to offset+17. These four places must stay in the same
 * order: a column added or moved in one but not the others puts values into the wrong fields. Only
 * the session-aware constructor lets attachEntity give each entity a session.
 */
package com.lib.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lib.greendao.entitys.Article;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ARTICLE".
 */
public class ArticleDao extends AbstractDao<Article, String> {

    /**
     * greenDAO uses this when it builds SQL; it must match the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "ARTICLE";

    /**
     * Properties of entity Article.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key, and only this property has it, so the key is
         * a String set by the caller rather than a row id.
         */
        public final static Property CustomInfoId = new Property(0, String.class, "customInfoId", true, "CUSTOM_INFO_ID");
        /**
         * Indexes 1 to 17 are the non-key columns; each index is the cursor position past offset
         * and one less than its bind slot.
         */
        public final static Property CustominfoHeadImg = new Property(1, String.class, "custominfoHeadImg", false, "CUSTOMINFO_HEAD_IMG");
        public final static Property InfoTitle = new Property(2, String.class, "infoTitle", false, "INFO_TITLE");
        public final static Property InfoContentUrl = new Property(3, String.class, "infoContentUrl", false, "INFO_CONTENT_URL");
        public final static Property ShareDescribe = new Property(4, String.class, "shareDescribe", false, "SHARE_DESCRIBE");
        /**
         * Input time is stored as TEXT, so SQL ordering on it compares strings, not numbers.
         */
        public final static Property InputTime = new Property(5, String.class, "inputTime", false, "INPUT_TIME");
        public final static Property ShareUrl = new Property(6, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property ShareImg = new Property(7, String.class, "shareImg", false, "SHARE_IMG");
        public final static Property BackgroundMusicPath = new Property(8, String.class, "backgroundMusicPath", false, "BACKGROUND_MUSIC_PATH");
        public final static Property BackgroundMusicImgPath = new Property(9, String.class, "backgroundMusicImgPath", false, "BACKGROUND_MUSIC_IMG_PATH");
        /**
         * The three int properties map to NOT NULL INTEGER columns because a primitive int cannot
         * be null; the rest are nullable TEXT.
         */
        public final static Property IsTopHrtt = new Property(10, int.class, "isTopHrtt", false, "IS_TOP_HRTT");
        public final static Property IsPublic = new Property(11, int.class, "isPublic", false, "IS_PUBLIC");
        /**
         * allowreply and isAward are Strings, unlike the int flags beside them, so they are stored
         * and compared as text.
         */
        public final static Property Allowreply = new Property(12, String.class, "allowreply", false, "ALLOWREPLY");
        public final static Property IsAward = new Property(13, String.class, "isAward", false, "IS_AWARD");
        public final static Property IsRecommend = new Property(14, int.class, "isRecommend", false, "IS_RECOMMEND");
        public final static Property CoverImage = new Property(15, String.class, "coverImage", false, "COVER_IMAGE");
        public final static Property BackgroundMusicName = new Property(16, String.class, "backgroundMusicName", false, "BACKGROUND_MUSIC_NAME");
        public final static Property Section = new Property(17, String.class, "section", false, "SECTION");
    }

    /**
     * Stays null when the one-argument constructor is used.
     */
    private DaoSession daoSession;


    /**
     * With this constructor, attachEntity passes a null session to every Article it attaches.
     */
    public ArticleDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The constructor a DaoSession uses; keeping the session lets attachEntity hand it to each
     * Article.
     */
    public ArticleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the cursor positions readEntity uses, and each quoted name must
        // equal its Property's column name.
        db.execSQL("CREATE TABLE " + constraint + "\"ARTICLE\" (" +
                "\"CUSTOM_INFO_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: customInfoId
                "\"CUSTOMINFO_HEAD_IMG\" TEXT," + // 1: custominfoHeadImg
                "\"INFO_TITLE\" TEXT," + // 2: infoTitle
                "\"INFO_CONTENT_URL\" TEXT," + // 3: infoContentUrl
                "\"SHARE_DESCRIBE\" TEXT," + // 4: shareDescribe
                "\"INPUT_TIME\" TEXT," + // 5: inputTime
                "\"SHARE_URL\" TEXT," + // 6: shareUrl
                "\"SHARE_IMG\" TEXT," + // 7: shareImg
                "\"BACKGROUND_MUSIC_PATH\" TEXT," + // 8: backgroundMusicPath
                "\"BACKGROUND_MUSIC_IMG_PATH\" TEXT," + // 9: backgroundMusicImgPath
                "\"IS_TOP_HRTT\" INTEGER NOT NULL ," + // 10: isTopHrtt
                "\"IS_PUBLIC\" INTEGER NOT NULL ," + // 11: isPublic
                "\"ALLOWREPLY\" TEXT," + // 12: allowreply
                "\"IS_AWARD\" TEXT," + // 13: isAward
                "\"IS_RECOMMEND\" INTEGER NOT NULL ," + // 14: isRecommend
                "\"COVER_IMAGE\" TEXT," + // 15: coverImage
                "\"BACKGROUND_MUSIC_NAME\" TEXT," + // 16: backgroundMusicName
                "\"SECTION\" TEXT );"); // 17: section
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARTICLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Article entity) {
        // The compiled statement is reused for every row; without clearing, a null field left
        // unbound would keep the previous row's value instead of becoming NULL.
        stmt.clearBindings();
 
        String customInfoId = entity.getCustomInfoId();
        // A null id is left unbound and so written as NULL, which the NOT NULL primary key
        // rejects; an Article needs its id set before insert.
        if (customInfoId != null) {
            stmt.bindString(1, customInfoId);
        }
 
        String custominfoHeadImg = entity.getCustominfoHeadImg();
        if (custominfoHeadImg != null) {
            stmt.bindString(2, custominfoHeadImg);
        }
 
        String infoTitle = entity.getInfoTitle();
        if (infoTitle != null) {
            stmt.bindString(3, infoTitle);
        }
 
        String infoContentUrl = entity.getInfoContentUrl();
        if (infoContentUrl != null) {
            stmt.bindString(4, infoContentUrl);
        }
 
        String shareDescribe = entity.getShareDescribe();
        if (shareDescribe != null) {
            stmt.bindString(5, shareDescribe);
        }
 
        String inputTime = entity.getInputTime();
        if (inputTime != null) {
            stmt.bindString(6, inputTime);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(7, shareUrl);
        }
 
        String shareImg = entity.getShareImg();
        if (shareImg != null) {
            stmt.bindString(8, shareImg);
        }
 
        String backgroundMusicPath = entity.getBackgroundMusicPath();
        if (backgroundMusicPath != null) {
            stmt.bindString(9, backgroundMusicPath);
        }
 
        String backgroundMusicImgPath = entity.getBackgroundMusicImgPath();
        if (backgroundMusicImgPath != null) {
            stmt.bindString(10, backgroundMusicImgPath);
        }
        // Int fields are bound every time, with no null check, matching their NOT NULL columns.
        stmt.bindLong(11, entity.getIsTopHrtt());
        stmt.bindLong(12, entity.getIsPublic());
 
        String allowreply = entity.getAllowreply();
        if (allowreply != null) {
            stmt.bindString(13, allowreply);
        }
 
        String isAward = entity.getIsAward();
        if (isAward != null) {
            stmt.bindString(14, isAward);
        }
        // Slot 15 holds property index 14: each slot is the index plus one because SQL parameters
        // start at 1.
        stmt.bindLong(15, entity.getIsRecommend());
 
        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(16, coverImage);
        }
 
        String backgroundMusicName = entity.getBackgroundMusicName();
        if (backgroundMusicName != null) {
            stmt.bindString(17, backgroundMusicName);
        }
 
        String section = entity.getSection();
        if (section != null) {
            stmt.bindString(18, section);
        }
    }

    /**
     * Same binding through greenDAO's DatabaseStatement wrapper; any column change must be made in
     * both bindValues methods.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Article entity) {
        // Cleared for the same reason as above: the statement is reused, so unbound slots must not
        // carry old values.
        stmt.clearBindings();
 
        String customInfoId = entity.getCustomInfoId();
        if (customInfoId != null) {
            stmt.bindString(1, customInfoId);
        }
 
        String custominfoHeadImg = entity.getCustominfoHeadImg();
        if (custominfoHeadImg != null) {
            stmt.bindString(2, custominfoHeadImg);
        }
 
        String infoTitle = entity.getInfoTitle();
        if (infoTitle != null) {
            stmt.bindString(3, infoTitle);
        }
 
        String infoContentUrl = entity.getInfoContentUrl();
        if (infoContentUrl != null) {
            stmt.bindString(4, infoContentUrl);
        }
 
        String shareDescribe = entity.getShareDescribe();
        if (shareDescribe != null) {
            stmt.bindString(5, shareDescribe);
        }
 
        String inputTime = entity.getInputTime();
        if (inputTime != null) {
            stmt.bindString(6, inputTime);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(7, shareUrl);
        }
 
        String shareImg = entity.getShareImg();
        if (shareImg != null) {
            stmt.bindString(8, shareImg);
        }
 
        String backgroundMusicPath = entity.getBackgroundMusicPath();
        if (backgroundMusicPath != null) {
            stmt.bindString(9, backgroundMusicPath);
        }
 
        String backgroundMusicImgPath = entity.getBackgroundMusicImgPath();
        if (backgroundMusicImgPath != null) {
            stmt.bindString(10, backgroundMusicImgPath);
        }
        stmt.bindLong(11, entity.getIsTopHrtt());
        stmt.bindLong(12, entity.getIsPublic());
 
        String allowreply = entity.getAllowreply();
        if (allowreply != null) {
            stmt.bindString(13, allowreply);
        }
 
        String isAward = entity.getIsAward();
        if (isAward != null) {
            stmt.bindString(14, isAward);
        }
        stmt.bindLong(15, entity.getIsRecommend());
 
        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(16, coverImage);
        }
 
        String backgroundMusicName = entity.getBackgroundMusicName();
        if (backgroundMusicName != null) {
            stmt.bindString(17, backgroundMusicName);
        }
 
        String section = entity.getSection();
        if (section != null) {
            stmt.bindString(18, section);
        }
    }

    @Override
    protected final void attachEntity(Article entity) {
        super.attachEntity(entity);
        // Makes loaded and inserted entities active: delete/refresh/update and lazy relations work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block; offset is non-zero when the
        // row holds other columns before it, as in joined queries.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Article readEntity(Cursor cursor, int offset) {
        // Builds a new Article through its all-fields constructor with arguments in column order;
        // nullable text columns turn SQL NULL into null, and int columns are read directly.
        Article entity = new Article(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // customInfoId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // custominfoHeadImg
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // infoTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // infoContentUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // shareDescribe
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // inputTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shareUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // shareImg
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // backgroundMusicPath
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // backgroundMusicImgPath
            cursor.getInt(offset + 10), // isTopHrtt
            cursor.getInt(offset + 11), // isPublic
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // allowreply
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // isAward
            cursor.getInt(offset + 14), // isRecommend
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // coverImage
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // backgroundMusicName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // section
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Article entity, int offset) {
        // Overwrites every field of an existing object in place, the key included, instead of
        // creating a new one.
        entity.setCustomInfoId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCustominfoHeadImg(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInfoTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInfoContentUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShareDescribe(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInputTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShareUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShareImg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBackgroundMusicPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBackgroundMusicImgPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // These int columns are NOT NULL, so getInt never meets SQL NULL and needs no check.
        entity.setIsTopHrtt(cursor.getInt(offset + 10));
        entity.setIsPublic(cursor.getInt(offset + 11));
        entity.setAllowreply(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsAward(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsRecommend(cursor.getInt(offset + 14));
        entity.setCoverImage(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBackgroundMusicName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // Section is the last column, at offset+17; a new column must be added after it here and
        // in the other three places.
        entity.setSection(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Article entity, long rowId) {
        // rowId is ignored: the key is the caller-set text id, which insertion does not change.
        return entity.getCustomInfoId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Article entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getCustomInfoId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Article entity) {
        // greenDAO's save() uses this to choose update when the id is set and insert when it is
        // null.
        return entity.getCustomInfoId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
