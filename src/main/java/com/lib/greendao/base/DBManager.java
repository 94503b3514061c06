/*
 * Serves as a process-wide entry point for the cache and news-history tables: getInstance lazily
 * creates one DBManager. Each method gets a session from BaseDbManager and runs one CacheEntityDao
 * or InfoListBeanDao call. Cache rows are keyed by the API string, so saving one replaces the
 * earlier row for that API, and getCacheData finds it by that key. friendsManager lazily builds
 * one shared UserFriendDbManager from this manager's id and context.
 */
package com.lib.greendao.base;

import android.content.Context;

import com.lib.greendao.CacheEntityDao;
import com.lib.greendao.entitys.CacheEntity;
import com.lib.greendao.entitys.InfoListBean;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBManager extends BaseDbManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile DBManager mInstance;
    private static UserFriendDbManager userFriendDbManager;
    private String id;

    public DBManager(Context context) {
        this.context = context;
        this.openHelper = new CYOpenHelper(context, this.dbName, null);
    }

    /**
     * Only the context from the first call is kept; contexts passed on later calls are ignored.
     */
    public static DBManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (DBManager.class) {
                if (mInstance == null) {
                    mInstance = new DBManager(context);
                }
            }
        }
        return mInstance;
    }

    public void clearNewsHistoryData () {
        this.getWritableDaoSession().getInfoListBeanDao().deleteAll();
    }
    public void deleteNewsHistory (String newsId) {
        this.getWritableDaoSession().getInfoListBeanDao().deleteByKey(newsId);
    }

    public UserFriendDbManager friendsManager() {
        if (userFriendDbManager == null) {
            // The field is static, so the first DBManager to call this fixes the id and context
            // for all later callers.
            userFriendDbManager = new UserFriendDbManager(this.id, this.context);
        }
        return userFriendDbManager;
    }

    public CacheEntity getCacheData (String api) {
        QueryBuilder<CacheEntity> qb = getWritableDaoSession().getCacheEntityDao().queryBuilder();
        if (qb == null)
            return null;
        // METHON is the primary key, so at most one row matches; unique() returns null when the
        // API has no cached entry.
        return  qb.where(CacheEntityDao.Properties.Methon.eq(api)).build().forCurrentThread().unique();
    }

    public List<InfoListBean> getNewsHistoryData () {
        return this.getReadableDaoSession().getInfoListBeanDao().loadAll();
    }

    public void saveCacheData (CacheEntity cache) {
        // Keyed by methon, so a new cache entry for the same API overwrites the old one.
        this.getWritableDaoSession().getCacheEntityDao().insertOrReplace(cache);
    }

    public void saveNewsHistoryData (InfoListBean article) {
        this.getWritableDaoSession().getInfoListBeanDao().insertOrReplace(article);
    }

}
