/*
 * A parcelable record of one video story edit: the source video path, a trim window given by
 * seekStart and seekEnd, the output path, the thumbnail, a source context, and lists of inputs,
 * pictures and links, plus a mute flag. writeToParcel writes the fields in a fixed order and
 * CREATOR reads them back in that same order. Each list is written with its size first, so the
 * reader knows how many elements to take. Any field that is added or moved must change in both
 * places.
 */
package com.torribex.live.presentation.viewmodels.content.story.models

import android.os.Parcel
import android.os.Parcelable

data class VideoStoryContext(
    val videoPath: String,
    val seekStart: Long,
    val seekEnd: Long,
    val outputPath: String,
    val thumbnail: String,
    val sourceContext: SourceContext,
    val inputs: MutableList<InputContext> = mutableListOf(),
    val pictureContext: MutableList<PictureContext> = mutableListOf(),
    val links: MutableList<LinkContext> = mutableListOf(),
    var isMuted: Boolean = false,
) : Parcelable {
    /**
     * Zero means no file descriptors or other special objects are flattened into the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoPath)
        parcel.writeLong(seekStart)
        parcel.writeLong(seekEnd)
        parcel.writeString(outputPath)
        parcel.writeString(thumbnail)
        // The source context is written inline, without a class name, so the reader must call
        // SourceContext.CREATOR directly rather than readParcelable.
        sourceContext.writeToParcel(parcel, flags)

        parcel.writeInt(inputs.size)
        // writeParcelable records each element's class name, which is why reading these back needs
        // a class loader.
        inputs.forEach { parcel.writeParcelable(it, flags) }

        parcel.writeInt(pictureContext.size)
        pictureContext.forEach { parcel.writeParcelable(it, flags) }

        parcel.writeInt(links.size)
        // Links are written inline, matching LinkContext.CREATOR on the reading side.
        links.forEach { it.writeToParcel(parcel, flags) }

        // The flag is stored as an int, and any nonzero value reads back as true.
        parcel.writeInt(if (isMuted) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object :  Parcelable.Creator<VideoStoryContext> {
            // readParcelable returns a nullable value, so the built list is typed with nullable
            // elements and is cast to the non-null element type.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): VideoStoryContext = VideoStoryContext(
                videoPath = parcel.readString()!!,
                seekStart = parcel.readLong(),
                seekEnd = parcel.readLong(),
                outputPath = parcel.readString()!!,
                thumbnail = parcel.readString()!!,
                sourceContext = SourceContext.CREATOR.createFromParcel(parcel),
                inputs = MutableList(parcel.readInt()) {
                    // MutableList(n) runs this block n times in order, so a stored count of 2
                    // reads exactly two input parcelables.
                    parcel.readParcelable<InputContext>(VideoStoryContext::class.java.classLoader)
                } as MutableList<InputContext>,
                pictureContext = MutableList(parcel.readInt()) {
                    parcel.readParcelable<PictureContext>(VideoStoryContext::class.java.classLoader)
                } as MutableList<PictureContext>,
                links = MutableList(parcel.readInt()) {
                    LinkContext.CREATOR.createFromParcel(parcel)
                },
                isMuted = parcel.readInt() != 0,
            )
            override fun newArray(size: Int): Array<VideoStoryContext?> = arrayOfNulls(size)
        }
    }
}
