package com.torribex.live.domain.models;

import app.concurrency.p_2;

import app.enums.a_2;

/**
 * Reordering these constants changes both ordinal() values and the order of getEntries().
 */
public enum VerificationStatus {
    SENT,
    ACCEPTED,
    DECLINED,
    DIDNT_SEND_YET;

    private static final a_2 ENTRIES = p_2.m(values());

    public static a_2 getEntries() {
        return ENTRIES;
    }
}
