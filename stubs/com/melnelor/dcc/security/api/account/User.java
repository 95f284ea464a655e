/*
 * Stand-in for the maker's security API, which can't be had here.
 */
package com.melnelor.dcc.security.api.account;

public interface User {
    String getLoginName();
}
