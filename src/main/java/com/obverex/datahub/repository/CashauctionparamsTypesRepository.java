/*
 * Spring Data CRUD access to CashauctionparamsTypes keyed by Long, with no extra queries;
 * EntityClass repeats the entity type.
 */
package com.obverex.datahub.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.datahub.securities.entity.CashauctionparamsTypes;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
@EntityClass(entityClass = CashauctionparamsTypes.class)
public interface CashauctionparamsTypesRepository extends CrudRepository<CashauctionparamsTypes, Long> {

}
