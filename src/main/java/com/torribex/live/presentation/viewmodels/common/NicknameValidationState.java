package com.torribex.live.presentation.viewmodels.common;

import app.concurrency.CommentBindHelper;

import enums.EntryList;

public enum NicknameValidationState {
    EMPTY,
    LENGTH_TOO_LONG,
    LENGTH_TOO_SHORT,
    LETTERS_ERROR,
    ALREADY_EXIST_EMAIL_ERROR,
    DONE;

    /**
     * Built once from values(), so the list follows declaration order; reordering the constants
     * reorders it.
     */
    private static final EntryList entries = CommentBindHelper.entriesOf(values());

    public static EntryList getEntries() {
        return entries;
    }
}
