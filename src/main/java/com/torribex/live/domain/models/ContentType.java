/*
 * Enum of media kinds, with None for no content, and a cached entries list.
 */
package com.torribex.live.domain.models;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ContentType {
    None,
    Photo,
    Video;

    /**
     * Read-only list of all constants, shared by every caller of getEntries.
     */
    private static final EnumEntries<ContentType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ContentType> getEntries() {
        return ENTRIES;
    }
}
