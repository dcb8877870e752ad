/*
 * CRUD repository for NonTradingInfo keyed by Long, with no custom queries; EntityClass points at
 * the same entity.
 */
package com.obverex.datahub.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.datahub.shSecurities.entity.NonTradingInfo;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
@EntityClass(entityClass = NonTradingInfo.class)
public interface NonTradingInfoRepository extends CrudRepository<NonTradingInfo, Long>{

}
