/*
 * CRUD repository for SecurityRight keyed by Long, adding no queries, and tagged with EntityClass
 * for SecurityRight.
 */
package com.obverex.datahub.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.datahub.shSecurities.entity.SecurityRight;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
@EntityClass(entityClass = SecurityRight.class)
public interface SecurityRightRepository extends CrudRepository<SecurityRight, Long>{

}
