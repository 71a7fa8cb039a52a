/*
 * Marks a person on a piece of media at point x, y, with their id, login and avatar, and packs it
 * into a Parcel field by field.
 */
package com.torribex.live.presentation.viewmodels.common

import android.os.Parcel
import android.os.Parcelable

data class ContentTag(
    val uuid: String,
    val login: String,
    val avatar: String = "",
    val x: Float,
    val y: Float
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ContentTag> = ContentTag.Creator()
    }

    /**
     * Reads the same layout as writeToParcel but turns a null string into an empty one.
     */
    constructor(parcel: Parcel) : this(
        uuid = parcel.readString() ?: "",
        login = parcel.readString() ?: "",
        avatar = parcel.readString() ?: "",
        x = parcel.readFloat(),
        y = parcel.readFloat()
    )


    override fun describeContents(): Int = 0

    /**
     * The order is uuid, login, avatar, x, y, and both readers depend on it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(uuid)
            writeString(login)
            writeString(avatar)
            writeFloat(x)
            writeFloat(y)
        }
    }

    class Creator : Parcelable.Creator<ContentTag> {
        /**
         * Unlike the Parcel constructor, a null string here fails at !! with NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): ContentTag {
            return ContentTag(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<ContentTag?> {
            return arrayOfNulls(size)
        }


    }
}
