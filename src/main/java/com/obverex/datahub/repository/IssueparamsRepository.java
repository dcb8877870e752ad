/*
 * CRUD-only repository for Issueparams entities with Long keys, tagged with EntityClass naming
 * that entity.
 */
package com.obverex.datahub.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.datahub.securities.entity.Issueparams;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
@EntityClass(entityClass = Issueparams.class)
public interface IssueparamsRepository extends CrudRepository<Issueparams, Long> {

}
