package com.torribex.live.presentation.viewmodels.common;

import app.concurrency.CommentBindHelper;

import enums.EntryList;

public enum ValidationState {
    Empty,
    Error,
    Done;

    private static final EntryList entries = CommentBindHelper.entriesOf(values());

    public static EntryList getEntries() {
        return entries;
    }
}
