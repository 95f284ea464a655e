/*
 * Stand-in for the maker's utilities, which can't be had here: hands on to commons-lang3.
 */
package com.melnelor.bdf.util.base;

import org.apache.commons.lang3.StringUtils;

public class StringUtil {
    public static boolean isBlank(String text) {
        return StringUtils.isBlank(text);
    }
}
