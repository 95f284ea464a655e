/*
 * Domain contract for AppEntity records keyed by Integer ids, adding nothing.
 */
package com.melnelor.dasc.authorization.api;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dasc.authorization.impl.jpa.AppEntity;

public interface AppDmn extends GenericDmn<AppEntity,Integer> {
}
