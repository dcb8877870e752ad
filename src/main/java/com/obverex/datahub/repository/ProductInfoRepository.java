/*
 * Inherited CRUD operations only, for ProductInfo with Long ids, tagged with EntityClass for
 * ProductInfo.
 */
package com.obverex.datahub.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.datahub.shSecurities.entity.ProductInfo;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
@EntityClass(entityClass = ProductInfo.class)
public interface ProductInfoRepository extends CrudRepository<ProductInfo, Long>{

}
