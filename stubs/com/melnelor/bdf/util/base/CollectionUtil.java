/*
 * Stand-in for the maker's utilities, which can't be had here: hands on to commons-collections.
 */
package com.melnelor.bdf.util.base;

import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;

public class CollectionUtil {
    public static boolean isNotEmpty(Collection<?> collection) {
        return CollectionUtils.isNotEmpty(collection);
    }
}
