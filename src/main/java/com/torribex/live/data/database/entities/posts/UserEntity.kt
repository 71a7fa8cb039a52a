/*
 * Stores one user profile as a Room row keyed by uuid, with every column non-null.
 */
package com.torribex.live.data.database.entities.posts

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * No tableName is given, so Room names the table after the class, UserEntity.
 */
@Entity
data class UserEntity(
    @PrimaryKey
    val uuid: String,
    val avatar: String,
    val login: String,
    val name: String,
    val surname: String,
    val description: String,
    val links: String,
    val postsNumber: Long,
    val subscribersNumber: Long,
    val subscriptionsNumber: Long,
    val subscriptionTimestamp: Long,
    val publications: String,
    val isPrivate: Boolean,
    val isApply: Boolean,
    val block: Long,
    val isSubsReq: Boolean,
    val storyViewStatus: String,
)
