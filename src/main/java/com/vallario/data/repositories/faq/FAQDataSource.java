/*
 * Suspending remote calls for help content: the FAQ category list, the articles in a category, the
 * votes for an article, article search, and posting a vote. Each resumes its continuation with a
 * Result. List results are typed as Result<? extends List<...>>, which is how a Kotlin covariant
 * List appears in Java.
 */
package com.vallario.data.repositories.faq;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.faq.Article;
import com.vallario.domain.entities.faq.ArticleVote;
import com.vallario.domain.entities.faq.CategoriesArticles;
import com.vallario.domain.entities.faq.FAQ;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface FAQDataSource {

    Object getFAQCategoryList(Continuation<? super Result<? extends List<FAQ>>> cont);

    Object getArticlesByCategoryID(String categoryID, Continuation<? super Result<CategoriesArticles>> cont);
    Object getArticlesVoteList(String articleID, Continuation<? super Result<? extends List<ArticleVote>>> cont);
    Object searchArticles(String searchTerm, Continuation<? super Result<? extends List<Article>>> cont);

    /**
     * The vote and the article title are passed as plain strings, and the outcome is reported as a
     * Boolean inside the Result.
     */
    Object postVote(String articleId, String articleVote, String articleTitle, Continuation<? super Result<Boolean>> cont);
}
