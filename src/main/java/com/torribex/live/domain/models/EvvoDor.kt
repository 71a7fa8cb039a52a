/*
 * Groups a user's media items into one immutable model, built from either a Story or a FeedStory
 * through the companion factories. Both factories build one UserShortInfo and share it across
 * every OneMediaStory they create from the source's media list, so each item carries the same
 * user. The init block rejects an empty stories list, so calling either factory on a source with
 * no media throws.
 */
package com.torribex.live.domain.models

import com.torribex.live.domain.models.stories.FeedStory

data class EvvoDor(
    val uuid: String,

    val userInfo: UserShortInfo,

    val stories: List<OneMediaStory>,

    val preview: String?,
    val isMine: Boolean = false,

    val timeOfEvvoDor: Long,
    val lastModified: Long = 0L,

    val isSeen: Boolean
) {

    companion object {
        /**
         * Copies uuid, preview, timestamp, lastModified and the seen flag straight from the Story,
         * and isMine is always false.
         */
        fun from(story: Story): EvvoDor {
            val userInfo = UserShortInfo(
                uuid = story.userUUID,
                avatar = story.avatar,
                login = story.login,
                isApply = story.isApply
            )
            return EvvoDor(
                uuid = story.uuid,
                userInfo = userInfo,
                stories = story.media.map {
                    OneMediaStory(
                        storyUuid = it.uuid,
                        evvoDorUuid = it.ownerUuid,
                        timestamp = it.timestamp,
                        preview = it.preview,
                        media = it,
                        userInfo = userInfo
                    )
                },
                preview = story.preview,
                isMine = false,

                timeOfEvvoDor = story.timestamp,
                lastModified = story.lastModified,
                isSeen = story.isSeen

            )
        }

        /**
         * A FeedStory supplies no id, preview or times here, so they become an empty uuid, null
         * and 0L, and isSeen is true only when every mapped item reports seen.
         */
        fun from(story: FeedStory): EvvoDor {
            val userInfo = UserShortInfo(
                uuid = story.userUuid,
                avatar = story.avatar,
                login = story.login,
                isApply = story.isApply
            )
            val stories = story.media.map {
                OneMediaStory(
                    storyUuid = it.uuid,
                    evvoDorUuid = it.ownerUuid,
                    timestamp = it.timestamp,
                    preview = it.preview,
                    media = it,
                    userInfo = userInfo
                )
            }
            return EvvoDor(
                uuid = "",
                userInfo = userInfo,
                stories = stories,
                preview = null,
                isMine = false,

                timeOfEvvoDor = 0L,
                lastModified = 0L,
                isSeen = stories.all { it.isSeen }

            )
        }
    }

    /**
     * This runs after the factories map media, so an empty media list fails here with
     * IllegalArgumentException.
     */
    init {
        if (stories.isEmpty()) throw IllegalArgumentException("Story day cannot contain 0 stories")
    }
}
