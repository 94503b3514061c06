/*
 * Maps Section objects to rows of the SECTION table for greenDAO. createTable and dropTable manage
 * the table, the bindValues pair writes an entity's fields into an insert or update statement, and
 * the readEntity pair rebuilds a Section from a cursor row. All of them rely on one column order,
 * fixed by the Properties ordinals: column i of the table is statement parameter i + 1 and cursor
 * column offset + i. The text column CUSTOM_INFO_ITEM_ID is the key, which getKey, hasKey and
 * updateKeyAfterInsert read straight from the entity. _queryArticle_CustomInfoItemList lists the
 * sections whose C_ID matches a given value, using one cached query.
 */
package com.lib.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lib.greendao.entitys.Section;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "SECTION".
 */
public class SectionDao extends AbstractDao<Section, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "SECTION";

    /**
     * Properties of entity Section.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the column's ordinal, Java type, field name, primary-key flag and
         * column name. Only this one is the key, and the ordinals must follow the column order of
         * createTable.
         */
        public final static Property CustomInfoItemId = new Property(0, String.class, "customInfoItemId", true, "CUSTOM_INFO_ITEM_ID");
        public final static Property Text = new Property(1, String.class, "text", false, "TEXT");
        public final static Property ImgUrl = new Property(2, String.class, "imgUrl", false, "IMG_URL");
        public final static Property VodImg = new Property(3, String.class, "vodImg", false, "VOD_IMG");
        /**
         * int columns are declared NOT NULL, so an entity always writes and reads a number here,
         * never null.
         */
        public final static Property FontSize = new Property(4, int.class, "fontSize", false, "FONT_SIZE");
        public final static Property FontColor = new Property(5, String.class, "fontColor", false, "FONT_COLOR");
        public final static Property LinkUrl = new Property(6, String.class, "linkUrl", false, "LINK_URL");
        public final static Property VodId = new Property(7, String.class, "vodId", false, "VOD_ID");
        public final static Property FontWeight = new Property(8, int.class, "fontWeight", false, "FONT_WEIGHT");
        public final static Property LinkText = new Property(9, String.class, "linkText", false, "LINK_TEXT");
        public final static Property OrderCode = new Property(10, String.class, "orderCode", false, "ORDER_CODE");
        public final static Property TextAlign = new Property(11, String.class, "textAlign", false, "TEXT_ALIGN");
        public final static Property CId = new Property(12, String.class, "cId", false, "C_ID");
    }

    /**
     * Built lazily by _queryArticle_CustomInfoItemList and reused for every later call on this
     * DAO. Each call works on its own thread-local copy.
     */
    private Query<Section> article_CustomInfoItemListQuery;

    public SectionDao(DaoConfig config) {
        super(config);
    }
    
    public SectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "SECTION", so
        // calling it on a database that already has the table does nothing. With false, SQLite
        // raises an error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SECTION\" (" +
                "\"CUSTOM_INFO_ITEM_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: customInfoItemId
                "\"TEXT\" TEXT," + // 1: text
                "\"IMG_URL\" TEXT," + // 2: imgUrl
                "\"VOD_IMG\" TEXT," + // 3: vodImg
                "\"FONT_SIZE\" INTEGER NOT NULL ," + // 4: fontSize
                "\"FONT_COLOR\" TEXT," + // 5: fontColor
                "\"LINK_URL\" TEXT," + // 6: linkUrl
                "\"VOD_ID\" TEXT," + // 7: vodId
                "\"FONT_WEIGHT\" INTEGER NOT NULL ," + // 8: fontWeight
                "\"LINK_TEXT\" TEXT," + // 9: linkText
                "\"ORDER_CODE\" TEXT," + // 10: orderCode
                "\"TEXT_ALIGN\" TEXT," + // 11: textAlign
                "\"C_ID\" TEXT );"); // 12: cId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "SECTION", which does nothing when
        // the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SECTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Section entity) {
        // A null string below is simply not bound, so clearing first is what makes it NULL rather
        // than a value bound earlier on the same statement.
        stmt.clearBindings();
 
        String customInfoItemId = entity.getCustomInfoItemId();
        if (customInfoItemId != null) {
            // The key is bound only when set. With a null id the parameter stays NULL, which the
            // NOT NULL key column refuses.
            stmt.bindString(1, customInfoItemId);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }
 
        String vodImg = entity.getVodImg();
        if (vodImg != null) {
            stmt.bindString(4, vodImg);
        }
        // Primitive int fields cannot be null, so they are bound unconditionally.
        stmt.bindLong(5, entity.getFontSize());
 
        String fontColor = entity.getFontColor();
        if (fontColor != null) {
            stmt.bindString(6, fontColor);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(7, linkUrl);
        }
 
        String vodId = entity.getVodId();
        if (vodId != null) {
            stmt.bindString(8, vodId);
        }
        stmt.bindLong(9, entity.getFontWeight());
 
        String linkText = entity.getLinkText();
        if (linkText != null) {
            stmt.bindString(10, linkText);
        }
 
        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(11, orderCode);
        }
 
        String textAlign = entity.getTextAlign();
        if (textAlign != null) {
            stmt.bindString(12, textAlign);
        }
 
        String cId = entity.getCId();
        if (cId != null) {
            // Parameter index is the Property ordinal plus one: CId has ordinal 12, so it goes to
            // parameter 13.
            stmt.bindString(13, cId);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Section entity) {
        // Same binding as the SQLiteStatement version, through greenDAO's database-neutral
        // statement type. A column change must be made in both.
        stmt.clearBindings();
 
        String customInfoItemId = entity.getCustomInfoItemId();
        if (customInfoItemId != null) {
            stmt.bindString(1, customInfoItemId);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }
 
        String vodImg = entity.getVodImg();
        if (vodImg != null) {
            stmt.bindString(4, vodImg);
        }
        stmt.bindLong(5, entity.getFontSize());
 
        String fontColor = entity.getFontColor();
        if (fontColor != null) {
            stmt.bindString(6, fontColor);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(7, linkUrl);
        }
 
        String vodId = entity.getVodId();
        if (vodId != null) {
            stmt.bindString(8, vodId);
        }
        stmt.bindLong(9, entity.getFontWeight());
 
        String linkText = entity.getLinkText();
        if (linkText != null) {
            stmt.bindString(10, linkText);
        }
 
        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(11, orderCode);
        }
 
        String textAlign = entity.getTextAlign();
        if (textAlign != null) {
            stmt.bindString(12, textAlign);
        }
 
        String cId = entity.getCId();
        if (cId != null) {
            stmt.bindString(13, cId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column; offset is where this entity's columns start in the cursor
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Section readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. With offset 0 the key comes from column 0 and cId from
        // column 12; with offset 3 they come from columns 3 and 15. Text columns turn SQL NULL
        // into null, while the two int columns are read with getInt directly.
        Section entity = new Section(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // customInfoItemId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // text
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // vodImg
            cursor.getInt(offset + 4), // fontSize
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fontColor
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // linkUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // vodId
            cursor.getInt(offset + 8), // fontWeight
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // linkText
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // orderCode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // textAlign
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // cId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Section entity, int offset) {
        // Refills an existing Section in place, setting every field, including the key, from the
        // same column positions as the constructing readEntity.
        entity.setCustomInfoItemId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVodImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFontSize(cursor.getInt(offset + 4));
        entity.setFontColor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLinkUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVodId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFontWeight(cursor.getInt(offset + 8));
        entity.setLinkText(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOrderCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTextAlign(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Section entity, long rowId) {
        // The key is the entity's own text id, so the SQLite row id of the insert is not used.
        return entity.getCustomInfoItemId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Section entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getCustomInfoItemId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Section entity) {
        // True only when the id field is set. The entity must not be null here, unlike in getKey.
        return entity.getCustomInfoItemId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks Section as mutable, matching the setter-based readEntity above.
        return true;
    }
    

    /** Internal query to resolve the "customInfoItemList" to-many relationship of Article. */
    public List<Section> _queryArticle_CustomInfoItemList(String cId) {
        // Sections belong to the Article whose customInfoId equals their C_ID.
        synchronized (this) {
            // The lock lets only one thread build the shared query. The null check sits inside it
            // so two callers cannot both see null and build twice.
            if (article_CustomInfoItemListQuery == null) {
                QueryBuilder<Section> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0 in the WHERE clause on C_ID; the real value
                // is set on each call.
                queryBuilder.where(Properties.CId.eq(null));
                article_CustomInfoItemListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by the calling thread, so setting the parameter
        // here does not affect other threads using the same cached query.
        Query<Section> query = article_CustomInfoItemListQuery.forCurrentThread();
        query.setParameter(0, cId);
        // Returns every Section whose C_ID equals cId, or an empty list when none match.
        return query.list();
    }

}
