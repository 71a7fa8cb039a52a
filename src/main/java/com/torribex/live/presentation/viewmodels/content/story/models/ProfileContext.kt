/*
 * Carries a profile's uuid, login, avatar and position info across Android parcels. The parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, so the two must
 * change together.
 */
package com.torribex.live.presentation.viewmodels.content.story.models

import android.os.Parcel
import android.os.Parcelable

data class ProfileContext(
    val uuid: String,
    val login: String,
    val avatar: String,
    var positionInfo: PositionInfo = PositionInfo.empty()
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ProfileContext> {
        override fun createFromParcel(parcel: Parcel): ProfileContext = ProfileContext(parcel)

        override fun newArray(size: Int): Array<ProfileContext?> = arrayOfNulls(size)
    }

    /**
     * A missing string falls back to empty text, but a null positionInfo throws, because the
     * property is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readParcelable(PositionInfo::class.java.classLoader)!!,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(login)
        parcel.writeString(avatar)
        parcel.writeParcelable(positionInfo,flags)
    }
}
