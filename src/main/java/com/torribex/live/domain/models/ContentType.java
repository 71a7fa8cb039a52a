package com.torribex.live.domain.models;

import app.concurrency.p_2;

import app.enums.a_2;

/**
 * Declaration order fixes ordinal() and the order of getEntries(). None comes first.
 */
public enum ContentType {
    None,
    Photo,
    Video;

    private static final a_2 ENTRIES = p_2.m(values());

    public static a_2 getEntries() {
        return ENTRIES;
    }
}
