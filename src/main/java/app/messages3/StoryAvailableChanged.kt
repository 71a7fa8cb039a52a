/*
 * Diff payload that carries a story's new availability.
 */
package app.messages3

import com.torribex.live.domain.models.direct.AvailableStatus

data class StoryAvailableChanged(
    val storyAvailable: AvailableStatus,
)
