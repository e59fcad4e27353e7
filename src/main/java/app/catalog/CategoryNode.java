/*
 * Holds one node of a category tree: its display data, level, order, filters and tags, plus a
 * mutable list of child nodes and an expanded flag. Callers build the tree by creating nodes and
 * calling addChild; children start empty and expanded starts false. Several getters return an
 * existing field under another name: getNavigationName reads subtitle, getImageName reads
 * imageUrl, getTarget reads slug and getType reads level. Equality and hashing cover the whole
 * subtree.
 */
package app.catalog;

import com.privirio.meshcommercesdk.model.navigation.ProductFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CategoryNode {
    private String title;
    private String id;
    private String slug;
    private int level;
    private boolean leaf;
    private String imageUrl;
    private List<CategoryNode> children;
    private boolean expanded;
    private int order;
    private String subtitle;
    private List<ProductFilter> filters;
    private List<String> tags;
    private boolean enabled;

    /**
     * Parameter order differs from field order: subtitle comes before title, and level comes
     * before id. The filter and tag lists are stored as the same references the caller passed in.
     */
    public CategoryNode(String subtitle, String title, int level, String id, String slug, int order, boolean leaf, String imageUrl, List<ProductFilter> filters,
                        List<String> tags, boolean enabled) {
        this.id = id;
        this.title = title;
        this.level = level;
        this.order = order;
        this.leaf = leaf;
        this.imageUrl = imageUrl;
        this.subtitle = subtitle;
        this.slug = slug;
        this.expanded = false;
        // Starts as a fresh empty list so addChild can be called right away without a null check.
        this.children = new ArrayList<>();
        this.filters = filters;
        this.tags = tags;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void addChild(CategoryNode child) {
        children.add(child);
    }

    public CategoryNode getChild(int i) {
        return children.get(i);
    }

    public int getChildCount() {
        return children.size();
    }

    /**
     * Returns the live list, so a caller that adds or removes items here changes this node's
     * children.
     */
    public List<CategoryNode> getChildren() {
        return children;
    }

    public List<ProductFilter> getFilters() {
        return filters;
    }

    /**
     * Compares every field except enabled, including expanded, so toggling expansion changes
     * equality. Children are compared element by element, which recurses through the whole
     * subtree. This node's title must be non-null, since equals is called on it directly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CategoryNode)) return false;
        CategoryNode that = (CategoryNode) o;
        return level == that.level &&
                leaf == that.leaf &&
                expanded == that.expanded &&
                order == that.order &&
                Objects.equals(id, that.id) &&
                title.equals(that.title) &&
                Objects.equals(imageUrl, that.imageUrl) &&
                Objects.equals(subtitle, that.subtitle) &&
                Objects.equals(slug, that.slug) &&
                Objects.equals(children, that.children) &&
                Objects.equals(tags, that.tags) &&
                Objects.equals(filters, that.filters);
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Hashes the same fields that equals compares, so the hash changes when expanded flips or a
     * child is added; a node mutated while used as a hash key or set member may no longer be found
     * there.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, title, level, leaf, imageUrl, subtitle, slug, expanded, order, children, tags, filters);
    }

    public String getId() {
        return id;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<String> getTags() {
        return tags;
    }

    /** The name the menus show: the navigation name the node was made with. */
    public String getNavigationName() {
        return subtitle;
    }

    /** The icon of the node (its image), which the more menu looks up among the drawables. */
    public String getImageName() {
        return imageUrl;
    }

    /** The slug the navigators open. */
    public String getTarget() {
        return slug;
    }

    /** The level, which tells the navigators what kind of node this is. */
    public int getType() {
        return level;
    }

    public List<ProductFilter> getFilterList() {
        return filters;
    }

    public String getSlug() {
        return slug;
    }

    public int getLevel() {
        return level;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
