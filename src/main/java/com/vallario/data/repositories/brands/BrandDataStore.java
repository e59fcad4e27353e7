/*
 * Contract for storing a brand list and reading it back through peekBrandList.
 */
package com.vallario.data.repositories.brands;

import com.vallario.domain.entities.brands.Brand;

import java.util.List;

public interface BrandDataStore {
    void cacheBrandList(List<Brand> brandList);

    List<Brand> peekBrandList();
}
