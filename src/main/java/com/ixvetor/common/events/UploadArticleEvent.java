/*
 * Carries an article that failed to publish back for re-upload: whether it was a new article, its
 * info id and its body as a JSON string. All three are set in the constructor and then only read.
 */
package com.ixvetor.common.events;

/**
 * 发布失败后保存为草稿的文章, 待重新上传
 */
public class UploadArticleEvent {
    private boolean isAddArticle;
    private String customInfoId;
    /**
     * The article body is kept as serialized JSON rather than an object, so the receiver must
     * parse it again.
     */
    private String articleJson;

    public UploadArticleEvent(boolean isAddArticle, String customInfoId, String articleJson) {
        this.isAddArticle = isAddArticle;
        this.customInfoId = customInfoId;
        this.articleJson = articleJson;
    }

    public boolean isAddArticle() {
        return isAddArticle;
    }

    public String getCustomInfoId() {
        return customInfoId;
    }

    public String getArticleJson() {
        return articleJson;
    }
}
