/*
 * Wraps the FAQService calls for category articles, a user's article votes, the category list,
 * voting and article search, and turns each reply into a Result. Every method switches to the
 * injected dispatcher and checks networkStatus before any request is made. It then maps the
 * response to Success or to an FAQ-specific Error. Any exception thrown inside the block is
 * printed and reported as UnKnownException. The class holds no mutable state, so the methods can
 * be called in any order.
 */
package com.vallario.data.repositories.faq

import com.vallario.data.api.services.FAQService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.common.Result.Error
import com.vallario.domain.common.Result.Success
import com.vallario.domain.entities.faq.Article
import com.vallario.domain.entities.faq.ArticleVote
import com.vallario.domain.entities.faq.CategoriesArticles
import com.vallario.domain.entities.faq.FAQ
import com.vallario.domain.entities.faq.Vote
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.exception.faq.ArticlesListEmpty
import com.vallario.domain.exception.faq.FAQListEmpty
import com.vallario.domain.exception.faq.FailedToFetchArticleVotes
import com.vallario.domain.exception.faq.FailedToFetchArticles
import com.vallario.domain.exception.faq.FailedToFetchFAQList
import com.vallario.domain.exception.faq.FailedToSearchArticle
import com.vallario.domain.exception.faq.FailedToSubmitFeedBack

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Purpose :  This class is using as Data source class for FAQDataSource interface.This class is used to connect to Network Provider.
 *
 *
 **/
class FAQDataSourceDefault(private val faqService: FAQService,
                           private val networkStatus: NetworkStatus,
                           private val dispatcher: CoroutineDispatcher
) :
    FAQDataSource {
    /**
     * This method is used to call backend api service to get the articles of a FAQ category.
     *
     *
     **/
    override suspend fun getArticlesByCategoryID(categoryID: String): Result<CategoriesArticles> = withContext(dispatcher){
        // The offline check sits inside the try block, so an exception from isOnline() is also
        // turned into UnKnownException; when offline, return@withContext leaves the lambda with
        // NoNetworkException and no request is sent.
        try {
            if (!networkStatus.isOnline())
                return@withContext Error(NoNetworkException())
            val result = faqService.getArticlesByCategoryID(categoryID)
            // An unsuccessful response and a successful one with a null body both become
            // FailedToFetchArticles, so callers cannot tell these two cases apart.
            if (result.isSuccessful) {
                val resultList = result.body()
                // Unlike the list-returning methods, there is no emptiness check here: a non-null
                // CategoriesArticles with no articles is still returned as Success.
                if (resultList != null)
                    Success(resultList)
                else
                    Error(FailedToFetchArticles())
            } else
                Error(FailedToFetchArticles())
        } catch (e: Exception) {
            // The original exception only reaches the printed stack trace; the caller receives a
            // fresh UnKnownException with no cause attached.
            e.printStackTrace()
            Error(UnKnownException())
        }
    }

    /**
     * This method is used to call backend api service to get the user's article votes list.
     *
     *
     **/
    override suspend fun getArticlesVoteList(userId: String): Result<List<ArticleVote>> = withContext(dispatcher) {
        try {
            if (!networkStatus.isOnline())
                return@withContext Error(NoNetworkException())
            val result = faqService.getArticlesVoteList(userId)
            if (result.isSuccessful) {
                val resultList = result.body()
                if (resultList != null) {
                    // After the null check, isNullOrEmpty acts as isEmpty. A user with no votes
                    // gets ArticlesListEmpty, the same exception searchArticles uses for no hits,
                    // rather than Success with an empty list.
                    if (!resultList.isNullOrEmpty())
                        Success(resultList)
                    else
                        Error(ArticlesListEmpty())
                }

                else
                    Error(FailedToFetchArticleVotes())
            } else
                Error(FailedToFetchArticleVotes())
        } catch (e: Exception) {
            e.printStackTrace()
            Error(UnKnownException())
        }
    }
    /**
     * This method is used to call backend api service to get FAQ Category list.
     *
     *
     **/
    override suspend fun getFAQCategoryList(): Result<List<FAQ>> = withContext(dispatcher){
        try {
            if (!networkStatus.isOnline())
                return@withContext Error(NoNetworkException())
            val result = faqService.getFAQCategoryList()
            if (result.isSuccessful) {
                val resultList = result.body()
                if (resultList != null) {
                    // An empty category list yields FAQListEmpty, which is kept separate from
                    // FailedToFetchFAQList (used for a null body or a failed response).
                    if (!resultList.isNullOrEmpty())
                        Success(resultList)
                    else
                        Error(FAQListEmpty())
                }

                else
                    Error(FailedToFetchFAQList())
            } else
                Error(FailedToFetchFAQList())
        } catch (e: Exception) {
            e.printStackTrace()
            Error(UnKnownException())
        }
    }

    /**
     * This method is used to call backend api service to Send Article feedback.
     *
     *
     **/
    override suspend fun postVote(
        userId: String,
        articleID: String,
        voteType: String
    ): Result<Boolean> = withContext(dispatcher) {
        try {
            if (!networkStatus.isOnline())
                return@withContext Error(NoNetworkException())
            // The user ID is set through setUserID while the other two fields are assigned
            // directly; articleID is sent twice, both as the first argument to postVote and inside
            // the Vote body.
            val vote = Vote()
            vote.setUserID(userId)
            vote.articleId = articleID
            vote.voteType = voteType
            val result = faqService.postVote(articleID, vote)
            // Only the response status is checked and the body is ignored, so a successful call
            // always yields Success(true).
            if (result.isSuccessful) {
                Success(true)
            } else
                Error(FailedToSubmitFeedBack())
        } catch (e: Exception) {
            e.printStackTrace()
            Error(UnKnownException())
        }
    }

    /**
     * This method is used to call backend api service to get get article list by search key.
     *
     *
     **/
    override suspend fun searchArticles(searchKey: String): Result<List<Article>> = withContext(dispatcher){
        try {
            if (!networkStatus.isOnline())
                return@withContext Error(NoNetworkException())
            val result = faqService.searchArticles(searchKey)
            if (result.isSuccessful) {
                val resultList = result.body()
                if (resultList != null){
                    // Zero hits from a successful search are reported as ArticlesListEmpty, not as
                    // FailedToSearchArticle.
                    if(!resultList.isNullOrEmpty())
                        Success(resultList)
                    else
                        Error(ArticlesListEmpty())
                }
                else
                    Error(FailedToSearchArticle())
            } else
                Error(FailedToSearchArticle())
        } catch (e: Exception) {
            e.printStackTrace()
            Error(UnKnownException())
        }
    }
}
