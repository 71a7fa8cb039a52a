/*
 * Models one flip row as an immutable data class, compares rows for list diffing and flattens a
 * row into a Parcel. isSame matches rows by uniqueUuid, isSameContent by full equality, and getKey
 * decides whether a changed row can be updated in place. writeToParcel and the Parcel constructor
 * share one field order, which puts the last two flags in the reverse order from Other's, so the
 * two layouts cannot be swapped.
 */
package app.common.adapter

import android.os.Parcel
import android.os.Parcelable
import app.adapters.DiffComparable

data class Mine(
    val uniqueUuid: String,
    override val uuid: String,
    override val userUuid: String,
    override val timestamp: Long,
    override val text: String,
    override val tags: List<String>,
    override val login: String,
    override val avatar: String,
    override val likes: Int,
    override val comments: Int,
    override val media: ArrayList<FlipsDetailedMedia>,
    override val isLiked: Boolean,
    override val isCommentsHiden: Boolean,
    override val shareCount: Int,
    val isApply: Boolean,
    override val isSubscribed: Boolean,
    override val isFavorite: Boolean
) : FlipListItem {

    override fun isSame(item: DiffComparable): Boolean {
        // Identity rests on uniqueUuid, not uuid, so two rows with the same uuid but different
        // uniqueUuid count as different items.
        return item is Mine && item.uniqueUuid == uniqueUuid
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        // Data-class equality compares every constructor field, including each media entry.
        return item is Mine && item == this
    }

    /** The row's in-place updates when only what flipChangePayloads lists changed; else null, and the row is bound again. */
    override fun getKey(key: Any?): Any? =
        if (key is Mine && key == copy(isLiked = key.isLiked, isFavorite = key.isFavorite, likes = key.likes, comments = key.comments,
                shareCount = key.shareCount, isCommentsHiden = key.isCommentsHiden)) flipChangePayloads(this, key) else null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(uniqueUuid)
            writeString(uuid)
            writeString(userUuid)
            writeLong(timestamp)
            writeString(text)
            writeStringList(tags)
            writeString(login)
            writeString(avatar)
            writeInt(likes)
            writeInt(comments)
            // The media count goes first so the reader knows how many inline entries follow; the
            // entries carry no separators of their own.
            writeInt(media.size)
            for (item in media) {
                item.writeToParcel(dest, flags)
            }
            // Booleans travel as ints, 1 for true and 0 for false; the reader treats any value
            // above zero as true.
            writeInt(if (isLiked)1 else 0)
            writeInt(if (isCommentsHiden)1 else 0)
            writeInt(shareCount)
            writeInt(if (isApply)1 else 0)
            // isSubscribed is written before isFavorite here, the reverse of Other, and the
            // constructor reads them in this same order.
            writeInt(if (isSubscribed)1 else 0)
            writeInt(if (isFavorite)1 else 0)
        }

    }

    constructor(parcel: Parcel) : this(
        uniqueUuid = parcel.readString()!!,
        uuid = parcel.readString()!!,
        userUuid = parcel.readString()!!,
        timestamp = parcel.readLong(),
        text = parcel.readString()!!,
        tags = parcel.createStringArrayList()!!,
        login = parcel.readString()!!,
        avatar = parcel.readString()!!,
        likes = parcel.readInt(),
        comments = parcel.readInt(),
        media = ArrayList<FlipsDetailedMedia>().apply {
            // Reads the count, then rebuilds that many entries from the current parcel position; a
            // count of zero or less leaves the list empty.
            repeat(parcel.readInt()){
                add(FlipsDetailedMedia(parcel))
            }
        },
        isLiked = parcel.readInt() > 0,
        isCommentsHiden = parcel.readInt() > 0,
        shareCount = parcel.readInt(),
        isApply = parcel.readInt() > 0,
        isSubscribed = parcel.readInt() > 0,
        isFavorite = parcel.readInt() > 0
    )

    companion object CREATOR : Parcelable.Creator<Mine> {

        override fun createFromParcel(source: Parcel): Mine {
            return Mine(source)
        }

        override fun newArray(size: Int): Array<Mine?> {
            return arrayOfNulls(size)
        }
    }
}
