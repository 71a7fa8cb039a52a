package com.torribex.live.presentation.viewmodels.common;

import app.concurrency.CommentBindHelper;

import enums.EntryList;

public enum PasswordValidationState {
    Empty,
    DataError,
    EqualsError,
    Done;

    /**
     * Follows the declaration order of values(); reordering the constants reorders this list.
     */
    private static final EntryList entries = CommentBindHelper.entriesOf(values());

    public static EntryList getEntries() {
        return entries;
    }
}
