/*
 * Represents one view record of a story media item for a paged list and maps it to the domain
 * StoryViewStatistic.
 */
package com.torribex.live.data.models.responses.statistic

import com.google.gson.annotations.SerializedName
import com.torribex.live.data.models.responses.base.PagingDataMapper
import com.torribex.live.domain.models.statistic.StoryViewStatistic

data class StoryViewStatisticData(
    @SerializedName("storyUUID")
    val storyUuid: String,
    @SerializedName("mediaUUID")
    val mediaUuid: String,
    val uuid: String,
    val timestamp: Long,
    @SerializedName("userUUID")
    val userUuid: String,
    val userLogin: String,
    val userAvatar: String,
    val isGreyban: Boolean,
    val isApply: Boolean
) : PagingDataMapper<StoryViewStatistic> {

    override fun toValue(): StoryViewStatistic {
        return StoryViewStatistic(
            storyUuid = storyUuid,
            mediaUuid = mediaUuid,
            uuid = uuid,
            timestamp = timestamp,
            userUuid = userUuid,
            userLogin = userLogin,
            userAvatar = userAvatar,
            isGreyban = isGreyban,
            isApply = isApply
        )
    }

    /**
     * The paging identity is the record's own uuid, not the story, media or user UUID.
     */
    override val id: String
        get() = uuid
}
