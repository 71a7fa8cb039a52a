/*
 * A user's uuid, avatar and login alongside a separate uuid and a String-typed hide value.
 */
package com.torribex.live.domain.models

data class UserStoriesVisibilityInfo(val userUuid: String, val uuid: String, val avatar: String, val login: String, val hide: String)
