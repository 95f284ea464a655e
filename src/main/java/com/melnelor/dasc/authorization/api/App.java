package com.melnelor.dasc.authorization.api;

public interface App {
    String getName();

    /**
     * The guid of the user told when a node of the app can't be reached.
     */
    String getNotifiedUserGuid();
}
