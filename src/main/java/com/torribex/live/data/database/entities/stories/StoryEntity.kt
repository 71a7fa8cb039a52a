package com.torribex.live.data.database.entities.stories

/**
 * One stored story; evvoDorUuid names the story day it belongs to, as EvvoDorWithStory pairs
 * them.
 */
class StoryEntity(
    val uuid: String,
    val userUUID: String,
    val mediaType: Int,
    val urlPath: String?,
    val preview: String,
    val timestamp: Long,
    val size: Long,
    val totalDuration: Long,
    val isSeen: Boolean,
    val originalFilepath: String?,
    val humanTags: String,
    val links: String,
    val evvoDorUuid: String,
    val viewsCount: Int,
) {

    companion object {
        const val TABLE_NAME = "stories"
    }
}
