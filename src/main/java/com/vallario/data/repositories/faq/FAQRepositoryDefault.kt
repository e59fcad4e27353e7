/*
 * Repository that fetches FAQ categories, articles, votes and search results from faqDataSource
 * and caches successful results in faqDataStore. Each suspend method calls the data source first
 * and writes to the store only when the result is Result.Success, so errors leave earlier cached
 * data untouched. postVote builds its returned article list from the store rather than from the
 * data source. getArticleStatus reads only from the store.
 */
package com.vallario.data.repositories.faq

import com.vallario.domain.common.Result
import com.vallario.domain.entities.faq.Article
import com.vallario.domain.entities.faq.ArticleVote
import com.vallario.domain.entities.faq.CategoriesArticles
import com.vallario.domain.entities.faq.FAQ
import com.vallario.domain.exception.faq.ArticlesListEmpty
import com.vallario.domain.repositories.FAQRepository

class FAQRepositoryDefault(
    private val faqDataSource: FAQDataSource,
    private val faqDataStore: FAQDataStore
): FAQRepository {
    override suspend fun getFAQCategoryList(): Result<List<FAQ>> {
        val result = faqDataSource.getFAQCategoryList()

        if(result is Result.Success) {
            // Only a successful category list is cached; an error is passed straight back to the
            // caller.
            faqDataStore.setFAQList(result.data)
        }

        return result
    }

    override suspend fun getArticlesByCategoryID(categoryID: String): Result<CategoriesArticles> {
        val result = faqDataSource.getArticlesByCategoryID(categoryID)

        if (result is Result.Success) {
            faqDataStore.setCategoriesArticles(result.data)
        }

        return faqDataSource.getArticlesByCategoryID(categoryID)
    }

    override fun getArticleStatus(articleID: String): String {
        // A missing vote type becomes an empty string, so callers always get a non-null value.
        return faqDataStore.getArticleVoteType(articleID) ?: ""
    }

    override suspend fun getArticlesVoteList(articleID: String): Result<List<ArticleVote>> {
        val result = faqDataSource.getArticlesVoteList(articleID)

        if (result is Result.Success) {
            faqDataStore.resetArticleVotesList(result.data, articleID)
        }

        return result
    }

    override suspend fun postVote(voterID: String, articleID: String, voteType: String, categoryID: String, fromCategoryList: Boolean): Result<List<Article>> {
        val result = faqDataSource.postVote(voterID, articleID, voteType)

        when(result) {
            is Result.Success -> {
                // The vote is recorded in the store before the list is read, so the list read next
                // can reflect this voteType.
                faqDataStore.setArticleVotesStatusList(articleID, voteType)

                val getArticlesList = faqDataStore.getArticlesList(categoryID, fromCategoryList, articleID, voteType)

                // An empty stored list is returned as an ArticlesListEmpty error even though the
                // vote itself succeeded.
                if(getArticlesList.isEmpty()) {
                    return Result.Error(ArticlesListEmpty())
                } else {
                    return Result.Success(getArticlesList)
                }
            }

            else -> return result as Result.Error
        }
    }

    override suspend fun searchArticles(query: String): Result<List<Article>> {
        val result = faqDataSource.searchArticles(query)

        if(result is Result.Success) {
            // A failed search returns its error and leaves the previously stored search result in
            // place.
            faqDataStore.setSearchResult(result.data)
        }

        return result
    }
}
