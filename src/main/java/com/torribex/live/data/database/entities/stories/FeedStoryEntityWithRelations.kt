/*
 * Joins a FeedStoryEntity with its StoryEntity, and data class equality compares both.
 */
package com.torribex.live.data.database.entities.stories

data class FeedStoryEntityWithRelations(
    val feedStoryEntity: FeedStoryEntity,
    val story: StoryEntity,
)
