package com.ixvetor.common.events;

import com.lib.greendao.entitys.Article;

/**
 * Wraps an Article; favorite and pinned are fixed at construction, and only selected can change.
 */
public class ArticleState {
	private Article article;
	private boolean favorite;
	private boolean pinned;
	private boolean selected;
	
	/**
	 * Leaves article null and all flags false.
	 */
	public ArticleState() {
		super();
	}

	public ArticleState(Article article, boolean favorite, boolean pinned) {
		super();
		this.article = article;
		this.favorite = favorite;
		this.pinned = pinned;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public boolean isPinned() {
		return pinned;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public Article getArticle() {
		return article;
	}
}
