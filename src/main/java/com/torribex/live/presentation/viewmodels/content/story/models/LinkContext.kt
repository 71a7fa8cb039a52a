package com.torribex.live.presentation.viewmodels.content.story.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A link placed on a story page: its [url], the [description] shown on the page, and the
 * transform of its view in [sourceContext].
 */
data class LinkContext(
    var url: String,
    var description: String,
    val sourceContext: SourceContext = SourceContext.empty(),
) : Parcelable {

    companion object {
        /**
         * StoryContext and VideoStoryContext read links inline through this creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LinkContext> = object : Parcelable.Creator<LinkContext> {
            override fun createFromParcel(parcel: Parcel): LinkContext = LinkContext(
                url = parcel.readString() ?: "",
                description = parcel.readString() ?: "",
                sourceContext = SourceContext.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<LinkContext?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match CREATOR: url, description, then sourceContext inline.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(description)
        sourceContext.writeToParcel(parcel, flags)
    }
}
