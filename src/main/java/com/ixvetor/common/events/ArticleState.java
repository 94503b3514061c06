/*
 * Holds an article together with flags for whether it is new or a draft and whether an upload is
 * still pending.
 */
package com.ixvetor.common.events;

import com.lib.greendao.entitys.Article;

/**
 * Wraps an Article; newArticle and draft are fixed at construction, and only uploadPending can change.
 */
public class ArticleState {
	private Article article;
	private boolean newArticle;
	private boolean draft;
	private boolean uploadPending;
	
	/**
	 * Leaves article null and every flag false, and nothing here can set article, newArticle or
	 * draft afterwards.
	 */
	public ArticleState() {
		super();
	}

	public ArticleState(Article article, boolean newArticle, boolean draft) {
		super();
		this.article = article;
		this.newArticle = newArticle;
		this.draft = draft;
	}
	
	public void setUploadPending(boolean uploadPending) {
		this.uploadPending = uploadPending;
	}

	public boolean isUploadPending() {
		return uploadPending;
	}

	public boolean isDraft() {
		return draft;
	}

	public boolean isNewArticle() {
		return newArticle;
	}

	public Article getArticle() {
		return article;
	}
}
