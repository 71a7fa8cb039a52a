/*
 * Holds a possibly null list of users with their stories visibility data.
 */
package com.torribex.live.data.models.responses

data class UsersWithStoriesVisibilityInfoResponce(
    val users: List<UserWithSoriesVisibilityData>?
)
