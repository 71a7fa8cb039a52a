/*
 * A Parcelable description of one story's media: its raw media type code, URL, preview, extension,
 * timestamp and size. `type` turns the stored code into a MediaType through MediaType.convert, and
 * getDurationMs picks a display time from that type.
 */
package com.torribex.live.presentation.viewmodels.profile.models

import android.os.Parcel
import android.os.Parcelable

import com.torribex.live.domain.models.MediaType

data class StoryDescription(
    val mediaType: Int,
    val urlPath: String,
    val preview: String,
    val ext: String,
    val timestamp: Long,
    val size: Long
) : Parcelable {

    /**
     * An Image gets 15000 ms; every other media type gets 3000 ms.
     */
    fun getDurationMs(): Long {
        return if (type == MediaType.Image) {
            15000L
        } else {
            3000L
        }
    }

    val type: MediaType
        get() = MediaType.convert(mediaType)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order, so adding or moving a field means changing both methods.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(mediaType)
        dest.writeString(urlPath)
        dest.writeString(preview)
        dest.writeString(ext)
        dest.writeLong(timestamp)
        dest.writeLong(size)
    }

    companion object CREATOR : Parcelable.Creator<StoryDescription> {
        override fun createFromParcel(parcel: Parcel): StoryDescription {
            return StoryDescription(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<StoryDescription?> {
            return arrayOfNulls(size)
        }
    }

}
