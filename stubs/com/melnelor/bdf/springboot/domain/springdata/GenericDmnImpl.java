/*
 * Stand-in for the maker's base framework, which can't be had here: the GenericDmn members over
 * getRepository(). Every public method runs in a transaction, which the derived delete queries
 * need.
 */
package com.melnelor.bdf.springboot.domain.springdata;

import com.melnelor.bdf.base.common.exception.BusinessException;

import java.util.Collection;
import java.util.List;

import org.springframework.transaction.annotation.Transactional;

@Transactional
public abstract class GenericDmnImpl<E, ID> implements GenericDmn<E, ID> {

    @Override
    public E save(E entity) {
        return getRepository().save(entity);
    }

    @Override
    public List<E> save(List<E> entities) {
        return getRepository().saveAll(entities);
    }

    @Override
    public E loadByGuid(String guid) {
        E entity = getByGuid(guid);
        if (entity == null) {
            throw new BusinessException(String.format("%s[%s]不存在", getEntityName(), guid));
        }
        return entity;
    }

    @Override
    public E getByGuid(String guid) {
        return getRepository().findByGuid(guid);
    }

    @Override
    public List<E> findAll() {
        return getRepository().findAll();
    }

    @Override
    public List<E> findByGuids(Collection<String> guids) {
        return getRepository().findByGuidIn(guids);
    }

    @Override
    public void deleteByGuids(Collection<String> guids) {
        getRepository().deleteByGuidIn(guids);
    }
}
