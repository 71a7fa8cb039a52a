/*
 * Two-state enum of whether the user is signed in, with a cached entries list.
 */
package com.torribex.live.domain.models;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum AuthInfo {
    UNAUTHORIZED,
    AUTHORIZED;

    /**
     * Built once from values(); values() makes a new array on each call.
     */
    private static final EnumEntries<AuthInfo> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AuthInfo> getEntries() {
        return ENTRIES;
    }
}
