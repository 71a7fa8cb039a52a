/*
 * Enum of the two aspect ratios offered for media, with a cached entries list.
 */
package com.torribex.live.domain.models;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum MediaScale {
    Scale_1x1,
    Scale_4x5;

    /**
     * Built once, so getEntries does not copy the constants array on each call.
     */
    private static final EnumEntries<MediaScale> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MediaScale> getEntries() {
        return ENTRIES;
    }
}
