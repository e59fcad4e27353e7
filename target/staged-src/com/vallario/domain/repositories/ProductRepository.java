package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.product.Product;
import com.vallario.domain.entities.product.ProductFilter;
import com.vallario.domain.entities.productlist.Facet;
import com.vallario.domain.entities.productlist.ProductList;
import com.vallario.domain.entities.productlist.Value;
import com.vallario.domain.entities.resizeimage.ResizedMainImage;
import com.vallario.domain.entities.storestock.StoreAvailabilities;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ProductRepository {
	Product getProduct();
	Product getPeekProduct();
	String getProductName();
	String getCategory();
	Integer getProductCount();
	List<ProductFilter> getApplyingFilters();
	List<ProductFilter> getSelectedFilters();
	List<Facet> getAvailableFilters();
	Facet getQuickRefineFilter();
	String getProductReturnContent(String productId);
	String getDeliveryContent(String productId);
	void setSearchKeyword(String searchKeyword);
	void setCategory(String categoryId);
	void setStart(int start);
	void setMax(int max);
	void resetCurrentFacetValues(Facet facet);
	void setStoreSelectedValue(Value sortValue);
	void saveRecentlyViewedProduct(Product product);
	void setBaseFilters(List<ProductFilter> baseFilters);
	void removeFilter(ProductFilter filter);
	void resetFilters();
	Object getProductList(Continuation<? super Result<ProductList>> c);
	Object getBarcode(String barcode, Continuation<? super Result<Product>> c);
	Object getProductDetails(String productId, boolean shouldRefresh, Continuation<? super Result<Product>> c);
	Object getImageSpinSet(String productId, Continuation<? super Result<? extends List<ResizedMainImage>>> c);
	Object getStoreStockForProduct(String productId, String storeId, Continuation<? super Result<StoreAvailabilities>> c);
	List<Product> getRecentlyViewedProducts(boolean shouldIncludeCurrentProduct);
	void clearRecentlyViewedProducts();
	Facet getSelectedFacetFilter(int facetSize);
	List<Value> getSortingOptions();
	Value getSelectedSortValue();
	void removeAllFilters();
	void applyFilter();


}
