package com.torribex.live.data.database.entities.stories

/** A story day paired with one of its stories. */
data class EvvoDorWithStory(
    val evvoDor: EvvoDorEntity,
    val story: StoryEntity,
)
