/*
 * Stand-in for the maker's base framework, which can't be had here: only the members the health
 * module calls.
 */
package com.melnelor.bdf.springboot.domain.springdata;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

import java.util.Collection;
import java.util.List;

public interface GenericDmn<E, ID> {
    E save(E entity);

    List<E> save(List<E> entities);

    /**
     * Throws a BusinessException naming getEntityName() when no row has the guid.
     */
    E loadByGuid(String guid);

    /**
     * Returns null when no row has the guid.
     */
    E getByGuid(String guid);

    List<E> findAll();

    List<E> findByGuids(Collection<String> guids);

    void deleteByGuids(Collection<String> guids);

    String getEntityName();

    GuidCrudRepository<E, ID> getRepository();
}
