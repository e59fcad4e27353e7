package faqmodel;

/**
 * What the FAQ home shows of a category: its title, its name (the slug its articles are fetched by) and how it is
 * displayed (1 = the articles listed open on the home, 2 = a card in the category carousel).
 */
public class CategoryInfo {

    public static final int DISPLAY_ARTICLES = 1;
    public static final int DISPLAY_CARD = 2;

    private final String title;
    private final String categoryName;
    /**
     * Boxed, so it may be null. Comparing it with == to the int constants unboxes it and throws on
     * null; check for null first.
     */
    private final Integer displayType;

    public CategoryInfo(String title, String categoryName, Integer displayType) {
        this.title = title;
        this.categoryName = categoryName;
        this.displayType = displayType;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Integer getDisplayType() {
        return displayType;
    }
}
