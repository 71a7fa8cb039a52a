/*
 * Rebuilds many unrelated Parcelable types from a Parcel, with one creator instance per type code
 * passed to the constructor. createFromParcel and newArray branch on the same companion codes, and
 * any code outside 0..15 falls through to ChannelItem. Some types rebuild themselves from the
 * parcel in their own constructor. Others are filled here field by field, and for those the read
 * order must match the writing side exactly, because a Parcel carries no field names.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable

import com.torribex.live.presentation.fragments.comments.SimpleCommentDataArgs
import com.torribex.live.presentation.fragments.statistics.posts.StatisticPostArgs
import com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryArgs
import com.torribex.live.presentation.fragments.statistics.belderel.BeldeRelStatisticArgs

import java.util.Locale

import widget.BooleanWrapper
import widget.DatePickerSelectionWrapper

import app.parcel2.IntParcelable

import media.ClipInfo
import media.MediaTrack
import media.TimelineItem
import media.VideoEditJob

import viewstate.ViewStateBundle

import v4.ValueHolder

import channel.ChannelInfo
import channel.ChannelItem
import channel.ChannelState

/**
 * [Parcelable.Creator] for several parcelable types; [type] selects which one is created.
 */
class ParcelCreator<T>(@JvmField val type: Int) : Parcelable.Creator<T> {
    /**
     * Each branch reads only as much data as its type needs. Reading one field too many or too few
     * shifts every later read and corrupts the object.
     */
    override fun createFromParcel(parcel: Parcel): T {
        return when (type) {
            SAVED_STATE -> SavedState(parcel) as T
            PK -> DatePickerSelectionWrapper().apply {
                // The whole state is one int.
                value = parcel.readInt()
            } as T
            // Booleans travel as a byte; any nonzero byte means true, so 1 → true and 0 → false.
            BOOLEAN -> BooleanWrapper(parcel).apply { value = parcel.readByte().toInt() != 0 } as T
            // The fields listed first get defaults, and some of them (alpha, number,
            // maxCharacters, maxNumber, visible) are then reassigned from the parcel. The boxed
            // fields use readSerializable so that a written null comes back as null instead of a
            // default.
            VIEW_STATE -> ViewStateBundle(0).apply {
                alpha = 255
                number = -2
                maxCharacters = -2
                maxNumber = -2
                visible = true
                resourceId = parcel.readInt()
                backgroundStyle = parcel.readSerializable() as Int?
                textStyle = parcel.readSerializable() as Int?
                backgroundColor = parcel.readSerializable() as Int?
                textColor = parcel.readSerializable() as Int?
                largeBackgroundStyle = parcel.readSerializable() as Int?
                largeTextStyle = parcel.readSerializable() as Int?
                textAppearance = parcel.readSerializable() as Int?
                alpha = parcel.readInt()
                // text, contentDescription and pluralDescription are nullable and are read without
                // a null check.
                text = parcel.readString()
                number = parcel.readInt()
                maxCharacters = parcel.readInt()
                maxNumber = parcel.readInt()
                contentDescription = parcel.readString()
                pluralDescription = parcel.readString()
                descriptionRes = parcel.readInt()
                gravity = parcel.readSerializable() as Int?
                horizontalOffset = parcel.readSerializable() as Int?
                verticalOffset = parcel.readSerializable() as Int?
                largeHorizontalOffset = parcel.readSerializable() as Int?
                largeVerticalOffset = parcel.readSerializable() as Int?
                extraHorizontalOffset = parcel.readSerializable() as Int?
                extraVerticalOffset = parcel.readSerializable() as Int?
                horizontalPadding = parcel.readSerializable() as Int?
                topShift = parcel.readSerializable() as Int?
                endShift = parcel.readSerializable() as Int?
                visible = parcel.readSerializable() as Boolean?
                locale = parcel.readSerializable() as Locale?
                autoAdjust = parcel.readSerializable() as Boolean?
            } as T
            // Ten values are read in constructor order. Each !! throws NullPointerException if the
            // writer stored a null string. The last int becomes a Boolean, where nonzero means
            // true.
            COMMENT_DATA -> (SimpleCommentDataArgs(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0
            ) as T)
            INTEGER -> IntParcelable(parcel.readInt()) as T
            // These four types read their own fields from the parcel inside their constructors.
            CLIP_INFO -> ClipInfo(parcel) as T
            MEDIA_TRACK -> MediaTrack(parcel) as T
            VIDEO_EDIT_JOB -> VideoEditJob(parcel) as T
            TIMELINE_ITEM -> TimelineItem(parcel) as T
            // The Boolean travels as an int between the two longs. Swapping read order here would
            // mix up the two long values.
            STATISTIC_POST_ARGS -> StatisticPostArgs(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readLong()
            ) as T

            // The same layout as the post branch, with one extra leading string.
            STATISTIC_STORY_ARGS -> StatisticStoryArgs(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readLong()
            ) as T

            VALUE_HOLDER -> ValueHolder<Int>(parcel).apply {
                // The class loader is passed so readValue can resolve the stored value's class.
                // The cast to Int? keeps a written null as null.
                value = parcel.readValue(ValueHolder::class.java.classLoader) as Int?
            } as T

            STATISTIC_VIEWS_ARGS -> BeldeRelStatisticArgs(
                parcel.readString()!!,
                parcel.readString()!!
            ) as T

            // Any unmatched code, not just 16, reaches the ChannelItem branch below.
            CHANNEL_STATE -> ChannelState(parcel) as T
            CHANNEL_INFO -> ChannelInfo(parcel) as T
            else -> ChannelItem(parcel) as T
        }
    }

