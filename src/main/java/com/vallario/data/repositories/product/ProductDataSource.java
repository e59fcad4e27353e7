/*
 * Declares the product lookups that ProductRepositoryDefault_Factory injects as its remote source:
 * filtered listing with a category or search parameter, listing without a category, barcode
 * lookup, product details, stock at one store and an image spin set. Each one hands back a Result
 * wrapper.
 */
package com.vallario.data.repositories.product;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.product.Product;
import com.vallario.domain.entities.productlist.ProductList;
import com.vallario.domain.entities.resizeimage.ResizedMainImage;
import com.vallario.domain.entities.storestock.StoreAvailabilities;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

public interface ProductDataSource {

   /**
    * These use the Kotlin suspend calling convention, as do the other methods here. The returned
    * Object is either the finished Result or the coroutine suspension marker. In the second case
    * the value arrives later through the continuation.
    */
   Object getProductsWithCategoryOrSearch(Map<String, String> filters, String productParam, Continuation<? super Result<ProductList>> continuation);

   Object getProductFromBarCode(String productParam, Continuation<? super Result<Product>> continuation);

   Object getProductsWithoutCategory(Map<String, String> filters, Continuation<? super Result<ProductList>> continuation);

   Object getProductDetails(String productId, boolean storeStock, Continuation<? super Result<Product>> continuation);

   Object getStoreStockForProduct(String productId, String storeLocatorId, Continuation<? super Result<StoreAvailabilities>> continuation);

   Object getImageSpinSet(String productId, Continuation<? super Result<? extends List<ResizedMainImage>>> continuation);

}
