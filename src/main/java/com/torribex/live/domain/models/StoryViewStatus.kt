/*
 * from maps a viewed flag to VIEWED or NOT_VIEWED and never returns NO_STORIES.
 */
package com.torribex.live.domain.models

enum class StoryViewStatus {

    VIEWED,
    NOT_VIEWED,
    NO_STORIES;

    companion object {
        fun from(isViewed: Boolean): StoryViewStatus {
            return if (isViewed) VIEWED else NOT_VIEWED
        }
    }
}
