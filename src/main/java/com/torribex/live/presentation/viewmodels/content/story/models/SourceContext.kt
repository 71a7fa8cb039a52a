/*
 * Holds a source's size, the transform applied to it (translation, rotation, scale and pivot), an
 * optional rectangle, position info and its duration, frame count and bitrate, and moves all of it
 * through parcels. writeToParcel and Creator.createFromParcel walk the same field sequence, so a
 * field added to one must go in at the same place in the other. The factories build an
 * untransformed instance, either with or without metadata.
 */
package com.torribex.live.presentation.viewmodels.content.story.models

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import com.torribex.live.data.models.VideoMetadata

data class SourceContext(
    var width: Int,
    var height: Int,
    var translationX: Float,
    var translationY: Float,
    var rotationDegree: Float,
    var scale: Float,
    var pivotX: Float,
    var pivotY: Float,
    var actualRect: Rect?,
    var positionInfo: PositionInfo = PositionInfo.empty(),
    val duration: Long,
    val frameCount: Long,
    val bitrate: Long,
) : Parcelable {
    /**
     * True once any of scale, translation or rotation leaves its identity value. Pivot, size and
     * actualRect are ignored, so moving only the pivot still reports no change.
     */
    val isChanged: Boolean
        get() {
            return scale != 1f || translationX != 0f || translationY != 0f || rotationDegree != 0f
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(width)
            writeInt(height)
            writeFloat(translationX)
            writeFloat(translationY)
            writeFloat(rotationDegree)
            writeFloat(scale)
            writeFloat(pivotX)
            writeFloat(pivotY)
            // actualRect may be null, and writeParcelable records that. positionInfo is expected
            // to be non-null, because the reader asserts it.
            writeParcelable(actualRect, flags)
            writeParcelable(positionInfo, flags)
            writeLong(duration)
            writeLong(frameCount)
            writeLong(bitrate)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SourceContext> = Creator()

        /**
         * Size, duration, frame count and bitrate are all -1 and the transform is identity, so
         * isChanged is false for the result.
         */
        fun empty(): SourceContext {
            return SourceContext(
                width = -1, height = -1,
                translationX = 0f, translationY = 0f, rotationDegree = 0f, scale = 1f,
                pivotX = 0f, pivotY = 0f,
                actualRect = null,
                duration = -1,
                frameCount = -1,
                bitrate = -1
            )
        }

        /**
         * Uses the same identity transform and -1 size as empty, but takes duration, frame count
         * and bitrate from the metadata.
         */
        fun emptyWithMetadata(metadata: VideoMetadata): SourceContext {
            return SourceContext(
                width = -1, height = -1,
                translationX = 0f, translationY = 0f, rotationDegree = 0f, scale = 1f,
                pivotX = 0f, pivotY = 0f,
                actualRect = null,
                duration = metadata.duration,
                frameCount = metadata.frameCount,
                bitrate = metadata.bitrate
            )
        }
    }

    class Creator : Parcelable.Creator<SourceContext> {
        override fun createFromParcel(parcel: Parcel): SourceContext {
            return SourceContext(
                width = parcel.readInt(),
                height = parcel.readInt(),
                translationX = parcel.readFloat(),
                translationY = parcel.readFloat(),
                rotationDegree = parcel.readFloat(),
                scale = parcel.readFloat(),
                pivotX = parcel.readFloat(),
                pivotY = parcel.readFloat(),
                actualRect = parcel.readParcelable(SourceContext::class.java.classLoader),
                positionInfo = parcel.readParcelable(SourceContext::class.java.classLoader)!!,
                duration = parcel.readLong(),
                frameCount = parcel.readLong(),
                bitrate = parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<SourceContext?> {
            return arrayOfNulls(size)
        }
    }
}
