/*
 * Enum of verification request states, including a state for never having sent one.
 */
package com.torribex.live.domain.models;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum VerificationStatus {
    SENT,
    ACCEPTED,
    DECLINED,
    DIDNT_SEND_YET;

    /**
     * Shared read-only list of the four constants, built once when the enum loads.
     */
    private static final EnumEntries<VerificationStatus> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<VerificationStatus> getEntries() {
        return ENTRIES;
    }
}
