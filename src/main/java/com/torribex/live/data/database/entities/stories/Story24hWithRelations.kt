/*
 * Joins a Story24hEntity with its StoryEntity, and data class equality compares both.
 */
package com.torribex.live.data.database.entities.stories

data class Story24hWithRelations(
    val story24hEntity: Story24hEntity,
    val story: StoryEntity
)
