/*
 * Bundles the photo and output paths, a SourceContext and three mutable lists of inputs, pictures
 * and links into one parcelable value. Each list is written as its size followed by its entries,
 * and the creator reads a count and then builds a list of that length. Write order and read order
 * must therefore match field by field.
 */
package com.torribex.live.presentation.viewmodels.content.story.models

import android.os.Parcel
import android.os.Parcelable

data class StoryContext(
    val photoPath: String,
    val outputPath: String,
    val sourceContext: SourceContext,
    val inputs: MutableList<InputContext> = mutableListOf(),
    val pictureContext: MutableList<PictureContext> = mutableListOf(),
    val links: MutableList<LinkContext> = mutableListOf(),
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoryContext> = Creator()
    }

    class Creator : Parcelable.Creator<StoryContext> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): StoryContext {
            return StoryContext(
                photoPath = parcel.readString()!!,
                outputPath = parcel.readString()!!,
                sourceContext = SourceContext.CREATOR.createFromParcel(parcel),
                // parcelled entries are taken as read, without a null check
                inputs = MutableList(parcel.readInt()) {
                    parcel.readParcelable<InputContext>(StoryContext::class.java.classLoader)
                } as MutableList<InputContext>,
                pictureContext = MutableList(parcel.readInt()) {
                    parcel.readParcelable<PictureContext>(StoryContext::class.java.classLoader)
                } as MutableList<PictureContext>,
                links = MutableList(parcel.readInt()) {
                    // Links use the same inline form, so LinkContext's own field order becomes
                    // part of this parcel's layout.
                    LinkContext.CREATOR.createFromParcel(parcel)
                },
            )
        }

        override fun newArray(size: Int): Array<StoryContext?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(photoPath)
            writeString(outputPath)
            sourceContext.writeToParcel(out, flags)
            // Inputs and pictures go through writeParcelable, which stores each entry's class name
            // so that readParcelable can rebuild the concrete type.
            writeInt(inputs.size)
            inputs.forEach { input ->
                writeParcelable(input, flags)
            }
            writeInt(pictureContext.size)
            pictureContext.forEach { picture ->
                writeParcelable(picture, flags)
            }
            writeInt(links.size)
            links.forEach { link ->
                link.writeToParcel(out, flags)
            }
        }
    }
}
