/*
 * Stores article drafts and reads sections in a per-user database, opened through CYOpenHelper.
 * Each method fetches a session from BaseDbManager and runs one ArticleDao or SectionDao call.
 */
package com.lib.greendao.base;

import android.content.Context;

import com.lib.greendao.ArticleDao;
import com.lib.greendao.entitys.Article;
import com.lib.greendao.entitys.Section;

import java.util.List;

public class ArticleDbManager extends BaseDbManager {

    public ArticleDbManager(String id, Context context) {
        // SectionDbManager builds the same name, so for a given id both managers open the same
        // database file.
        this.dbName = id + "_article_db";
        this.context = context;
        this.openHelper = new CYOpenHelper(this.context, this.dbName, null);
    }

    public void clearDraft() {
        getReadableDaoSession().getArticleDao().deleteAll();
    }

    public void deleteDraft(String str) {
        getReadableDaoSession().getArticleDao().deleteByKey(str);
    }

    public Article getDraftByKey(String str) {
        // unique() returns null when no draft matches and throws when more than one row has this
        // CustomInfoId.
        return getReadableDaoSession().getArticleDao().queryBuilder().where(ArticleDao.Properties.CustomInfoId.eq(str)).unique();
    }

    public List<Article> getDrafts() {
        return getReadableDaoSession().getArticleDao().queryBuilder().list();
    }

    public List<Section> getSectionList() {
        return getReadableDaoSession().getSectionDao().queryBuilder().list();
    }

    public void saveDraft(Article article) {
        // Replaces any stored draft with the same key instead of failing on the duplicate.
        getWritableDaoSession().getArticleDao().insertOrReplaceInTx(article);
    }

    public void updateDraft(Article article) {
        getWritableDaoSession().getArticleDao().update(article);
    }
}
