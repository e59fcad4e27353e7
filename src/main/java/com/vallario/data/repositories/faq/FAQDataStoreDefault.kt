/*
 * Caches FAQ data in memory: the category list, a chosen category's articles, search results, and
 * a map from article ID to vote type for one user. Setters replace the cached contents.
 * getArticlesList then picks which cached list to return from searchKey and isTrendingArticle, so
 * the matching setter must have run first, or its !! throws NullPointerException.
 */
package com.vallario.data.repositories.faq

import com.vallario.domain.entities.faq.Article
import com.vallario.domain.entities.faq.ArticleVote
import com.vallario.domain.entities.faq.CategoriesArticles
import com.vallario.domain.entities.faq.FAQ

class FAQDataStoreDefault : FAQDataStore {

    private var categoriesArticles: CategoriesArticles? = null
    private var currentCategoriesArticles: CategoriesArticles? = null
    private var userId: String? = null
    private var faqList: MutableList<FAQ> = mutableListOf()
    private var searchArticlesList: MutableList<Article> = mutableListOf()
    private var articleVoteStatusList: HashMap<String?, String?> = HashMap()

    private fun convertListToHasMap(list: List<ArticleVote>): HashMap<String?, String?> {
        val hasList = HashMap<String?, String?>()
        list.forEach { item ->
            hasList[item.articleId] = item.voteType
        }
        return hasList
    }

    /**
     * The default categoriesArticles holds the articles of the last FAQ in faqList. An empty
     * faqList leaves any earlier value untouched.
     */
    private fun updateCategoriesArticles() {
        if (faqList.isNotEmpty()) {
            categoriesArticles = CategoriesArticles().also {
                val faq = faqList.lastOrNull()
                it.articles = faq?.articles
            }
        }
    }

    override fun setFAQList(faqList: List<FAQ>) {
        this.faqList.clear()
        this.faqList.addAll(faqList)
        updateCategoriesArticles()

    }

    /**
     * The default list is recomputed from faqList, while the passed value is stored separately as
     * currentCategoriesArticles.
     */
    override fun setCategoriesArticles(categoriesArticles: CategoriesArticles) {
        updateCategoriesArticles()
        this.currentCategoriesArticles = categoriesArticles
    }


    override fun resetArticleVotesList(result: List<ArticleVote>, userId: String) {
        this.userId = userId
        articleVoteStatusList.clear()
        // The cleared map is then replaced by a new one. If result has duplicate articleIds, the
        // later entry's vote wins.
        articleVoteStatusList = convertListToHasMap(result)
    }

    override fun getArticlesList(
        searchKey: String?,
        isTrendingArticle: Boolean,
        articleID: String,
        voteType: String
    ): List<Article> {

        //Inserting user voting
        if (userId != null) {
            // Even though this is a getter, it records the vote whenever resetArticleVotesList has
            // set a user, for example storing articleID to voteType before the list is returned.
            articleVoteStatusList[articleID] = voteType
        }
        
        // A non-null searchKey returns the category set via setCategoriesArticles. With a null
        // searchKey, isTrendingArticle picks the search results, and otherwise the list built from
        // the last FAQ is returned.
        val list =
            if (searchKey != null) {
                currentCategoriesArticles!!
            } else {
                if (isTrendingArticle) {
                    CategoriesArticles().also {
                        it.articles = searchArticlesList
                    }
                } else {
                    categoriesArticles!!
                }
            }
        return list.articles ?: emptyList()
    }

    override fun setSearchResult(articlesList: List<Article>) {
        searchArticlesList.clear()
        searchArticlesList.addAll(articlesList)
    }

    override fun getArticleVoteType(articleId: String): String? {
        // The result is null both for an unknown articleId and for an article whose stored vote
        // type is null.
        return if (articleVoteStatusList.containsKey(articleId)) {
            articleVoteStatusList[articleId]
        } else null
    }

    override fun setArticleVotesStatusList(articleId: String, voteType: String) {
        if (userId != null) {
            articleVoteStatusList[articleId] = voteType
        }
    }
}
