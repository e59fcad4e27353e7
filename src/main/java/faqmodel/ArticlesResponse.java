package faqmodel;

import java.util.List;

/** The articles of one FAQ category (the "see all" list). */
public class ArticlesResponse {

    private final List<Article> articles;

    /**
     * The list is kept as given, not copied. A null list stays null.
     */
    public ArticlesResponse(List<Article> articles) {
        this.articles = articles;
    }

    public List<Article> getArticles() {
        return articles;
    }
}
