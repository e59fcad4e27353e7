package faqmodel;

import java.util.List;

/** An FAQ category of the home list with its articles. */
public class Category {

    private final CategoryInfo info;
    private final List<Article> articles;

    /**
     * Both parts are kept as given, not copied. Changing the passed list changes this category.
     */
    public Category(CategoryInfo info, List<Article> articles) {
        this.info = info;
        this.articles = articles;
    }

    public CategoryInfo getInfo() {
        return info;
    }

    public List<Article> getArticles() {
        return articles;
    }
}
