/*
 * CRUD repository for Cashauctionparams with Long ids; it declares no custom queries, and
 * EntityClass names the same entity.
 */
package com.obverex.datahub.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.datahub.securities.entity.Cashauctionparams;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
@EntityClass(entityClass = Cashauctionparams.class)
public interface CashauctionparamsRepository extends CrudRepository<Cashauctionparams, Long> {

}
