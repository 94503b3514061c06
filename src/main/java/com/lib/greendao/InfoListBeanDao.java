/*
 * Maps InfoListBean objects to and from rows of the SQLite table INFO_LIST_BEAN through greenDAO's
 * AbstractDao, keyed by the string infoCentreId. The Properties list gives each field one ordinal.
 * That ordinal is the cursor column index the readers use, and the ordinal plus one is the
 * parameter index both bindValues overloads use. So the column order in createTable, both binders,
 * both readers and the constructor argument order must all change together. createTable and
 * dropTable are static and run against a Database, while the instance methods are called by the
 * AbstractDao base class as it writes and loads entities.
 */
package com.lib.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lib.greendao.entitys.InfoListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "INFO_LIST_BEAN".
 */
public class InfoListBeanDao extends AbstractDao<InfoListBean, String> {

    /**
     * Table name constant; createTable and dropTable spell the same name literally in their SQL,
     * so a rename must change those strings too.
     */
    public static final String TABLENAME = "INFO_LIST_BEAN";

    /**
     * Properties of entity InfoListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name; ordinal 0 is the only one flagged true, which makes infoCentreId the key that
         * readKey, getKey and hasKey work with.
         */
        public final static Property InfoCentreId = new Property(0, String.class, "infoCentreId", true, "INFO_CENTRE_ID");
        /**
         * Nullable text fields such as this one are bound only when non-null and are read back as
         * null from a NULL cell, so null survives a round trip.
         */
        public final static Property InfoTitle = new Property(1, String.class, "infoTitle", false, "INFO_TITLE");
        public final static Property IsPromotion = new Property(2, String.class, "isPromotion", false, "IS_PROMOTION");
        public final static Property PromotionUrl = new Property(3, String.class, "promotionUrl", false, "PROMOTION_URL");
        public final static Property InfoTitleSimpleSpell = new Property(4, String.class, "infoTitleSimpleSpell", false, "INFO_TITLE_SIMPLE_SPELL");
        public final static Property IsOutLink = new Property(5, String.class, "isOutLink", false, "IS_OUT_LINK");
        /**
         * int properties map to INTEGER NOT NULL columns in createTable, unlike the String
         * properties, whose TEXT columns accept NULL.
         */
        public final static Property IsSuperTopOrder = new Property(6, int.class, "isSuperTopOrder", false, "IS_SUPER_TOP_ORDER");
        public final static Property HasImg = new Property(7, String.class, "hasImg", false, "HAS_IMG");
        public final static Property InfoImage = new Property(8, String.class, "infoImage", false, "INFO_IMAGE");
        public final static Property AreaId = new Property(9, String.class, "areaId", false, "AREA_ID");
        public final static Property AuditTime = new Property(10, String.class, "auditTime", false, "AUDIT_TIME");
        public final static Property InfoStartTime = new Property(11, String.class, "infoStartTime", false, "INFO_START_TIME");
        /**
         * hits is ordinal 12, so it is read from cursor column offset + 12 and bound to statement
         * parameter 13.
         */
        public final static Property Hits = new Property(12, int.class, "hits", false, "HITS");
        public final static Property InfoTitleFullSpell = new Property(13, String.class, "infoTitleFullSpell", false, "INFO_TITLE_FULL_SPELL");
        public final static Property InfoTypeId = new Property(14, String.class, "infoTypeId", false, "INFO_TYPE_ID");
        public final static Property SubContent = new Property(15, String.class, "subContent", false, "SUB_CONTENT");
        public final static Property PromotionName = new Property(16, String.class, "promotionName", false, "PROMOTION_NAME");
        public final static Property ShowSymposium = new Property(17, String.class, "showSymposium", false, "SHOW_SYMPOSIUM");
        public final static Property SymposiumId = new Property(18, String.class, "symposiumId", false, "SYMPOSIUM_ID");
        public final static Property IsPopup = new Property(19, String.class, "isPopup", false, "IS_POPUP");
        public final static Property InfoStartTimeFormat = new Property(20, String.class, "infoStartTimeFormat", false, "INFO_START_TIME_FORMAT");
        public final static Property AuditTimeFormat = new Property(21, String.class, "auditTimeFormat", false, "AUDIT_TIME_FORMAT");
        public final static Property InfoContent = new Property(22, String.class, "infoContent", false, "INFO_CONTENT");
        public final static Property FistValidImage = new Property(23, String.class, "fistValidImage", false, "FIST_VALID_IMAGE");
        public final static Property QuoteFrom = new Property(24, String.class, "quoteFrom", false, "QUOTE_FROM");
        public final static Property IsHrttTop = new Property(25, String.class, "isHrttTop", false, "IS_HRTT_TOP");
        public final static Property InfoImageThirdly = new Property(26, String.class, "infoImageThirdly", false, "INFO_IMAGE_THIRDLY");
        public final static Property InfoImageSecond = new Property(27, String.class, "infoImageSecond", false, "INFO_IMAGE_SECOND");
        public final static Property IsAd = new Property(28, String.class, "isAd", false, "IS_AD");
        public final static Property AiToType = new Property(29, String.class, "aiToType", false, "AI_TO_TYPE");
        public final static Property AiTitle = new Property(30, String.class, "aiTitle", false, "AI_TITLE");
        public final static Property AiCompanyName = new Property(31, String.class, "aiCompanyName", false, "AI_COMPANY_NAME");
        public final static Property AiToUrl = new Property(32, String.class, "aiToUrl", false, "AI_TO_URL");
        public final static Property AiToId = new Property(33, String.class, "aiToId", false, "AI_TO_ID");
        public final static Property AiToId2 = new Property(34, String.class, "aiToId2", false, "AI_TO_ID2");
        public final static Property AiDescribe = new Property(35, String.class, "aiDescribe", false, "AI_DESCRIBE");
        public final static Property AiId = new Property(36, String.class, "aiId", false, "AI_ID");
        public final static Property AiType = new Property(37, String.class, "aiType", false, "AI_TYPE");
        /**
         * isRead is a boolean kept in an INTEGER column; it is written as 1 or 0, and the readers
         * treat any non-zero value as true.
         */
        public final static Property IsRead = new Property(38, boolean.class, "isRead", false, "IS_READ");
        public final static Property IsExtBrowsers = new Property(39, int.class, "isExtBrowsers", false, "IS_EXT_BROWSERS");
        /**
         * Field and column names here are used exactly as written; the column strings must match
         * createTable character for character or queries built from these properties will refer to
         * columns that do not exist.
         */
        public final static Property IsExtBrowserssssss = new Property(40, int.class, "isExtBrowserssssss", false, "IS_EXT_BROWSERSSSSSS");
        public final static Property IsExtssssss = new Property(41, int.class, "isExtssssss", false, "IS_EXTSSSSSS");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession attached.
     */
    public InfoListBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant for a DAO that belongs to a DaoSession; both the config and the session are passed
     * on to AbstractDao.
     */
    public InfoListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already holds the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in ordinal order 0 to 41. The key and the six INTEGER columns are
        // NOT NULL, while all TEXT columns accept NULL. Because bindValues always binds the
        // primitive fields, only a null infoCentreId can break a NOT NULL rule, and SQLite then
        // rejects the row.
        db.execSQL("CREATE TABLE " + constraint + "\"INFO_LIST_BEAN\" (" +
                "\"INFO_CENTRE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: infoCentreId
                "\"INFO_TITLE\" TEXT," + // 1: infoTitle
                "\"IS_PROMOTION\" TEXT," + // 2: isPromotion
                "\"PROMOTION_URL\" TEXT," + // 3: promotionUrl
                "\"INFO_TITLE_SIMPLE_SPELL\" TEXT," + // 4: infoTitleSimpleSpell
                "\"IS_OUT_LINK\" TEXT," + // 5: isOutLink
                "\"IS_SUPER_TOP_ORDER\" INTEGER NOT NULL ," + // 6: isSuperTopOrder
                "\"HAS_IMG\" TEXT," + // 7: hasImg
                "\"INFO_IMAGE\" TEXT," + // 8: infoImage
                "\"AREA_ID\" TEXT," + // 9: areaId
                "\"AUDIT_TIME\" TEXT," + // 10: auditTime
                "\"INFO_START_TIME\" TEXT," + // 11: infoStartTime
                "\"HITS\" INTEGER NOT NULL ," + // 12: hits
                "\"INFO_TITLE_FULL_SPELL\" TEXT," + // 13: infoTitleFullSpell
                "\"INFO_TYPE_ID\" TEXT," + // 14: infoTypeId
                "\"SUB_CONTENT\" TEXT," + // 15: subContent
                "\"PROMOTION_NAME\" TEXT," + // 16: promotionName
                "\"SHOW_SYMPOSIUM\" TEXT," + // 17: showSymposium
                "\"SYMPOSIUM_ID\" TEXT," + // 18: symposiumId
                "\"IS_POPUP\" TEXT," + // 19: isPopup
                "\"INFO_START_TIME_FORMAT\" TEXT," + // 20: infoStartTimeFormat
                "\"AUDIT_TIME_FORMAT\" TEXT," + // 21: auditTimeFormat
                "\"INFO_CONTENT\" TEXT," + // 22: infoContent
                "\"FIST_VALID_IMAGE\" TEXT," + // 23: fistValidImage
                "\"QUOTE_FROM\" TEXT," + // 24: quoteFrom
                "\"IS_HRTT_TOP\" TEXT," + // 25: isHrttTop
                "\"INFO_IMAGE_THIRDLY\" TEXT," + // 26: infoImageThirdly
                "\"INFO_IMAGE_SECOND\" TEXT," + // 27: infoImageSecond
                "\"IS_AD\" TEXT," + // 28: isAd
                "\"AI_TO_TYPE\" TEXT," + // 29: aiToType
                "\"AI_TITLE\" TEXT," + // 30: aiTitle
                "\"AI_COMPANY_NAME\" TEXT," + // 31: aiCompanyName
                "\"AI_TO_URL\" TEXT," + // 32: aiToUrl
                "\"AI_TO_ID\" TEXT," + // 33: aiToId
                "\"AI_TO_ID2\" TEXT," + // 34: aiToId2
                "\"AI_DESCRIBE\" TEXT," + // 35: aiDescribe
                "\"AI_ID\" TEXT," + // 36: aiId
                "\"AI_TYPE\" TEXT," + // 37: aiType
                "\"IS_READ\" INTEGER NOT NULL ," + // 38: isRead
                "\"IS_EXT_BROWSERS\" INTEGER NOT NULL ," + // 39: isExtBrowsers
                "\"IS_EXT_BROWSERSSSSSS\" INTEGER NOT NULL ," + // 40: isExtBrowserssssss
                "\"IS_EXTSSSSSS\" INTEGER NOT NULL );"); // 41: isExtssssss
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL raise an SQL error;
        // with true the missing table is skipped quietly.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INFO_LIST_BEAN\"";
        // Dropping removes every stored row along with the table; createTable must be run again
        // before the DAO can read or write.
        db.execSQL(sql);
    }

    /**
     * Writes each entity field into an Android SQLiteStatement. SQLite parameters are 1-based, so
     * every value goes to its property ordinal plus one: for example, infoTitle (ordinal 1) goes
     * to parameter 2 and isExtssssss (ordinal 41) to parameter 42.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InfoListBean entity) {
        // A statement may be reused for many rows, and null String fields below are skipped rather
        // than bound. Clearing first turns every skipped parameter into NULL instead of leaving a
        // value from the previous entity.
        stmt.clearBindings();
 
        // Parameter 1 holds the key; when it is null it stays unbound, so the row carries NULL in
        // a NOT NULL primary key column and SQLite refuses it.
        String infoCentreId = entity.getInfoCentreId();
        if (infoCentreId != null) {
            stmt.bindString(1, infoCentreId);
        }
 
        String infoTitle = entity.getInfoTitle();
        if (infoTitle != null) {
            stmt.bindString(2, infoTitle);
        }
 
        String isPromotion = entity.getIsPromotion();
        if (isPromotion != null) {
            stmt.bindString(3, isPromotion);
        }
 
        String promotionUrl = entity.getPromotionUrl();
        if (promotionUrl != null) {
            stmt.bindString(4, promotionUrl);
        }
 
        String infoTitleSimpleSpell = entity.getInfoTitleSimpleSpell();
        if (infoTitleSimpleSpell != null) {
            stmt.bindString(5, infoTitleSimpleSpell);
        }
 
        String isOutLink = entity.getIsOutLink();
        if (isOutLink != null) {
            stmt.bindString(6, isOutLink);
        }
        // Primitive int fields have no null case, so they are bound unconditionally; bindLong
        // widens the int to a long without losing any value.
        stmt.bindLong(7, entity.getIsSuperTopOrder());
 
        String hasImg = entity.getHasImg();
        if (hasImg != null) {
            stmt.bindString(8, hasImg);
        }
 
        String infoImage = entity.getInfoImage();
        if (infoImage != null) {
            stmt.bindString(9, infoImage);
        }
 
        String areaId = entity.getAreaId();
        if (areaId != null) {
            stmt.bindString(10, areaId);
        }
 
        String auditTime = entity.getAuditTime();
        if (auditTime != null) {
            stmt.bindString(11, auditTime);
        }
 
        String infoStartTime = entity.getInfoStartTime();
        if (infoStartTime != null) {
            stmt.bindString(12, infoStartTime);
        }
        // hits is ordinal 12 and therefore parameter 13, following the same ordinal-plus-one
        // pattern as every other binding here.
        stmt.bindLong(13, entity.getHits());
 
        String infoTitleFullSpell = entity.getInfoTitleFullSpell();
        if (infoTitleFullSpell != null) {
            stmt.bindString(14, infoTitleFullSpell);
        }
 
        String infoTypeId = entity.getInfoTypeId();
        if (infoTypeId != null) {
            stmt.bindString(15, infoTypeId);
        }
 
        String subContent = entity.getSubContent();
        if (subContent != null) {
            stmt.bindString(16, subContent);
        }
 
        String promotionName = entity.getPromotionName();
        if (promotionName != null) {
            stmt.bindString(17, promotionName);
        }
 
        String showSymposium = entity.getShowSymposium();
        if (showSymposium != null) {
            stmt.bindString(18, showSymposium);
        }
 
        String symposiumId = entity.getSymposiumId();
        if (symposiumId != null) {
            stmt.bindString(19, symposiumId);
        }
 
        String isPopup = entity.getIsPopup();
        if (isPopup != null) {
            stmt.bindString(20, isPopup);
        }
 
        String infoStartTimeFormat = entity.getInfoStartTimeFormat();
        if (infoStartTimeFormat != null) {
            stmt.bindString(21, infoStartTimeFormat);
        }
 
        String auditTimeFormat = entity.getAuditTimeFormat();
        if (auditTimeFormat != null) {
            stmt.bindString(22, auditTimeFormat);
        }
 
        String infoContent = entity.getInfoContent();
        if (infoContent != null) {
            stmt.bindString(23, infoContent);
        }
 
        String fistValidImage = entity.getFistValidImage();
        if (fistValidImage != null) {
            stmt.bindString(24, fistValidImage);
        }
 
        String quoteFrom = entity.getQuoteFrom();
        if (quoteFrom != null) {
            stmt.bindString(25, quoteFrom);
        }
 
        String isHrttTop = entity.getIsHrttTop();
        if (isHrttTop != null) {
            stmt.bindString(26, isHrttTop);
        }
 
        String infoImageThirdly = entity.getInfoImageThirdly();
        if (infoImageThirdly != null) {
            stmt.bindString(27, infoImageThirdly);
        }
 
        String infoImageSecond = entity.getInfoImageSecond();
        if (infoImageSecond != null) {
            stmt.bindString(28, infoImageSecond);
        }
 
        String isAd = entity.getIsAd();
        if (isAd != null) {
            stmt.bindString(29, isAd);
        }
 
        String aiToType = entity.getAiToType();
        if (aiToType != null) {
            stmt.bindString(30, aiToType);
        }
 
        String aiTitle = entity.getAiTitle();
        if (aiTitle != null) {
            stmt.bindString(31, aiTitle);
        }
 
        String aiCompanyName = entity.getAiCompanyName();
        if (aiCompanyName != null) {
            stmt.bindString(32, aiCompanyName);
        }
 
        String aiToUrl = entity.getAiToUrl();
        if (aiToUrl != null) {
            stmt.bindString(33, aiToUrl);
        }
 
        String aiToId = entity.getAiToId();
        if (aiToId != null) {
            stmt.bindString(34, aiToId);
        }
 
        String aiToId2 = entity.getAiToId2();
        if (aiToId2 != null) {
            stmt.bindString(35, aiToId2);
        }
 
        String aiDescribe = entity.getAiDescribe();
        if (aiDescribe != null) {
            stmt.bindString(36, aiDescribe);
        }
 
        String aiId = entity.getAiId();
        if (aiId != null) {
            stmt.bindString(37, aiId);
        }
 
        String aiType = entity.getAiType();
        if (aiType != null) {
            stmt.bindString(38, aiType);
        }
        // The boolean is stored as 1L for true and 0L for false, which fits the INTEGER NOT NULL
        // column; the readers turn it back with a non-zero test.
        stmt.bindLong(39, entity.getIsRead() ? 1L: 0L);
        // The last three int fields take parameters 40 to 42, matching ordinals 39 to 41 in
        // Properties.
        stmt.bindLong(40, entity.getIsExtBrowsers());
        stmt.bindLong(41, entity.getIsExtBrowserssssss());
        stmt.bindLong(42, entity.getIsExtssssss());
    }

    /**
     * Same mapping as the SQLiteStatement overload, written against greenDAO's DatabaseStatement
     * interface. The two bodies must stay identical, or stored rows would differ depending on
     * which statement type the base class passes in.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, InfoListBean entity) {
        // Clears earlier bindings for the same reason as in the other overload: skipped null
        // Strings must end up as NULL, not as a value from an earlier row.
        stmt.clearBindings();
 
        // The key at parameter 1 follows the same rule as before: if it is null it stays unbound
        // and reaches SQLite as NULL.
        String infoCentreId = entity.getInfoCentreId();
        if (infoCentreId != null) {
            stmt.bindString(1, infoCentreId);
        }
 
        String infoTitle = entity.getInfoTitle();
        if (infoTitle != null) {
            stmt.bindString(2, infoTitle);
        }
 
        String isPromotion = entity.getIsPromotion();
        if (isPromotion != null) {
            stmt.bindString(3, isPromotion);
        }
 
        String promotionUrl = entity.getPromotionUrl();
        if (promotionUrl != null) {
            stmt.bindString(4, promotionUrl);
        }
 
        String infoTitleSimpleSpell = entity.getInfoTitleSimpleSpell();
        if (infoTitleSimpleSpell != null) {
            stmt.bindString(5, infoTitleSimpleSpell);
        }
 
        String isOutLink = entity.getIsOutLink();
        if (isOutLink != null) {
            stmt.bindString(6, isOutLink);
        }
        // isSuperTopOrder, ordinal 6, is the first primitive in the column list and is always
        // bound, here at parameter 7.
        stmt.bindLong(7, entity.getIsSuperTopOrder());
 
        String hasImg = entity.getHasImg();
        if (hasImg != null) {
            stmt.bindString(8, hasImg);
        }
 
        String infoImage = entity.getInfoImage();
        if (infoImage != null) {
            stmt.bindString(9, infoImage);
        }
 
        String areaId = entity.getAreaId();
        if (areaId != null) {
            stmt.bindString(10, areaId);
        }
 
        String auditTime = entity.getAuditTime();
        if (auditTime != null) {
            stmt.bindString(11, auditTime);
        }
 
        String infoStartTime = entity.getInfoStartTime();
        if (infoStartTime != null) {
            stmt.bindString(12, infoStartTime);
        }
        stmt.bindLong(13, entity.getHits());
 
        String infoTitleFullSpell = entity.getInfoTitleFullSpell();
        if (infoTitleFullSpell != null) {
            stmt.bindString(14, infoTitleFullSpell);
        }
 
        String infoTypeId = entity.getInfoTypeId();
        if (infoTypeId != null) {
            stmt.bindString(15, infoTypeId);
        }
 
        String subContent = entity.getSubContent();
        if (subContent != null) {
            stmt.bindString(16, subContent);
        }
 
        String promotionName = entity.getPromotionName();
        if (promotionName != null) {
            stmt.bindString(17, promotionName);
        }
 
        String showSymposium = entity.getShowSymposium();
        if (showSymposium != null) {
            stmt.bindString(18, showSymposium);
        }
 
        String symposiumId = entity.getSymposiumId();
        if (symposiumId != null) {
            stmt.bindString(19, symposiumId);
        }
 
        String isPopup = entity.getIsPopup();
        if (isPopup != null) {
            stmt.bindString(20, isPopup);
        }
 
        String infoStartTimeFormat = entity.getInfoStartTimeFormat();
        if (infoStartTimeFormat != null) {
            stmt.bindString(21, infoStartTimeFormat);
        }
 
        String auditTimeFormat = entity.getAuditTimeFormat();
        if (auditTimeFormat != null) {
            stmt.bindString(22, auditTimeFormat);
        }
 
        String infoContent = entity.getInfoContent();
        if (infoContent != null) {
            stmt.bindString(23, infoContent);
        }
 
        String fistValidImage = entity.getFistValidImage();
        if (fistValidImage != null) {
            stmt.bindString(24, fistValidImage);
        }
 
        String quoteFrom = entity.getQuoteFrom();
        if (quoteFrom != null) {
            stmt.bindString(25, quoteFrom);
        }
 
        String isHrttTop = entity.getIsHrttTop();
        if (isHrttTop != null) {
            stmt.bindString(26, isHrttTop);
        }
 
        String infoImageThirdly = entity.getInfoImageThirdly();
        if (infoImageThirdly != null) {
            stmt.bindString(27, infoImageThirdly);
        }
 
        String infoImageSecond = entity.getInfoImageSecond();
        if (infoImageSecond != null) {
            stmt.bindString(28, infoImageSecond);
        }
 
        String isAd = entity.getIsAd();
        if (isAd != null) {
            stmt.bindString(29, isAd);
        }
 
        String aiToType = entity.getAiToType();
        if (aiToType != null) {
            stmt.bindString(30, aiToType);
        }
 
        String aiTitle = entity.getAiTitle();
        if (aiTitle != null) {
            stmt.bindString(31, aiTitle);
        }
 
        String aiCompanyName = entity.getAiCompanyName();
        if (aiCompanyName != null) {
            stmt.bindString(32, aiCompanyName);
        }
 
        String aiToUrl = entity.getAiToUrl();
        if (aiToUrl != null) {
            stmt.bindString(33, aiToUrl);
        }
 
        String aiToId = entity.getAiToId();
        if (aiToId != null) {
            stmt.bindString(34, aiToId);
        }
 
        String aiToId2 = entity.getAiToId2();
        if (aiToId2 != null) {
            stmt.bindString(35, aiToId2);
        }
 
        String aiDescribe = entity.getAiDescribe();
        if (aiDescribe != null) {
            stmt.bindString(36, aiDescribe);
        }
 
        String aiId = entity.getAiId();
        if (aiId != null) {
            stmt.bindString(37, aiId);
        }
 
        String aiType = entity.getAiType();
        if (aiType != null) {
            stmt.bindString(38, aiType);
        }
        // Same 1L/0L encoding as the other overload, so a row written through either statement
        // type reads back the same way.
        stmt.bindLong(39, entity.getIsRead() ? 1L: 0L);
        stmt.bindLong(40, entity.getIsExtBrowsers());
        stmt.bindLong(41, entity.getIsExtBrowserssssss());
        // Parameter 42 is the highest index bound and matches ordinal 41, the last entry in
        // Properties.
        stmt.bindLong(42, entity.getIsExtssssss());
    }

    /**
     * Reads only the primary key of a row, so a caller can get the key without building the whole
     * entity.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset + 0 is the first of this entity's columns; offset lets the row hold other columns
        // before them. A NULL cell gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InfoListBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 42 columns that start at offset, in ordinal order, so the
        // constructor's parameter list must follow the Properties ordinals. Text columns pass null
        // when the cell is SQL NULL, and numeric columns are read directly. isRead is true for any
        // non-zero value, so a stored 1 gives true and 0 gives false. Example: with offset 5, hits
        // is read from column 17 and isExtssssss from column 46.
        InfoListBean entity = new InfoListBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // infoCentreId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // infoTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // isPromotion
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // promotionUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // infoTitleSimpleSpell
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // isOutLink
            cursor.getInt(offset + 6), // isSuperTopOrder
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // hasImg
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // infoImage
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // areaId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // auditTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // infoStartTime
            cursor.getInt(offset + 12), // hits
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // infoTitleFullSpell
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // infoTypeId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // subContent
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // promotionName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // showSymposium
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // symposiumId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // isPopup
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // infoStartTimeFormat
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // auditTimeFormat
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // infoContent
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // fistValidImage
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // quoteFrom
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // isHrttTop
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // infoImageThirdly
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // infoImageSecond
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // isAd
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // aiToType
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // aiTitle
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // aiCompanyName
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // aiToUrl
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // aiToId
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // aiToId2
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // aiDescribe
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // aiId
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // aiType
            cursor.getShort(offset + 38) != 0, // isRead
            cursor.getInt(offset + 39), // isExtBrowsers
            cursor.getInt(offset + 40), // isExtBrowserssssss
            cursor.getInt(offset + 41) // isExtssssss
        );
        // The result is a fresh object; this method does not look up or reuse any existing
        // instance.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InfoListBean entity, int offset) {
        // Refreshes an existing entity in place from the columns at offset, using the same column
        // order as the constructor form. Every field is overwritten, so changes made in memory but
        // not yet saved are replaced by the stored values.
        entity.setInfoCentreId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setInfoTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsPromotion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPromotionUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInfoTitleSimpleSpell(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsOutLink(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Numeric columns are read without a null check because createTable declares them NOT NULL
        // and bindValues always writes them.
        entity.setIsSuperTopOrder(cursor.getInt(offset + 6));
        entity.setHasImg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setInfoImage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAreaId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAuditTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setInfoStartTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHits(cursor.getInt(offset + 12));
        entity.setInfoTitleFullSpell(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setInfoTypeId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSubContent(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPromotionName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setShowSymposium(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSymposiumId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsPopup(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setInfoStartTimeFormat(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setAuditTimeFormat(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setInfoContent(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setFistValidImage(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setQuoteFrom(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setIsHrttTop(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setInfoImageThirdly(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setInfoImageSecond(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setIsAd(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setAiToType(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setAiTitle(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setAiCompanyName(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setAiToUrl(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setAiToId(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setAiToId2(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setAiDescribe(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setAiId(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setAiType(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        // Same non-zero test as the constructor form: 0 gives false and any other stored number
        // gives true.
        entity.setIsRead(cursor.getShort(offset + 38) != 0);
        entity.setIsExtBrowsers(cursor.getInt(offset + 39));
        entity.setIsExtBrowserssssss(cursor.getInt(offset + 40));
        // The last column read is offset + 41, so the cursor must supply all 42 columns of this
        // table from offset onward.
        entity.setIsExtssssss(cursor.getInt(offset + 41));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(InfoListBean entity, long rowId) {
        // The key is a String held by the entity, not SQLite's numeric rowid, so the rowId from
        // the insert is ignored and the entity's own infoCentreId stays its key.
        return entity.getInfoCentreId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(InfoListBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getInfoCentreId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(InfoListBean entity) {
        // Unlike getKey, this reads from the entity directly, so it expects a non-null entity; it
        // returns true only when infoCentreId is set.
        return entity.getInfoCentreId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that stored entities of this type may be changed
        // through its update operations.
        return true;
    }
    
}