    /**
     * Creates an array with the concrete element class for the same type code, so the unchecked
     * cast gives an array whose runtime type matches the objects from createFromParcel. Both when
     * blocks must list the same codes in step.
     */
    override fun newArray(size: Int): Array<T?> {
        return when (type) {
            SAVED_STATE -> arrayOfNulls<SavedState>(size) as Array<T?>
            PK -> arrayOfNulls<DatePickerSelectionWrapper>(size) as Array<T?>
            BOOLEAN -> arrayOfNulls<BooleanWrapper>(size) as Array<T?>
            VIEW_STATE -> arrayOfNulls<ViewStateBundle>(size) as Array<T?>
            COMMENT_DATA -> arrayOfNulls<SimpleCommentDataArgs>(size) as Array<T?>
            INTEGER -> arrayOfNulls<IntParcelable>(size) as Array<T?>
            CLIP_INFO -> arrayOfNulls<ClipInfo>(size) as Array<T?>
            MEDIA_TRACK -> arrayOfNulls<MediaTrack>(size) as Array<T?>
            VIDEO_EDIT_JOB -> arrayOfNulls<VideoEditJob>(size) as Array<T?>
            TIMELINE_ITEM -> arrayOfNulls<TimelineItem>(size) as Array<T?>
            STATISTIC_POST_ARGS -> arrayOfNulls<StatisticPostArgs>(size) as Array<T?>
            STATISTIC_STORY_ARGS -> arrayOfNulls<StatisticStoryArgs>(size) as Array<T?>
            VALUE_HOLDER -> arrayOfNulls<ValueHolder<Int>>(size) as Array<T?>
            STATISTIC_VIEWS_ARGS -> arrayOfNulls<BeldeRelStatisticArgs>(size) as Array<T?>
            CHANNEL_STATE -> arrayOfNulls<ChannelState>(size) as Array<T?>
            CHANNEL_INFO -> arrayOfNulls<ChannelInfo>(size) as Array<T?>
            else -> arrayOfNulls<ChannelItem>(size) as Array<T?>
        }
    }

    /**
     * The codes are dense from 0 to 15. ChannelItem has no constant, because it is what every
     * other value selects.
     */
    companion object {
        private const val SAVED_STATE = 0
        private const val PK = 1
        private const val BOOLEAN = 2
        private const val VIEW_STATE = 3
        private const val COMMENT_DATA = 4
        private const val INTEGER = 5
        private const val CLIP_INFO = 6
        private const val MEDIA_TRACK = 7
        private const val VIDEO_EDIT_JOB = 8
        private const val TIMELINE_ITEM = 9
        private const val STATISTIC_POST_ARGS = 10
        private const val STATISTIC_STORY_ARGS = 11
        private const val VALUE_HOLDER = 12
        private const val STATISTIC_VIEWS_ARGS = 13
        private const val CHANNEL_STATE = 14
        private const val CHANNEL_INFO = 15
    }
}
