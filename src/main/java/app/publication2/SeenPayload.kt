package app.publication2

import com.torribex.live.domain.models.StoryViewStatus

/**
 * Change payload of a publication row: the story view status changed.
 */
data class SeenPayload(val value: StoryViewStatus)
