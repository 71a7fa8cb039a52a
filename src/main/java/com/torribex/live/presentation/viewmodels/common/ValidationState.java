/*
 * Three states of a validation result; getEntries returns one list of them, built once when the
 * enum loads.
 */
package com.torribex.live.presentation.viewmodels.common;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ValidationState {
    Empty,
    Error,
    Done;

    private static final EnumEntries<ValidationState> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ValidationState> getEntries() {
        return entries;
    }
}
