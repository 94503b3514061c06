/*
 * Lazily built singleton around an xUtils DbManager that stores WebArticle rows and their child
 * Section rows in a database named per user. Sections are linked to their article by writing the
 * article's mDbID into each section's parentId, and deletes by article id rely on that link. Reads
 * and deletes swallow DbException and report null, false or nothing, while the two save methods
 * rethrow it as RuntimeException. clear() drops the cached instance, so the next getInstance()
 * opens the database for whichever user getUser() then returns.
 */
package com.ixvetor.editor.db;

import com.ixvetor.editor.AppContext;
import com.ixvetor.editor.bean.Section;
import com.ixvetor.editor.bean.WebArticle;

import java.util.ArrayList;
import java.util.List;

import net.ixvetor.app.bean.BaseUser;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class WebDbManager {
	/**
	 * volatile is needed for the double-checked locking below, so a thread never sees a reference
	 * to a half-built instance.
	 */
	private static volatile WebDbManager instance;
	public final DbManager db;

	/**
	 * The database name ends with the current user's memberName, so each user gets a separate
	 * database file. getUser() must not return null here.
	 */
	private WebDbManager() {
		BaseUser user = AppContext.getInstance().getUser();
		DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
				.setDbName("ixvetor_article_db_" + user.memberName)
				.setDbVersion(20);
		db = x.getDb(daoConfig);
	}

	/**
	 * The outer null check skips locking once the instance exists, and the inner check stops two
	 * threads that both passed the outer check from each building one.
	 */
	public static WebDbManager getInstance() {
		if (instance == null) {
			synchronized (WebDbManager.class) {
				if (instance == null) {
					instance = new WebDbManager();
				}
			}
		}
		return instance;
	}

	/**
	 * An empty table gives an empty list, but a DbException leaves infoList null, so callers can
	 * get null.
	 */
	public List<WebArticle> getArticleList() {
		List<WebArticle> infoList = null;
		try {
			infoList = db.selector(WebArticle.class).findAll();
			if (infoList == null) {
				infoList = new ArrayList<WebArticle>();
			}
		} catch (DbException e) {
		}
		return infoList;
	}

	/**
	 * 根据 id 查询 Article
	 * 
	 * @param articleId
	 */
	public WebArticle getArticleByDBID(int articleId) {
		WebArticle result = null;
		try {
			// A missing row and a DbException both return null; children are loaded only for a row
			// that exists.
			result = db.findById(WebArticle.class, articleId);
			if (result != null) {
				result.getChildren(db);
			}
		} catch (DbException e) {
		}
		return result;
	}

	/**
	 * Any DbException is reported the same as a missing row, as false.
	 */
	public boolean isExistArticleByDBID(int articleId) {
		try {
			WebArticle result = db.findById(WebArticle.class, articleId);
			if (result != null) {
				return true;
			}
		} catch (DbException e) {
		}
		return false;
	}

	/**
	 * 保存或更新 article 及 其 sections
	 * 
	 * @param article
	 */
	public void updateArticleAndSection(WebArticle article) {
		try {
			// The article row is written before its sections, and the loop then stamps each
			// section with the article's mDbID as parentId, which deleteSection(int) later matches
			// on.
			db.saveOrUpdate(article);
			List<Section> list = article.customInfoItemList;
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					Section section = list.get(i);
					// Records list order, e.g. the third section in customInfoItemList gets
					// mInsertPos 2.
					section.mInsertPos = i;
					section.parentId = article.mDbID;
				}
				db.saveOrUpdate(article.customInfoItemList);
			}
		} catch (DbException e) {
			// Save failures reach the caller as an unchecked exception, unlike the read and delete
			// methods.
			throw new RuntimeException(e);
		}
	}

	/**
	 * 保存或更新 article(仅保存 article)
	 * 
	 * @param article
	 */
	public void updateArticle(WebArticle article) {
		try {
			db.saveOrUpdate(article);
		} catch (DbException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 删除 article
	 * 
	 * @param articleId
	 */
	public void deleteArticle(int articleId) {
		try {
			// Sections are removed by parentId before the article row, and deleteSection swallows
			// its own errors, so the article delete still runs if it fails.
			deleteSection(articleId);
			db.deleteById(WebArticle.class, articleId);
		} catch (DbException e) {
		}
	}

	/**
	 * 删除 article
	 * 
	 * @param customInfoId
	 */
	public void deleteArticle(String customInfoId) {
		try {
			// Matches on the customInfoId column and removes only WebArticle rows; Section rows
			// are not touched here.
			db.delete(WebArticle.class, WhereBuilder.b("customInfoId", "=",
					customInfoId));
		} catch (DbException e) {
		}
	}

	/**
	 * 删除 sections
	 * 
	 * @param parentId
	 *            articleId
	 */
	public void deleteSection(int parentId) {
		try {
			db.delete(Section.class,
					WhereBuilder.b("parentId", "=", parentId));
		} catch (DbException e) {
		}
	}

	/**
	 * 删除单个 section
	 * 
	 * @param section
	 */
	public void deleteSection(Section section) {
		try {
			db.delete(section);
		} catch (DbException e) {
		}
	}

	/**
	 * 保存BindingId
	 * @param article
	 */
	public boolean saveBindingId(WebArticle article) {
		// Stays false when the database call throws.
		boolean result = false;
		try {
			result = db.saveBindingId(article);
		} catch (DbException e) {
		}
		return result;
	}
	public void clear() {
		instance = null;
	}

}
