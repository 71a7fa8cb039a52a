/*
 * Four states of a password check; getEntries returns one list of them, built once from values()
 * when the enum loads.
 */
package com.torribex.live.presentation.viewmodels.common;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PasswordValidationState {
    Empty,
    DataError,
    EqualsError,
    Done;

    private static final EnumEntries<PasswordValidationState> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PasswordValidationState> getEntries() {
        return entries;
    }
}
