/*
 * Models one flip row as an immutable data class with the same fields as Mine, compares rows for
 * list diffing and flattens a row into a Parcel. isSame matches rows by uniqueUuid, isSameContent
 * by full equality, and getKey allows in-place updates only when the listed counters and flags are
 * all that differ. The parcel layout matches Mine's except that isFavorite precedes isSubscribed,
 * so a Mine parcel must not be read as Other.
 */
package app.common.adapter

import android.os.Parcel
import android.os.Parcelable
import app.adapters.DiffComparable

data class Other(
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
    override val isFavorite: Boolean,
    override val isSubscribed: Boolean
) : FlipListItem {

    override fun isSame(item: DiffComparable): Boolean {
        // Only uniqueUuid decides identity, and a Mine never matches an Other even if their ids
        // are equal.
        return item is Other && item.uniqueUuid == uniqueUuid
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        // Full data-class equality, so a change in any field, media entries included, marks the
        // content as changed.
        return item is Other && item == this
    }

    /** The row's in-place updates when only what flipChangePayloads lists changed; else null, and the row is bound again. */
    override fun getKey(key: Any?): Any? =
        if (key is Other && key == copy(isLiked = key.isLiked, isFavorite = key.isFavorite, likes = key.likes, comments = key.comments,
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
            // The media count is written first, then each entry's own fields back to back, so the
            // reader depends on this count to know where the next field begins.
            writeInt(media.size)
            for (item in media) {
                item.writeToParcel(dest, flags)
            }
            // Each flag is stored as 1 or 0 and read back as true for any value above zero.
            writeInt(if (isLiked)1 else 0)
            writeInt(if (isCommentsHiden)1 else 0)
            writeInt(shareCount)
            writeInt(if (isApply)1 else 0)
            // isFavorite is written before isSubscribed, the opposite of Mine; the constructor
            // must keep this order.
            writeInt(if (isFavorite)1 else 0)
            writeInt(if (isSubscribed)1 else 0)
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
            // Consumes exactly the entry count written earlier; with a count of 2, two
            // FlipsDetailedMedia are read in a row before isLiked.
            repeat(parcel.readInt()){
                add(FlipsDetailedMedia(parcel))
            }
        },
        isLiked = parcel.readInt() > 0,
        isCommentsHiden = parcel.readInt() > 0,
        shareCount = parcel.readInt(),
        isApply = parcel.readInt() > 0,
        isFavorite = parcel.readInt() > 0,
        isSubscribed = parcel.readInt() > 0
    )

    companion object CREATOR : Parcelable.Creator<Other> {

        override fun createFromParcel(source: Parcel): Other {
            return Other(source)
        }

        override fun newArray(size: Int): Array<Other?> {
            return arrayOfNulls(size)
        }
    }
}
