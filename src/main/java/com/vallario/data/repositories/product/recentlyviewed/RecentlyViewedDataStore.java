/*
 * Declares a store of recently viewed products that can be listed in forward or reversed order,
 * added to and cleared.
 */
package com.vallario.data.repositories.product.recentlyviewed;

import com.vallario.domain.entities.product.Product;

import java.util.List;

public interface RecentlyViewedDataStore {
  List<Product> getRecentlyViewedProducts(boolean reversedOrder);

  void saveRecentlyViewedProduct(Product value);

  void clearRecentlyViewedProducts();


}
