/*
 * Carries a profile's full detail set (counts, links, publications, privacy, block and
 * subscription-request flags, story view status) and adds derived name and link accessors plus a
 * placeholder for a missing profile.
 */
package com.torribex.live.domain.models

data class ProfileInfo(
    val uuid: String,
    val avatar: String,
    val login: String,
    val name: String,
    val surname: String,
    val description: String,
    val links: List<String>,
    val postsNumber: Long,
    val subscribersNumber: Long,
    val subscriptionsNumber: Long,
    val subscriptionTimestamp: Long,
    val publications: List<String>,
    val isPrivate: Boolean,
    val isApply: Boolean,
    val block: Long,
    val isSubsReq: Boolean,
    val storyViewStatus: StoryViewStatus
) {
    /**
     * Always joins with one space, so an empty name with surname "Ivanov" gives " Ivanov".
     */
    val fullName get() = "$name $surname"

    /**
     * Only the first link is exposed, and an empty list yields an empty string instead of null.
     */
    val link get() = links.firstOrNull() ?: ""

    companion object {
        /**
         * Strings and lists are empty, counts zero and flags false, but block is set to 1; each
         * call builds a new instance.
         */
        fun notFound() = ProfileInfo(
            uuid = "",
            avatar = "",
            login = "",
            name = "",
            surname = "",
            description = "",
            links = emptyList(),
            postsNumber = 0,
            subscribersNumber = 0,
            subscriptionsNumber = 0,
            subscriptionTimestamp = 0,
            publications = emptyList(),
            isPrivate = false,
            isApply = false,
            block = 1,
            isSubsReq = false,
            storyViewStatus = StoryViewStatus.NO_STORIES,
        )
    }
}
