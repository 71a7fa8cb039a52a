package com.torribex.live.domain.models;

import app.concurrency.p_2;

import app.enums.a_2;

public enum MediaScale {
    Scale_1x1,
    Scale_4x5;

    private static final a_2 ENTRIES = p_2.m(values());

    public static a_2 getEntries() {
        return ENTRIES;
    }
}
