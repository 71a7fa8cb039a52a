package com.torribex.live.presentation.fragments.comments;

import app.concurrency.p_2;

import app.enums.a_2;

public enum CommentsWindowType {
    DIALOG,
    SCREEN;

    /**
     * Built once from values(), so getEntries returns the same object every time.
     */
    private static final a_2 $ENTRIES = p_2.m(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
