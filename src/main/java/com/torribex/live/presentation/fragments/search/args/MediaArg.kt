/*
 * Wraps a media item as a Parcelable so it can be written into an Android Parcel and later turned
 * back into a domain Media. The companion from functions build it from a Media or a OneMediaStory.
 * writeToParcel flattens it field by field, and the nested Creator rebuilds it by reading the same
 * fields in the same order.
 */
package com.torribex.live.presentation.fragments.search.args

import android.os.Parcel
import android.os.Parcelable
import com.torribex.live.domain.models.HumanTag
import com.torribex.live.domain.models.Link
import com.torribex.live.domain.models.Media
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.OneMediaStory

data class MediaArg(
    val uuid: String,
    val mediaType: MediaType,
    val urlPath: String,
    val preview: String,
    val timestamp: Long,
    val size: Long,
    val humanTags: List<HumanTag>,
    val links: List<Link>,
    val isSeen: Boolean,

    val originalFilepath: String?,
    val width: Int,
    val height: Int,
    val totalDuration: Long,
    val viewsCount: Int,
    val ownerUuid: String
) : Parcelable {

    /**
     * Arguments are positional, so their order must match Media's constructor; swapping two of the
     * same type, such as width and height, would still compile.
     */
    fun toMedia(): Media = Media(
        uuid,
        mediaType,
        urlPath,
        preview,
        timestamp,
        size,
        humanTags,
        links,
        isSeen,
        originalFilepath,
        width,
        height,
        totalDuration,
        viewsCount,
        ownerUuid
    )

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes the enum by its name, each list as a count followed by its elements, and the flag as
     * 1 or 0; Creator reads in exactly this order, so a field added or moved here must change
     * there too.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(uuid)
        writeString(mediaType.name)
        writeString(urlPath)
        writeString(preview)
        writeLong(timestamp)
        writeLong(size)
        writeInt(humanTags.size)
        // With two tags the count 2 comes first, then two serialized tags, which tells the reader
        // where the links begin.
        for (tag in humanTags) writeSerializable(tag)
        writeInt(links.size)
        for (link in links) writeSerializable(link)
        writeInt(if (isSeen) 1 else 0)
        writeString(originalFilepath)
        writeInt(width)
        writeInt(height)
        writeLong(totalDuration)
        writeInt(viewsCount)
        writeString(ownerUuid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaArg> = Creator()

        fun from(media: Media): MediaArg = MediaArg(
            uuid = media.uuid,
            mediaType = media.mediaType,
            urlPath = media.urlPath,
            preview = media.preview,
            timestamp = media.timestamp,
            size = media.size,
            humanTags = media.humanTags,
            links = media.links,
            isSeen = media.isSeen,
            originalFilepath = media.originalFilepath,
            width = media.width,
            height = media.height,
            totalDuration = media.totalDuration,
            viewsCount = media.viewsCount,
            ownerUuid = media.ownerUuid
        )

        /**
         * Timestamp and isSeen come from the story wrapper rather than its inner media, and width
         * and height are not taken from the story, so both are 0.
         */
        fun from(media: OneMediaStory): MediaArg = MediaArg(
            uuid = media.media.uuid,
            mediaType = media.media.mediaType,
            urlPath = media.media.urlPath,
            preview = media.media.preview,
            timestamp = media.timestamp,
            size = media.media.size,
            humanTags = media.media.humanTags,
            links = media.media.links,
            isSeen = media.isSeen,
            originalFilepath = media.media.originalFilepath,
            width = 0,
            height = 0,
            totalDuration = media.media.totalDuration,
            viewsCount = media.media.viewsCount,
            ownerUuid = media.media.ownerUuid,
        )
    }

    class Creator : Parcelable.Creator<MediaArg> {
        /**
         * Non-null assertions throw if a required string was written as null, and
         * MediaType.valueOf throws IllegalArgumentException for a name that matches no constant.
         */
        override fun createFromParcel(parcel: Parcel): MediaArg = MediaArg(
            uuid = parcel.readString()!!,
            mediaType = MediaType.valueOf(parcel.readString()!!),
            urlPath = parcel.readString()!!,
            preview = parcel.readString()!!,
            timestamp = parcel.readLong(),
            size = parcel.readLong(),
            humanTags = parcel.readInt().let { count ->
                ArrayList<HumanTag>(count).also {
                    for (i in 0 until count) it.add(parcel.readSerializable() as HumanTag)
                }
            },
            links = parcel.readInt().let { count ->
                ArrayList<Link>(count).also {
                    for (i in 0 until count) it.add(parcel.readSerializable() as Link)
                }
            },
            isSeen = parcel.readInt() != 0,

            originalFilepath = parcel.readString(),
            width = parcel.readInt(),
            height = parcel.readInt(),
            totalDuration = parcel.readLong(),
            viewsCount = parcel.readInt(),
            ownerUuid = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<MediaArg?> = arrayOfNulls(size)
    }
}
