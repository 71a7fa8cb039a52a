/*
 * Pairs one EvvoDorEntity with its list of StoryEntity values.
 */
package com.torribex.live.data.database.entities.stories

import com.torribex.live.data.models.responses.IPagingId

data class EvvoDorWithStories(
    val evvoDor: EvvoDorEntity,
    val stories: List<StoryEntity>
) : IPagingId {

    /**
     * The paging id reuses the parent entity's uuid, so two pairs with the same parent report the
     * same id.
     */
    override val id: String
        get() = evvoDor.uuid
}
