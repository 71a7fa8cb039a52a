/*
 * Carries one media entry of a flip and flattens it into an Android Parcel and back, as three
 * strings followed by two longs. Mine and Other embed these entries inline in their own parcels
 * through writeToParcel and the Parcel constructor.
 */
package app.common.adapter

import android.os.Parcel
import android.os.Parcelable

data class FlipsDetailedMedia(
    val uuid: String,
    val urlPath: String,
    val preview: String,
    val size: Long,
    val totalDuration: Long
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(uuid)
            writeString(urlPath)
            writeString(preview)
            writeLong(size)
            writeLong(totalDuration)
        }
    }

    /**
     * Must read in the same order writeToParcel writes; a string read back as null throws at the
     * !! check.
     */
    constructor(parcel: Parcel) : this(
        uuid = parcel.readString()!!,
        urlPath = parcel.readString()!!,
        preview = parcel.readString()!!,
        size = parcel.readLong(),
        totalDuration = parcel.readLong()
    )

    companion object CREATOR : Parcelable.Creator<FlipsDetailedMedia> {

        override fun createFromParcel(source: Parcel): FlipsDetailedMedia {
            return FlipsDetailedMedia(source)
        }

        override fun newArray(size: Int): Array<FlipsDetailedMedia?> {
            return arrayOfNulls(size)
        }
    }
}
