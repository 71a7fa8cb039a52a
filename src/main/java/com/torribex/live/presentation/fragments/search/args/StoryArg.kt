/*
 * Wraps a story and its media as a Parcelable, with conversions from three source types and back
 * to a domain Story. Each media item is written inline through MediaArg.writeToParcel and read
 * back through MediaArg.CREATOR. A story's parcel is therefore its own fields, with the media
 * fields nested between the media count and isApply.
 */
package com.torribex.live.presentation.fragments.search.args

import android.os.Parcel
import android.os.Parcelable
import com.torribex.live.domain.models.OneMediaStory
import com.torribex.live.domain.models.Story
import com.torribex.live.domain.models.EvvoDor
import app.user.UserSession
import app.story.media.UserStoryMediaItem

data class StoryArg(
    val uuid: String,
    val userUUID: String,
    val timestamp: Long,
    val login: String,
    val avatar: String,
    val preview: String,
    val isSeen: Boolean,
    val media: List<MediaArg>,
    val isApply: Boolean
) : Parcelable {

    /**
     * Converts each media entry back with MediaArg.toMedia, keeping list order.
     */
    fun toStory(): Story = Story(
        uuid = uuid,
        userUUID = userUUID,
        timestamp = timestamp,
        login = login,
        avatar = avatar,
        preview = preview,
        isSeen = isSeen,
        media = media.map(MediaArg::toMedia),
        isApply = isApply
    )

    override fun describeContents(): Int = 0

    /**
     * Media are written after their count and before isApply; Creator reads in exactly this order,
     * so a mismatch in either place shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(uuid)
        writeString(userUUID)
        writeLong(timestamp)
        writeString(login)
        writeString(avatar)
        writeString(preview)
        writeInt(if (isSeen) 1 else 0)
        writeInt(media.size)
        // Writes each media item directly, with no class name or length header, so only MediaArg's
        // own reader can consume these bytes.
        for (mediaArg in media) mediaArg.writeToParcel(out, flags)
        writeInt(if (isApply) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoryArg> = Creator()

        /**
         * Each tags entry is cast to UserStoryMediaItem, so any other element type throws
         * ClassCastException; a null tags list gives an empty media list.
         */
        fun from(story: UserSession): StoryArg =
            StoryArg(
                uuid = "",
                userUUID = story.userUUID,
                timestamp = 0,
                login = story.login,
                avatar = story.token ?: "",
                preview = "",
                isSeen = story.isBlocked,
                media = story.tags.orEmpty().map { MediaArg.from((it as UserStoryMediaItem).media) },
                isApply = story.isVerified
            )

        /**
         * isSeen comes from the caller instead of the source object, and a null avatar or preview
         * becomes an empty string.
         */
        fun from(story: EvvoDor, isSeen: Boolean): StoryArg =
            StoryArg(
                uuid = story.uuid,
                userUUID = story.userInfo.uuid,
                timestamp = story.timeOfEvvoDor,
                login = story.userInfo.login,
                avatar = story.userInfo.avatar ?: "",
                preview = story.preview ?: "",
                isSeen = isSeen,
                media = story.stories.map { oneMediaStory: OneMediaStory -> MediaArg.from(oneMediaStory) },
                isApply = story.userInfo.isApply
            )

        fun from(story: Story): StoryArg =
            StoryArg(
                uuid = story.uuid,
                userUUID = story.userUUID,
                timestamp = story.timestamp,
                login = story.login,
                avatar = story.avatar,
                preview = story.preview,
                isSeen = story.isSeen,
                media = story.media.map { MediaArg.from(it) },
                isApply = story.isApply
            )
    }

    class Creator : Parcelable.Creator<StoryArg> {
        override fun createFromParcel(parcel: Parcel): StoryArg = StoryArg(
            uuid = parcel.readString()!!,
            userUUID = parcel.readString()!!,
            timestamp = parcel.readLong(),
            login = parcel.readString()!!,
            avatar = parcel.readString()!!,
            preview = parcel.readString()!!,
            isSeen = parcel.readInt() != 0,
            media = parcel.readInt().let { count ->
                ArrayList<MediaArg>(count).also {
                    // Reads count media items back to back, matching the inline writes in
                    // writeToParcel.
                    for (i in 0 until count) it.add(MediaArg.CREATOR.createFromParcel(parcel))
                }
            },
            isApply = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<StoryArg?> = arrayOfNulls(size)
    }
}
