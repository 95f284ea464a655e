/*
 * Stand-in for the maker's base framework, which can't be had here.
 */
package com.melnelor.bdf.base.common.exception;

public class BusinessException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public BusinessException(String message) {
        super(message);
    }
}
