/*
 * Models an editable article as a greenDAO-style entity: plain fields with getters and setters, a
 * lazily loaded list of Section rows, and delete, refresh and update calls that go through an
 * attached DAO. A DaoSession has to be attached first through __setDaoSession, which also caches
 * the ArticleDao. Until then, or after a null session is attached, delete, refresh and update
 * throw DaoException, and so does getCustomInfoItemList while no list is cached. The Section list
 * is looked up by customInfoId, so that id should be set before the first relation read. Because
 * both session fields are transient, a deserialized copy comes back detached.
 */
package com.lib.greendao.entitys;

import com.lib.greendao.ArticleDao;
import com.lib.greendao.DaoSession;
import com.lib.greendao.SectionDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Article implements Serializable {
    /**
     * A fixed serialization id, so serialized Articles stay readable across changes to this class
     * as long as the field set stays compatible.
     */
    private static final long serialVersionUID = -6097430757340766235L;
    private String customInfoId;
    private String custominfoHeadImg;
    private String infoTitle;
    private String infoContentUrl;
    private String shareDescribe;
    private String inputTime;
    private String shareUrl;
    private String shareImg;
    private String backgroundMusicPath;
    private String backgroundMusicImgPath;
    /**
     * 是否置顶
     */
    private int isTopHrtt;
    /**
     * 是否公开
     */
    private int isPublic = 1;
    /**
     * 是否允许回复
     */
    private String allowreply = "1";
    /**
     * 是否允许打赏
     */
    private String isAward = "1";
    /**
     * 是否被推荐
     */
    private int isRecommend = 1;
    private String coverImage;
    private String backgroundMusicName;
    /**
     * 编辑的类型
     */
    private int editType;
    /**
     * Held as a plain String and set by the full constructor. getCustomInfoItemList does not read
     * it; it queries by customInfoId instead.
     */
    private String section;

    /**
     * Neither constructor sets it, so it starts false. It is read and written only through
     * isUpload and setUpload.
     */
    private boolean isUpload;

    /**
     * Cached result of the Section query. Null means not loaded yet, which makes the next
     * getCustomInfoItemList call query again.
     */
    private List<Section> customInfoItemList;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;
    /**
     * Used for active entity operations.
     */
    private transient ArticleDao myDao;

    /**
     * Leaves every field at its initializer: isPublic and isRecommend are 1, allowreply and
     * isAward are "1", and everything else is null, 0 or false. No session is attached.
     */
    public Article() {
    }

    /**
     * Copies all eighteen arguments into their fields. editType, isUpload and customInfoItemList
     * are not taken and keep 0, false and null. The flag types differ: isTopHrtt, isPublic and
     * isRecommend are ints, while allowreply and isAward are Strings, so callers compare 1 against
     * the first group and "1" against the second.
     */
    public Article(String customInfoId, String custominfoHeadImg, String infoTitle
            , String infoContentUrl, String shareDescribe, String inputTime, String shareUrl
            , String shareImg, String backgroundMusicPath, String backgroundMusicImgPath
            , int isTopHrtt, int isPublic, String allowreply, String isAward
            , int isRecommend, String coverImage, String backgroundMusicName, String section) {
        this.customInfoId = customInfoId;
        this.custominfoHeadImg = custominfoHeadImg;
        this.infoTitle = infoTitle;
        this.infoContentUrl = infoContentUrl;
        this.shareDescribe = shareDescribe;
        this.inputTime = inputTime;
        this.shareUrl = shareUrl;
        this.shareImg = shareImg;
        this.backgroundMusicPath = backgroundMusicPath;
        this.backgroundMusicImgPath = backgroundMusicImgPath;
        this.isTopHrtt = isTopHrtt;
        this.isPublic = isPublic;
        this.allowreply = allowreply;
        this.isAward = isAward;
        this.isRecommend = isRecommend;
        this.coverImage = coverImage;
        this.backgroundMusicName = backgroundMusicName;
        this.section = section;
    }


    public String getCustomInfoId() {
        return this.customInfoId;
    }

    public void setCustomInfoId(String customInfoId) {
        this.customInfoId = customInfoId;
    }

    public String getCustominfoHeadImg() {
        return this.custominfoHeadImg;
    }

    public void setCustominfoHeadImg(String custominfoHeadImg) {
        this.custominfoHeadImg = custominfoHeadImg;
    }

    public String getInfoTitle() {
        return this.infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getInfoContentUrl() {
        return this.infoContentUrl;
    }

    public void setInfoContentUrl(String infoContentUrl) {
        this.infoContentUrl = infoContentUrl;
    }

    public String getShareDescribe() {
        return this.shareDescribe;
    }

    public void setShareDescribe(String shareDescribe) {
        this.shareDescribe = shareDescribe;
    }

    public String getInputTime() {
        return this.inputTime;
    }

    public void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImg() {
        return this.shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getBackgroundMusicPath() {
        return this.backgroundMusicPath;
    }

    public void setBackgroundMusicPath(String backgroundMusicPath) {
        this.backgroundMusicPath = backgroundMusicPath;
    }

    public String getBackgroundMusicImgPath() {
        return this.backgroundMusicImgPath;
    }

    public void setBackgroundMusicImgPath(String backgroundMusicImgPath) {
        this.backgroundMusicImgPath = backgroundMusicImgPath;
    }

    public int getIsTopHrtt() {
        return this.isTopHrtt;
    }

    public void setIsTopHrtt(int isTopHrtt) {
        this.isTopHrtt = isTopHrtt;
    }

    public String getSection() {
        return this.section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public String getAllowreply() {
        return allowreply;
    }

    public void setAllowreply(String allowreply) {
        this.allowreply = allowreply;
    }

    public String getIsAward() {
        return isAward;
    }

    public void setIsAward(String isAward) {
        this.isAward = isAward;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getBackgroundMusicName() {
        return backgroundMusicName;
    }

    public void setBackgroundMusicName(String backgroundMusicName) {
        this.backgroundMusicName = backgroundMusicName;
    }

    public int getEditType() {
        return editType;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Section> getCustomInfoItemList() {
        // Only a null field triggers a query. A list loaded once, even an empty one, is reused
        // until resetCustomInfoItemList clears it.
        if (customInfoItemList == null) {
            // Copied into a local so the null check and the getSectionDao call see the same
            // session, even if __setDaoSession runs in between.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SectionDao targetDao = daoSession.getSectionDao();
            // The query runs outside the lock, so two threads reading at once may both query. Each
            // query uses customInfoId as it is at that moment.
            List<Section> customInfoItemListNew = targetDao._queryArticle_CustomInfoItemList(customInfoId);
            // Rechecks under the lock so only the first finished query is stored. A later thread's
            // result is dropped, and that thread returns the list already stored.
            synchronized (this) {
                if (customInfoItemList == null) {
                    customInfoItemList = customInfoItemListNew;
                }
            }
        }
        return customInfoItemList;
    }

    /**
     * Replaces the cached list without touching the database. A non-null value stops
     * getCustomInfoItemList from querying, and null makes it query on the next call.
     */
    public void setCustomInfoItemList(List<Section> customInfoItemList) {
        this.customInfoItemList = customInfoItemList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetCustomInfoItemList() {
        // Synchronized on the same monitor as the store in getCustomInfoItemList, so a reset
        // cannot land between that block's check and its assignment.
        customInfoItemList = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession, so an Article built with either constructor fails
        // here until a session is attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    /** Used to attach DaoSession, set automatically when the entity is queried or inserted. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: both fields become null, so the relation getter (when
        // nothing is cached) and delete, refresh and update throw afterwards.
        this.daoSession = daoSession;
        // Because the ArticleDao is cached here, delete, refresh and update never look it up
        // again; they use the DAO that was current when the session was attached.
        myDao = daoSession != null ? daoSession.getArticleDao() : null;
    }

}
