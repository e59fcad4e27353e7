package faqmodel;

/**
 * An FAQ article as the FAQ screens show it: its id (also the id votes are cast on), its title (the header of the
 * collapsed row) and its HTML body. Built by {@link faq.FaqManager} from the articles the FAQ endpoints return.
 */
public class Article {

    private final String id;
    private final String title;
    private final String body;

    public Article(String id, String title, String body) {
        this.id = id;
        this.title = title;
        this.body = body;
    }

    /**
     * Maps the domain article field for field. A null argument throws.
     */
    public static Article from(com.vallario.domain.entities.faq.Article article) {
        return new Article(article.getID(), article.getTitle(), article.getBody());
    }

    public String getId() {
        return id;
    }

    /**
     * getArticleId and getHeader are aliases: they return the same fields as getId and getTitle.
     */
    public String getArticleId() {
        return id;
    }

    public String getHeader() {
        return title;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
