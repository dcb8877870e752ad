/*
 * CRUD repository for SubscribeQuotaInfo keyed by Long, with no custom queries; prototype scope
 * makes Spring return a new bean for each lookup or injection.
 */
package com.obverex.datahub.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.datahub.securities.entity.SubscribeQuotaInfo;

import org.springframework.context.annotation.Scope;
import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
@EntityClass(entityClass = SubscribeQuotaInfo.class)
@Scope("prototype")
public interface SubscribeQuotaInfoRepository extends CrudRepository<SubscribeQuotaInfo, Long> {

}
