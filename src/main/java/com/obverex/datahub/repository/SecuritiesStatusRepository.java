/*
 * Repository with only the inherited CRUD methods for SecuritiesStatus keyed by Long; EntityClass
 * names the entity.
 */
package com.obverex.datahub.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.datahub.securities.entity.SecuritiesStatus;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
@EntityClass(entityClass = SecuritiesStatus.class)
public interface SecuritiesStatusRepository extends CrudRepository<SecuritiesStatus, Long>{

}
