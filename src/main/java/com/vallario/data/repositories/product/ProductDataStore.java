/*
 * Declares the state behind a product listing: search keyword and category, a start and max paging
 * window, and base, selected and applying filters. It also holds available facets, a sort value, a
 * cached peek product and resized images. Fetched ProductList pages come in through loadData.
 * Filter, sort and paging state is read back through the getters.
 */
package com.vallario.data.repositories.product;

import com.vallario.domain.entities.product.Product;
import com.vallario.domain.entities.product.ProductFilter;
import com.vallario.domain.entities.productlist.Facet;
import com.vallario.domain.entities.productlist.ProductList;
import com.vallario.domain.entities.productlist.Value;
import com.vallario.domain.entities.resizeimage.ResizedMainImage;

import java.util.List;
import java.util.Map;

public interface ProductDataStore {

   void setSearchKeyword(String value);

   String getCategoryOrFilterParam();

   void setStart(int value);

   void setMax(int value);

   void setBaseFilters(List<ProductFilter> baseFilters);

   List<ProductFilter> getSelectedFilters();

   List<ProductFilter> getApplyingFilters();

   List<Facet> getAvailableFilters();

   Facet getSelectedFacetFilter(int position);

   void setStoreSelectedValue(Value value);

   Value getSelectedSortValue();

   String getCategory();

   void setCategory(String value);

   String getProductName();

   Facet getQuickRefineFilter();

   void removeFilter(ProductFilter productFilter);

   void removeAllFilters();

   void loadData(ProductList productList);

   boolean isMoreAvailable();

   void resetFilters();

   void applyFilter();

   void resetCurrentFacetValues(Facet customFacet);

   /**
    * The return type is a boxed Integer, so it may be null and must be checked before unboxing.
    */
   Integer getProductCount();

   void setResizedMainImageList(List<ResizedMainImage> resizedMainImage);

   void clearResizedMainImageList();

   List<ResizedMainImage> getResizedMainImageList();

   String getDeliveryContent(String listingType);

   String getProductReturnContent(String listingType);

   List<Value> getSortingOptions();

   Map<String, String> getFilterOptions();

   Product getPeekProduct();

   void setCacheProduct(Product product);

   void setCurrentProductPLU(String productPLU);


}
