package com.torribex.live.data.database.entities.posts

/**
 * The columns a stored publication has, in the feed table and among the favourites.
 */
interface BasePostEntity {
    val comments: Int
    val commentsPreview: String?
    val isApply: Boolean
    val isHideComments: Boolean
    val isLiked: Boolean
    val isStorySeen: Int
    val isSubscribed: Boolean
    val likes: Int
    val likesPreview: String?
    val login: String
    val pinned: Boolean
    val shareCount: Int
    val tags: String?
    val text: String
    val timestamp: Long
    val type: String
    val userAvatar: String?
    val userUUID: String
    val uuid: String
    val viewsCount: Int
}
