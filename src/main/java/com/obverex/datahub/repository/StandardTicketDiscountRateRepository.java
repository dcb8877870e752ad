/*
 * Spring Data repository with only the inherited CRUD methods for StandardTicketDiscountRate rows
 * with Long keys; EntityClass names that entity.
 */
package com.obverex.datahub.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.datahub.shSecurities.entity.StandardTicketDiscountRate;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
@EntityClass(entityClass = StandardTicketDiscountRate.class)
public interface StandardTicketDiscountRateRepository extends CrudRepository<StandardTicketDiscountRate, Long> {

}
