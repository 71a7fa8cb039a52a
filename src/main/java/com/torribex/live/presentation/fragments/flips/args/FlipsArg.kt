/*
 * Carries one flips post as a Parcelable so it can travel between screens, and turns it back into
 * the domain Flips model. writeToParcel and createFromParcel must handle the fields in exactly the
 * same order, because a parcel holds no field names. Each list is stored as its size followed by
 * its items, and each boolean is stored as an int of 1 or 0. The media list is converted in both
 * directions through MediaArg, which has its own CREATOR and writeToParcel.
 */
package com.torribex.live.presentation.fragments.flips.args

import android.os.Parcel
import android.os.Parcelable
import com.torribex.live.domain.models.CommentPreview
import com.torribex.live.domain.models.Flips
import com.torribex.live.domain.models.LikePreview
import com.torribex.live.domain.models.StoryViewStatus
import com.torribex.live.presentation.fragments.search.args.MediaArg

data class FlipsArg(
    val uniqueUuid: String,
    val uuid: String,
    val userUUID: String,
    val timestamp: Long,
    val text: String,
    val tags: List<String>,
    val login: String,
    val avatar: String,
    val likes: Int,
    val comments: Int,
    val storyVeiwState: StoryViewStatus,
    val media: List<MediaArg>,
    val isLiked: Boolean,
    val commentsPreview: List<CommentPreview>,
    val likesPreview: List<LikePreview>,
    val isCommentsHiden: Boolean,
    val shareCount: Int,
    val pinned: Boolean,
    val isApply: Boolean,
    val viewsCount: Int,
    val isFavorite: Boolean,
    val isSubscribed: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlipsArg> = object : Parcelable.Creator<FlipsArg> {
            // Reads the fields in the same order writeToParcel wrote them. A null string or string
            // list comes back as an empty value, while a missing story state name fails on the !!
            // instead.
            override fun createFromParcel(parcel: Parcel): FlipsArg {
                return FlipsArg(
                    uniqueUuid = parcel.readString().orEmpty(),
                    uuid = parcel.readString().orEmpty(),
                    userUUID = parcel.readString().orEmpty(),
                    timestamp = parcel.readLong(),
                    text = parcel.readString().orEmpty(),
                    tags = parcel.createStringArrayList() ?: emptyList(),
                    login = parcel.readString().orEmpty(),
                    avatar = parcel.readString().orEmpty(),
                    likes = parcel.readInt(),
                    comments = parcel.readInt(),
                    storyVeiwState = StoryViewStatus.valueOf(parcel.readString()!!),
                    // Media items are written one after another without null markers
                    media = buildList {
                        // Reads the count first and then that many MediaArg records. For example,
                        // a count of 2 makes two createFromParcel calls, both reading from the
                        // same parcel.
                        repeat(parcel.readInt()) {
                            add(MediaArg.CREATOR.createFromParcel(parcel))
                        }
                    },
                    isLiked = parcel.readInt() != 0,
                    commentsPreview = buildList {
                        repeat(parcel.readInt()) {
                            // Each item comes back through Java serialization and is cast here. If
                            // the read position is off, for example after a field was added on
                            // only one side, this cast or the count before it fails.
                            add(parcel.readSerializable() as CommentPreview)
                        }
                    },
                    likesPreview = buildList {
                        repeat(parcel.readInt()) {
                            add(parcel.readSerializable() as LikePreview)
                        }
                    },
                    isCommentsHiden = parcel.readInt() != 0,
                    shareCount = parcel.readInt(),
                    pinned = parcel.readInt() != 0,
                    isApply = parcel.readInt() != 0,
                    viewsCount = parcel.readInt(),
                    isFavorite = parcel.readInt() != 0,
                    isSubscribed = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<FlipsArg?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Media items are mapped through MediaArg.toMedia. The two emptyList() arguments fill values
     * that this arg does not carry, so they are always empty after conversion.
     */
    fun toFlips(): Flips {
        return Flips(
            uniqueUuid,
            uuid,
            userUUID,
            timestamp,
            text,
            tags,
            login,
            avatar,
            likes,
            comments,
            storyVeiwState,
            media.map { it.toMedia() },
            isLiked,
            commentsPreview,
            likesPreview,
            isCommentsHiden,
            shareCount,
            pinned,
            isApply,
            viewsCount,
            isFavorite,
            emptyList(),
            emptyList(),
            isSubscribed
        )
    }

    /**
     * A new field has to go into the same position here and in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(uniqueUuid)
            writeString(uuid)
            writeString(userUUID)
            writeLong(timestamp)
            writeString(text)
            writeStringList(tags)
            writeString(login)
            writeString(avatar)
            writeInt(likes)
            writeInt(comments)
            // Writes the enum by its name, and the reader looks it up with valueOf. The name must
            // therefore match an existing StoryViewStatus constant, or the read throws.
            writeString(storyVeiwState.name)
            writeInt(media.size)
            media.forEach { it.writeToParcel(out, flags) }
            // The reader treats any nonzero int as true, so 1 round-trips to true and 0 to false.
            writeInt(if (isLiked) 1 else 0)
            writeInt(commentsPreview.size)
            commentsPreview.forEach { writeSerializable(it) }
            writeInt(likesPreview.size)
            likesPreview.forEach { writeSerializable(it) }
            writeInt(if (isCommentsHiden) 1 else 0)
            writeInt(shareCount)
            writeInt(if (pinned) 1 else 0)
            writeInt(if (isApply) 1 else 0)
            writeInt(viewsCount)
            writeInt(if (isFavorite) 1 else 0)
            writeInt(if (isSubscribed) 1 else 0)
        }
    }
}
