package com.torribex.live.data.database.entities.posts

/**
 * The columns a stored media item of a publication has, in the feed and among the favourites.
 */
interface BasePostMediaEntity {
    val height: Int
    val humanTags: String?
    val isSeen: Boolean
    val links: String?
    val mediaType: Int
    val originalFilepath: String?
    val postUuid: String
    val preview: String
    val size: Long
    val timestamp: Long
    val totalDuration: Long
    val urlPath: String?
    val userUUID: String
    val uuid: String
    val width: Int
}
