/*
 * Vote callback; ArticleAdapter supplies the language as the third argument.
 */
package com.jd.vallario.ui.faq;

public interface OnVotePostListener {

    public void onVotePost(String articleId, String vote, String dataArticleId);
}
