package com.torribex.live.domain.models;

import app.concurrency.p_2;

import app.enums.a_2;

public enum AuthInfo {
    UNAUTHORIZED,
    AUTHORIZED;

    /**
     * Built once at class initialization from values(), which lists constants in declaration
     * order.
     */
    private static final a_2 ENTRIES = p_2.m(values());

    public static a_2 getEntries() {
        return ENTRIES;
    }
}
