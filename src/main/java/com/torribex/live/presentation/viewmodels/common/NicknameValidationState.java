package com.torribex.live.presentation.viewmodels.common;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum NicknameValidationState {
    EMPTY,
    LENGTH_TOO_LONG,
    LENGTH_TOO_SHORT,
    LETTERS_ERROR,
    ALREADY_EXIST_EMAIL_ERROR,
    DONE,
    /** Shown by the nickname screen while a check runs, and once a name passed it. */
    PROGRESS,
    NEXT;

    /**
     * Built once from values(), so the list follows declaration order; reordering the constants
     * reorders it.
     */
    private static final EnumEntries<NicknameValidationState> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NicknameValidationState> getEntries() {
        return entries;
    }
}
