/*
 * CRUD-only Spring Data repository for Securities with Long ids, tagged with EntityClass for
 * Securities.
 */
package com.obverex.datahub.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.datahub.securities.entity.Securities;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
@EntityClass(entityClass = Securities.class)
public interface SecuritiesRepository extends CrudRepository<Securities, Long> {

}
