/*
 * Holds the paging, sort and filter settings of one search in a single shared instance and turns
 * them into request parameters. Filters live in three lists: defaultFilters, pendingFilters built
 * from the facets a response reports as selected, and filters tracking the user's facet choices;
 * useDefaults picks which of the first two getActiveFilters returns. buildQueryParams merges the
 * active list, then either the applied facets (for later pages) or filters, and finally the chosen
 * sort option into one map. updateFromResponse records each response's sort options, facets and
 * counts, advances the offset when results remain and turns useDefaults off until resetFilters or
 * clearAll turns it back on.
 */
package search;

import com.privirio.meshcommercesdk.model.navigation.ProductFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.model.search.Facet2;
import app.model.search.FacetValue;
import app.model.search.SortOrder;

public class SearchState {

    private static final SearchState instance = new SearchState();
    private int sortIndex = 0;
    /**
     * Index of the first result to request, sent as "from"; updateFromResponse moves it forward
     * and selectSortOption sets it back to zero.
     */
    private int offset;
    private int pageSize;
    /**
     * Built from the selected facets of a response only while useDefaults is on, then returned by
     * getActiveFilters once it is off.
     */
    private List<ProductFilter> pendingFilters;
    private boolean useDefaults = true;
    private int totalCount;
    private boolean loaded;
    private String categoryId;
    private List<Facet2> facetGroups;
    private List<ProductFilter> defaultFilters;
    /**
     * Becomes a CopyOnWriteArrayList once applyFacets or refreshFilters runs; reset to null by
     * clearAll.
     */
    private List<ProductFilter> filters;
    /**
     * Facet groups the last response reported as selected; source for buildAppliedFilters and
     * getFilterOptions.
     */
    private List<Facet2> appliedFacetGroups;
    private String query;
    private List<FacetValue> sortOptions;
    private String sortField;
    /**
     * Parameter name the chosen sort value is sent under, taken from the response's sort order.
     */
    private String selectedParamName;
    /**
     * Sort option chosen by selectSortOption; null means no sort parameter is added.
     */
    private FacetValue selectedOption;

    private SearchState() { }

    /**
     * Removes only the first filter whose value contains "sort" and whose key is not null.
     */
    private void removeSortFilter(List<ProductFilter> filters) {
        ListIterator<ProductFilter> filterListIterator = filters.listIterator();
        while (filterListIterator.hasNext()) {
            ProductFilter filter = filterListIterator.next();
            if (filter.getValue().contains("sort") && filter.getKey() != null) {
                filterListIterator.remove();
                break;
            }
        }
    }

    /**
     * Uses each filter's value as the parameter name and its key as the parameter value, skipping
     * null keys. Exclusive filters and "sort" overwrite, and others are joined with commas without
     * repeats: colour="red" plus blue gives "red,blue", and red again leaves it unchanged. The
     * commas wrapped around both sides stop "red" from matching inside "darkred".
     */
    private Map mergeFilters(List<ProductFilter> filters, Map<String, String> map) {
        for (ProductFilter productFilter : filters) {
            String productFilterValue = productFilter.getValue();
            String productFilterKey = productFilter.getKey();
            if (productFilterKey != null) {
                //Add key and values to query map
                if (map.containsKey(productFilterValue)) {
                    if (productFilter.isExclusive() || productFilterValue.equals("sort")) {
                        map.put(productFilterValue, productFilterKey);
                    } else {
                        String currentValue = map.get(productFilterValue);
                        if (!("," + currentValue + ",").contains("," + productFilterKey + ",")) {
                            map.put(productFilterValue, currentValue + "," + productFilterKey);
                        }
                    }
                } else {
                    map.put(productFilterValue, productFilterKey);
                }
            }
        }
        return map;
    }

    /**
     * Removes one sort filter from each of the pending, default and current lists, skipping any
     * that are null.
     */
    private void clearSortFilters() {
        if (pendingFilters != null) {
            removeSortFilter(pendingFilters);
        }
        if (defaultFilters != null) {
            removeSortFilter(defaultFilters);
        }
        if (filters == null) { return; }

        for (ProductFilter filter : filters) {
            if (filter.getValue().contains("sort") && filter.getKey() != null) {
                int i = filters.indexOf(filter);
                filters.remove(i);
                break;
            }
        }
    }

