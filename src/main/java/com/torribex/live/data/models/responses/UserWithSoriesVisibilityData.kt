/*
 * Maps one story-visibility entry to domain info.
 */
package com.torribex.live.data.models.responses

import com.torribex.live.domain.models.UserStoriesVisibilityInfo

data class UserWithSoriesVisibilityData(
    val userUuid: String,
    val uuid: String,
    val avatar: String,
    val login: String,
    val hide: String
) {

    /**
     * Arguments are passed by position, so reordering either class would swap these same-typed
     * strings without an error.
     */
    fun toValue() = UserStoriesVisibilityInfo(
        userUuid, uuid, avatar, login, hide
    )
}
