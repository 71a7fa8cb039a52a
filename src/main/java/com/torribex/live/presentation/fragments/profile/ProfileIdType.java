/*
 * Lists the two ways a profile can be identified, with a cached list of the entries.
 */
package com.torribex.live.presentation.fragments.profile;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ProfileIdType {
    LOGIN,
    UUID;

    /**
     * Built once when the class loads, from values().
     */
    private static final EnumEntries<ProfileIdType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ProfileIdType> getEntries() {
        return $ENTRIES;
    }
}
