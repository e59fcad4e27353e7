package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.faq.Article;
import com.vallario.domain.entities.faq.ArticleVote;
import com.vallario.domain.entities.faq.CategoriesArticles;
import com.vallario.domain.entities.faq.FAQ;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface FAQRepository {
	Object getFAQCategoryList(Continuation<? super Result<? extends List<FAQ>>> c);
	Object getArticlesByCategoryID(String id, Continuation<? super Result<CategoriesArticles>> c);
	Object searchArticles(String query, Continuation<? super Result<? extends List<Article>>> c);
	Object getArticlesVoteList(String id, Continuation<? super Result<? extends List<ArticleVote>>> c);
	Object postVote(String id, String voteType,
					String name, String email, boolean voteObject, Continuation<? super Result<? extends List<Article>>> c);
	String getArticleStatus(String id);
}
