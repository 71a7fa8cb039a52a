/*
 * Carries the detailed profile record from a response, with counters, subscription state and
 * publications; links and publications are nullable, so callers must handle absent lists.
 */
package com.torribex.live.data.models.responses

data class ProfileInfoData(
    val uuid: String,
    val avatar: String,
    val login: String,
    val name: String,
    val surname: String,
    val description: String,
    val links: List<String>?,
    val postsNumber: Long,
    val subscribersNumber: Long,
    val subscriptionsNumber: Long,
    val subscriptionTimestamp: Long,
    val publications: List<String>?,
    val isPrivate: Boolean,
    val isApply: Boolean,
    val block: Long,
    val role: Long,
    val isSubsReq: Boolean,
    val isStorySeen: Int
)
