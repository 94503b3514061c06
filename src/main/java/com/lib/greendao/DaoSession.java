/*
 * Acts as a per-session container that builds the five DAOs from the master's config map. Each
 * config is cloned before initIdentityScope, so the session gets its own entity cache and leaves
 * the master's shared configs untouched. The DAOs are then built over these clones and registered
 * by entity class so the base session can route generic calls to them. clear() empties those
 * caches, so later loads read from the database again.
 */
package com.lib.greendao;

import com.lib.greendao.entitys.Article;
import com.lib.greendao.entitys.CacheEntity;
import com.lib.greendao.entitys.InfoListBean;
import com.lib.greendao.entitys.Section;
import com.lib.greendao.entitys.UserEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig articleDaoConfig;
    private final DaoConfig cacheEntityDaoConfig;
    private final DaoConfig infoListBeanDaoConfig;
    private final DaoConfig sectionDaoConfig;
    private final DaoConfig userEntityDaoConfig;

    private final ArticleDao articleDao;
    private final CacheEntityDao cacheEntityDao;
    private final InfoListBeanDao infoListBeanDao;
    private final SectionDao sectionDao;
    private final UserEntityDao userEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a DAO class DaoMaster did not register, and clone() on it then
        // throws a NullPointerException.
        articleDaoConfig = daoConfigMap.get(ArticleDao.class).clone();
        // The scope type decides how this clone caches entities; it is set per clone so sessions
        // don't share a cache.
        articleDaoConfig.initIdentityScope(type);

        cacheEntityDaoConfig = daoConfigMap.get(CacheEntityDao.class).clone();
        cacheEntityDaoConfig.initIdentityScope(type);

        infoListBeanDaoConfig = daoConfigMap.get(InfoListBeanDao.class).clone();
        infoListBeanDaoConfig.initIdentityScope(type);

        sectionDaoConfig = daoConfigMap.get(SectionDao.class).clone();
        sectionDaoConfig.initIdentityScope(type);

        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, and they receive this
        // session so they can reach it.
        articleDao = new ArticleDao(articleDaoConfig, this);
        cacheEntityDao = new CacheEntityDao(cacheEntityDaoConfig, this);
        infoListBeanDao = new InfoListBeanDao(infoListBeanDaoConfig, this);
        sectionDao = new SectionDao(sectionDaoConfig, this);
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);

        // Mapping entity class to DAO lets AbstractDaoSession's generic methods find the right DAO
        // for an object.
        registerDao(Article.class, articleDao);
        registerDao(CacheEntity.class, cacheEntityDao);
        registerDao(InfoListBean.class, infoListBeanDao);
        registerDao(Section.class, sectionDao);
        registerDao(UserEntity.class, userEntityDao);
    }
    
    /**
     * Only this session's cached entities are dropped; rows in the database are not touched.
     */
    public void clear() {
        articleDaoConfig.clearIdentityScope();
        cacheEntityDaoConfig.clearIdentityScope();
        infoListBeanDaoConfig.clearIdentityScope();
        sectionDaoConfig.clearIdentityScope();
        userEntityDaoConfig.clearIdentityScope();
    }

    public ArticleDao getArticleDao() {
        return articleDao;
    }

    public CacheEntityDao getCacheEntityDao() {
        return cacheEntityDao;
    }

    public InfoListBeanDao getInfoListBeanDao() {
        return infoListBeanDao;
    }

    public SectionDao getSectionDao() {
        return sectionDao;
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

}
