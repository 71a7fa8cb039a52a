/*
 * Carries a video's url and size between screens as a Parcelable.
 */
package com.torribex.live.presentation.fragments.share_content.share_apps.base

import android.os.Parcel
import android.os.Parcelable

data class VideoDataArg(val url: String, val size: Long) : Parcelable {

    /**
     * Fields go out as url, then size, and createFromParcel must read them back in that same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeLong(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR, as Android's Parcelable lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<VideoDataArg> {
        override fun createFromParcel(parcel: Parcel): VideoDataArg {
            return VideoDataArg(parcel.readString()!!, parcel.readLong())
        }

        override fun newArray(size: Int): Array<VideoDataArg?> {
            return arrayOfNulls(size)
        }
    }

}
