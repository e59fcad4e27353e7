/*
 * Contract for a local FAQ store that holds the category list, the articles of a category, search
 * results and vote state for each article. getArticlesList reads articles back using category
 * arguments and a forceSync flag. getArticleVoteType returns the vote held for one article name.
 */
package com.vallario.data.repositories.faq;

import com.vallario.domain.entities.faq.Article;
import com.vallario.domain.entities.faq.ArticleVote;
import com.vallario.domain.entities.faq.CategoriesArticles;
import com.vallario.domain.entities.faq.FAQ;

import java.util.List;

public interface FAQDataStore {

    void setFAQList(List<FAQ> faqList);
    List<Article> getArticlesList(String popularArticles, boolean forceSync, String categoryId, String category);
    void setCategoriesArticles(com.vallario.domain.entities.faq.CategoriesArticles categoriesArticles);
    void setSearchResult(@org.jetbrains.annotations.NotNull()
    List<com.vallario.domain.entities.faq.Article> searchList);
    /**
     * Vote lists and vote status are keyed by articleName rather than by an article id. The same
     * name must therefore be used when a vote is set and when it is later read with
     * getArticleVoteType.
     */
    void resetArticleVotesList(@org.jetbrains.annotations.NotNull()
    List<com.vallario.domain.entities.faq.ArticleVote> articleVotesList, @org.jetbrains.annotations.NotNull()
    String articleName);
    void setArticleVotesStatusList(@org.jetbrains.annotations.NotNull()
    String articleName, @org.jetbrains.annotations.NotNull()
    String votes);

    String getArticleVoteType(@org.jetbrains.annotations.NotNull()
    String articleName);
}
