/*
 * Enum of message states, spanning remote, local, hidden, loading and three error kinds.
 */
package com.torribex.live.domain.models.direct;

import kotlin.enums.EnumEntriesKt;

import kotlin.collections.ArraysKt;

import kotlin.enums.EnumEntries;

public enum MessageState {
    REMOTE,
    LOCAL,
    HIDDEN,
    LOADING,
    ERROR_ADD,
    ERROR_EDIT,
    ERROR_FORWARD;

    private static final EnumEntries<MessageState> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MessageState> getEntries() {
        return ENTRIES;
    }

    /**
     * Builds a three-item list on each call and checks membership. Only ERROR_ADD, ERROR_EDIT and
     * ERROR_FORWARD return true; LOADING and HIDDEN do not.
     */
    public final boolean isError() {
        return ArraysKt.asList(new MessageState[]{ERROR_ADD, ERROR_EDIT, ERROR_FORWARD}).contains(this);
    }
}
