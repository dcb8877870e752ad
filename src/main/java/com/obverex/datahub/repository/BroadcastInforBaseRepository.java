/*
 * Spring Data repository with only the inherited CRUD methods for BroadcastInforBase rows keyed by
 * Long, tagged with EntityClass for that entity.
 */
package com.obverex.datahub.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.datahub.securities.entity.BroadcastInforBase;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
@EntityClass(entityClass = BroadcastInforBase.class)
public interface BroadcastInforBaseRepository extends CrudRepository<BroadcastInforBase, Long> {

}
