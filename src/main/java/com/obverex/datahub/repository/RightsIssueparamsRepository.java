/*
 * Spring Data CRUD repository for RightsIssueparams keyed by Long, without custom queries;
 * EntityClass names that entity.
 */
package com.obverex.datahub.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.datahub.securities.entity.RightsIssueparams;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
@EntityClass(entityClass = RightsIssueparams.class)
public interface RightsIssueparamsRepository extends CrudRepository<RightsIssueparams, Long> {

}
