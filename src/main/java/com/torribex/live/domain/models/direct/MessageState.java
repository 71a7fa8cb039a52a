package com.torribex.live.domain.models.direct;

import app.concurrency.p_2;

import lc.j;

import app.enums.a_2;

public enum MessageState {
    REMOTE,
    LOCAL,
    HIDDEN,
    LOADING,
    ERROR_ADD,
    ERROR_EDIT,
    ERROR_FORWARD;

    private static final a_2 ENTRIES = p_2.m(values());

    public static a_2 getEntries() {
        return ENTRIES;
    }

    /**
     * True only for the three ERROR_ constants. A new error state must be added to this array,
     * which is rebuilt on every call.
     */
    public final boolean isError() {
        return j.X(new MessageState[]{ERROR_ADD, ERROR_EDIT, ERROR_FORWARD}).contains(this);
    }
}
