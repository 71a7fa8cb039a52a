package com.torribex.live.presentation.fragments.profile;

import app.concurrency.CommentBindHelper;

import app.enums.EnumEntries;

public enum ProfileIdType {
    LOGIN,
    UUID;

    /**
     * Built once from values(). getEntries hands back this same instance.
     */
    private static final EnumEntries $ENTRIES = CommentBindHelper.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
