/*
 * Carries a post text with an optional preview and a list of person tags, and packs them into a
 * Parcel for passing between Android components.
 */
package com.torribex.live.presentation.viewmodels.common

import android.os.Parcel
import android.os.Parcelable

data class ContentDescription(
    val content: String,
    val preview: String? = null,
    val tags: List<ContentTag> = ArrayList()
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ContentDescription> = ContentDescription.Creator()
    }


    override fun describeContents(): Int = 0

    /**
     * Layout: content, preview, tag count, then each tag written inline by ContentTag;
     * createFromParcel must read in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(content)
            writeString(preview)
            writeInt(tags.size)
            tags.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<ContentDescription> {
        override fun createFromParcel(parcel: Parcel): ContentDescription {
            // A null content string fails at !!, while preview may be null. The count drives the
            // loop, so an empty tag list writes 0 and reads back no tags.
            return ContentDescription(
                content = parcel.readString()!!,
                preview = parcel.readString(),
                tags = ArrayList<ContentTag>().apply {
                    repeat(parcel.readInt()) {
                        this += ContentTag.CREATOR.createFromParcel(parcel)
                    }
                }
            )

        }

        override fun newArray(size: Int): Array<ContentDescription?> {
            return arrayOfNulls(size)
        }

    }
}
