/*
 * Enum of story and post interaction events, each paired with a fixed lowercase snake_case name.
 * For example, STORY_SEEN carries "story_seen" and POST_LONG_VIEWING carries "post_long_viewing".
 */
package com.torribex.live.domain.models.events;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum EventType {
    STORY_EXIT("story_exit"),
    STORY_SWITCH("story_switch"),
    STORY_SEEN("story_seen"),
    STORY_HOLD_MORE("story_hold_more"),
    STORY_HOLD_LESS("story_hold_less"),
    POST_MEDIA_SWITCH("post_media_switch"),
    POST_TEXT_EXPAND("post_text_expand"),
    POST_TAGGED_USERS_VIEW("post_tagged_users_view"),
    POST_COMMENTS_VIEW("post_comments_view"),
    POST_VIDEO_SEEN("post_video_seen"),
    POST_MEDIA_SCALING("post_media_scaling"),
    POST_LONG_VIEWING("post_long_viewing"),
    POST_VIEW("post_view");

    private static final EnumEntries<EventType> ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Set once by the constructor and never changed, so each constant's name stays fixed.
     */
    private final String type;

    public static EnumEntries<EventType> getEntries() {
        return ENTRIES;
    }

    private EventType(String str) {
        this.type = str;
    }

    /**
     * Returns the snake_case text, not name(); STORY_HOLD_MORE yields "story_hold_more".
     */
    public final String getType() {
        return this.type;
    }
}
