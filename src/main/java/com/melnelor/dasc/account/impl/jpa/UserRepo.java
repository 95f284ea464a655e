/*
 * Spring Data repository for UserEntity with Integer ids, adding no queries.
 */
package com.melnelor.dasc.account.impl.jpa;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

public interface UserRepo extends GuidCrudRepository<UserEntity,Integer> {
}
