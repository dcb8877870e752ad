/*
 * Spring Data CRUD access to SecuritisIssueInfo with Long ids and no extra queries; EntityClass
 * repeats that entity type.
 */
package com.obverex.datahub.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.datahub.hsSecurities.entity.SecuritisIssueInfo;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
@EntityClass(entityClass = SecuritisIssueInfo.class)
public interface SecuritisIssueInfoRepository extends CrudRepository<SecuritisIssueInfo, Long>{

}
