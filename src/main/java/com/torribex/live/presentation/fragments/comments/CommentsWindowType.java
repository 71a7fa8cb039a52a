/*
 * Names the two comment window kinds, DIALOG and SCREEN.
 */
package com.torribex.live.presentation.fragments.comments;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum CommentsWindowType {
    DIALOG,
    SCREEN;

    /**
     * Built once, when the class loads, from the two constants in declaration order.
     */
    private static final EnumEntries<CommentsWindowType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CommentsWindowType> getEntries() {
        return $ENTRIES;
    }
}
