/*
 * Spring Data repository for ProcessIdentifier rows, looked up by data source code plus file name.
 * CrudRepository supplies save and lookup by id.
 */
package com.obverex.datahub.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.datahub.securities.entity.ProcessIdentifier;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 文件处理标识Repository类
 */
@Repository
@EntityClass(entityClass = ProcessIdentifier.class)
public interface ProcessIdentifierRepository extends CrudRepository<ProcessIdentifier, Long> {

	/**
	 * Returns null when no row matches. If more than one row matches, the single-result query
	 * throws, so writers must keep each pair unique.
	 */
	@Query("select p from ProcessIdentifier p where p.dataSourceID = :dataSourceID and p.fileName = :fileName")
	ProcessIdentifier getByDataSourceIDAndFileName(@Param("dataSourceID") String dataSourceID,
			@Param("fileName") String fileName);
}
