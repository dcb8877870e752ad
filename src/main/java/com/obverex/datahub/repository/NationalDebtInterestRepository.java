/*
 * Spring Data repository offering only the inherited CRUD methods for NationalDebtInterest with
 * Long ids; EntityClass names that entity.
 */
package com.obverex.datahub.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.datahub.shSecurities.entity.NationalDebtInterest;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
@EntityClass(entityClass = NationalDebtInterest.class)
public interface NationalDebtInterestRepository extends CrudRepository<NationalDebtInterest, Long> {

}