    /**
     * Replaces ':' with %3A and spaces and '+' with %20. An entry is rewritten only when its key
     * changes, e.g. "brand name"="a b" becomes "brand%20name"="a%20b". Changing the map inside the
     * loop is allowed because ConcurrentHashMap iterators do not throw
     * ConcurrentModificationException.
     */
    private ConcurrentHashMap<String, String> encodeParams(ConcurrentHashMap<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            //fix up keys and values with special characters
            String key  = entry.getKey();
            String value = entry.getValue();
            String encodedKey = key.replace(":", "%3A").replace(" ", "%20").replace("+", "%20");
            String encodedValue = value.replace(":", "%3A").replace(" ", "%20").replace("+", "%20");
            if (!key.equals(encodedKey)) {
                map.remove(key);
                map.put(encodedKey, encodedValue);
            }
        }
        return map;
    }

    /**
     * Returns an empty list when sortOrder is null, even if facets are given. Otherwise it makes
     * one filter per facet value, plus one per selected sort value with a null group name, and
     * each gets its exclusive flag from isFacetEnabled.
     */
    private List<ProductFilter> buildFilters(List<Facet2> facets, SortOrder sortOrder) {
        List<ProductFilter> filters = new ArrayList<>();
        if (sortOrder != null) {
            for (Facet2 facet : facets) {
                if (facet.getValues() != null) {
                    for (FacetValue facetValue : facet.getValues()) {
                        filters.add(new ProductFilter(facet.getDisplayName(), facet.getKey(), facetValue.getDisplayName(), facetValue.getValue(), isFacetEnabled(facet.getKey())));
                    }
                }
            }
            List<FacetValue> sortValues = sortOrder.getValues();
            if (sortValues != null) {
                for (FacetValue sortValue : sortValues) {
                    if (sortValue.isSelected()) {
                        filters.add(new ProductFilter(null, sortOrder.getKey(), sortValue.getDisplayName(), sortValue.getValue(), isFacetEnabled(sortOrder.getKey())));
                    }
                }
            }
        }
        return filters;
    }

    public static SearchState getInstance() {
        return instance;
    }

    /**
     * One filter per value of every applied group; callers check appliedFacetGroups for null
     * first.
     */
    private List<ProductFilter> buildAppliedFilters() {
        List<ProductFilter> filters = new ArrayList<>();
        for (Facet2 facetGroup : appliedFacetGroups) {
            for (FacetValue facetValue : facetGroup.getValues()) {
                filters.add(new ProductFilter(facetGroup.getDisplayName(), facetGroup.getKey(), facetValue.getDisplayName(), facetValue.getValue(), isFacetEnabled(facetGroup.getKey())));
            }
        }
        return filters;
    }

    /**
     * True when the filter is missing from the active list under ProductFilter equality; false
     * when that list is null.
     */
    private boolean isNotApplied(ProductFilter filter) {
        List<ProductFilter> filters = getActiveFilters();
        if (filters != null) {
            int index = filters.indexOf(filter);
            return index == -1;
        }
        return false;
    }

    /**
     * True only when a group in facetGroups with the same key is exclusive; false when facetGroups
     * is null or no key matches.
     */
    private boolean isFacetEnabled(String groupKey) {
        if (facetGroups != null) {
            for (Facet2 facetGroup : facetGroups) {
                if (facetGroup.getKey() != null && facetGroup.getKey().equals(groupKey)) {
                    if (facetGroup.isExclusive()) { return true; }
                }
            }
        }
        return false;
    }

    /**
     * Empties the current list in place rather than replacing it, so a list already returned by
     * getFilters is emptied too.
     */
    public void resetFilters() {
        useDefaults = true;
        if (filters != null) {
            filters.clear();
        }
    }

    public void removeFilter(ProductFilter filter) {
        if (filter == null || filters == null) { return; }
        int index = filters.indexOf(filter);
        if (index != -1) {
            filters.remove(index);
        }
    }

    /**
     * Clears only the values' selected flags; the filters list follows once refreshFilters runs.
     */
    public void deselectFacet(Facet2 facet) {
        if (facet == null) { return; }
        for (FacetValue value : facet.getValues()) {
            value.setSelected(false);
        }
    }

    /**
     * Returns every setting to its initial value; resetFilters runs first, so the old filters list
     * is emptied before the field is set to null.
     */
    public void clearAll() {
        resetFilters();
        useDefaults = true;
        filters = null;
        offset = 0;
        pageSize = 0;
        categoryId = null;
        selectedParamName = null;
        sortIndex = 0;
        sortOptions = null;
        query = null;
        totalCount = 0;
        defaultFilters = null;
        pendingFilters = null;
        appliedFacetGroups = null;
        loaded = false;
        facetGroups = null;
        sortField = null;
        selectedOption = null;
    }

    public void setFacetGroups(List<Facet2> facetGroups) {
        this.facetGroups = facetGroups;
    }

    public void setDefaultFilters(List<ProductFilter> defaultFilters) {
        this.defaultFilters = defaultFilters;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setUseDefaults(boolean useDefaults) {
        this.useDefaults = useDefaults;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setLoaded(boolean value) {
        loaded = value;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    /**
     * pendingFilters is rebuilt only while defaults are in use; filters is always refilled in
     * place from the same facets.
     */
    public void applyFacets(List<Facet2> facets, SortOrder sortOrder) {
        appliedFacetGroups = facets;
        if (useDefaults) {
            pendingFilters = new ArrayList<>();
            pendingFilters.addAll(buildFilters(appliedFacetGroups, sortOrder));
        }
        if (filters == null) {
            filters = new CopyOnWriteArrayList<>();
        }
        filters.clear();
        filters.addAll(buildFilters(facets, sortOrder));
    }

    public void setSortOptions(SortOrder sortOrder) {
        sortOptions = sortOrder.getValues();
        selectedParamName = sortOrder.getKey();
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Copies the filters into a new list first, so lists already handed out by getFilters are left
     * unchanged. Each value of every facet group is then added when selected and missing, and
     * removed when deselected and present; e.g. colour with red selected and blue not adds red
     * once and drops blue.
     */
    public void refreshFilters() {
        if (filters != null) {
            filters = new CopyOnWriteArrayList<>(filters);
        } else {
            filters = new CopyOnWriteArrayList<>();
        }
        for (Facet2 group : getFacetGroups()) {
            for (FacetValue value : group.getValues()) {
                ProductFilter filter = new ProductFilter(group.getDisplayName(), group.getKey(), value.getDisplayName(), value.getValue(), group.isExclusive());
                int index = filters.indexOf(filter);
                if (value.isSelected()) {
                    if (index == -1) {
                        filters.add(filter);
                    }
                } else if (index > -1 && index < filters.size()) {
                    filters.remove(index);
                }
            }
        }
    }

    /**
     * Existing sort filters are removed first, and the index is stored even when negative. Index
     * 0, or an index past the options, clears the choice; otherwise the option is marked selected,
     * e.g. index 2 of 3 options picks the third.
     */
    public void selectSortOption(int idx) {
        clearSortFilters();
        sortIndex = idx;
        // A negative index leaves the offset unchanged.
        if (idx <= -1) { return; }  //unexpected index for options list

        if (idx == 0) {
            selectedOption = null;
        } else if (sortOptions != null && sortOptions.size() > idx) {
            selectedOption = sortOptions.get(idx);
            selectedOption.setSelected(true);
        } else {
            selectedOption = null;
        }
        // Every non-negative choice restarts paging, so the next request starts at the first
        // result.
        offset = 0; //ensure results are for first page
    }

    /**
     * Later merges overwrite exclusive and sort parameters and append to the others, so the order
     * of the steps below decides which value wins.
     */
    public Map buildQueryParams() {
        ConcurrentHashMap<String, String> queryParams = new ConcurrentHashMap<>();
        queryParams.put("from", String.valueOf(offset));
        queryParams.put("max", String.valueOf(pageSize));

        if (getActiveFilters() != null && !getActiveFilters().isEmpty()) {
            mergeFilters(getActiveFilters(), queryParams);
        }

        // Only a later page with defaults off uses the applied facets from the response; a first
        // page or default mode uses the current filters.
        if (!useDefaults && offset != 0) {
            //Second or later page of results, override with applied filters
            if (appliedFacetGroups != null && !appliedFacetGroups.isEmpty()) {
                mergeFilters(buildAppliedFilters(), queryParams);
            }
        } else {
            if (filters != null && !filters.isEmpty()) {
                mergeFilters(filters, queryParams);
            }
        }
        // Override with any selected sort param
        if (selectedParamName != null && selectedOption != null && selectedOption.getValue() != null) {
            // Put last, so the chosen sort value replaces any sort parameter the filter lists
            // added.
            queryParams.put(selectedParamName, selectedOption.getValue());
        }

        encodeParams(queryParams);
        return queryParams;
    }

    public List<ProductFilter> getFilters() {
        return filters;
    }

    public List<Facet2> getFacetGroups() {
        // A missing list gives a new empty list that is not stored.
        return facetGroups == null ? new ArrayList<Facet2>() : facetGroups;
    }

    public List<ProductFilter> getActiveFilters() {
        // Defaults until updateFromResponse turns them off, then the filters taken from the
        // response's selected facets.
        return useDefaults ? defaultFilters : pendingFilters;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getQuery() {
        return query == null ? "" : query;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public Facet2 getSelectedFacetGroup() {
        if (facetGroups != null) {
            for (Facet2 facetGroup : facetGroups) {
                if (facetGroup.isQuickRefine()) {
                    return facetGroup;
                }
            }
        }
        return null;
    }

    public String getSortField() {
        return sortField;
    }

    /**
     * Returns a clone, so caller changes don't touch the stored group; null when the index is
     * beyond the list.
     */
    public Facet2 getFacetGroup(int idx) {
        if (facetGroups != null && facetGroups.size() > idx) {
            Facet2 facet = facetGroups.get(idx);
            return facet.clone();
        }
        return null;
    }

    /**
     * One option per value of every applied group, marked selected when it is missing from the
     * active filters. The sort puts false before true and Collections.sort is stable, so options
     * in the active list come first in group order.
     */
    public List<ProductFilter> getFilterOptions() {
        List<ProductFilter> options = new ArrayList<>();
        if (appliedFacetGroups != null) {
                for (Facet2 group : appliedFacetGroups) {
                    String groupName = group.getDisplayName();
                    String groupKey = group.getKey();
                    for (FacetValue value : group.getValues()) {
                        //Add all options from one group
                        ProductFilter filter = new ProductFilter(groupName, groupKey, value.getDisplayName(), value.getValue(), group.isExclusive());
                        filter.setSelected(isNotApplied(filter));
                        options.add(filter);
                    }
                }
        }
        Collections.sort(options, new Comparator<ProductFilter>() {
            @Override
            public int compare(ProductFilter lhs, ProductFilter rhs) {
                return Boolean.compare(lhs.isSelected(), rhs.isSelected());
            }
        });
        return options;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public List<FacetValue> getSortOptions() {
        return sortOptions == null ? new ArrayList<FacetValue>() : sortOptions;
    }

    public int getOffset() {
        return offset;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Null arguments keep the previous sort options, query, facets and applied facets, while the
     * total count is always replaced.
     */
    public void updateFromResponse(SortOrder sortOrder, String query, int totalResults,
                                   List<Facet2> facetGroups, List<Facet2> selectedFacetGroups,
                                   int resultLimit, int totalFound) {

        if (sortOrder != null) {
            setSortOptions(sortOrder);
        }
        if (query != null) {
            setQuery(query);
        }
        setTotalCount(totalResults);
        if (facetGroups != null) {
            setFacetGroups(facetGroups);
        }
        if (selectedFacetGroups != null) {
            applyFacets(selectedFacetGroups, sortOrder);
        }

        // E.g. 20 of 55 found gives loaded true and offset 20; 55 of 55 gives loaded false and
        // leaves the offset unchanged.
        if (resultLimit < totalFound) {
            setLoaded(true);
            setOffset(resultLimit);
        } else {
            setLoaded(false);
        }
        // From here on getActiveFilters returns pendingFilters instead of the defaults.
        setUseDefaults(false);
    }
}
