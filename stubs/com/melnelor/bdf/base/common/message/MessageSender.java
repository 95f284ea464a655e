/*
 * Stand-in for the maker's base framework, which can't be had here.
 */
package com.melnelor.bdf.base.common.message;

public interface MessageSender {
    void send(String loginName, String message);
}
