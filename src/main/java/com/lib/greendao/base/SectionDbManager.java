/*
 * Opens the same per-user "_article_db" file as ArticleDbManager and reads and writes drafts and
 * sections through session DAOs. It differs in returning every draft that matches an account id
 * and in saving through insertOrReplace.
 */
package com.lib.greendao.base;

import android.content.Context;

import com.lib.greendao.ArticleDao;
import com.lib.greendao.entitys.Article;
import com.lib.greendao.entitys.Section;

import java.util.List;

public class SectionDbManager extends BaseDbManager {


    public SectionDbManager(String userId, Context context) {
        // The name depends only on userId, so every manager built for that user shares one
        // database file.
        this.dbName = userId + "_article_db";
        this.context = context;
        this.openHelper = new CYOpenHelper(this.context, dbName, null);
    }


    public void deleteDraft(String id) {
        this.getReadableDaoSession().getArticleDao().deleteByKey(id);
    }

    public List<Article> getDraftByKey(String accountId) {
        // list() returns every matching draft, or an empty list when none match, instead of
        // requiring a single row.
        return this.getReadableDaoSession().getArticleDao().queryBuilder()
                    .where(ArticleDao.Properties.CustomInfoId.eq(accountId)).list();
    }

    public List<Article> getDrafts() {
        return this.getReadableDaoSession().getArticleDao().queryBuilder().list();
    }

    public List<Section> getSectionList () {
        return this.getReadableDaoSession().getSectionDao().queryBuilder().list();
    }
    public void saveDraft(Article post) {
        ArticleDao postDao = this.getWritableDaoSession().getArticleDao();
        postDao.insertInTx();
        // insertOrReplace, so a draft whose key is already stored is overwritten.
        postDao.insertOrReplace(post);
    }

    public void updateDraft (Article article) {
        // update writes the article over the stored row that has its key.
        this.getWritableDaoSession().getArticleDao().update(article);
    }
}
