/*
 * Rebuilds objects from a Parcel by picking a branch from the integer `type` given at
 * construction. Types 0 through 28 each map to one class, and any other value maps to
 * CommentEntry. createFromParcel and newArray use the same mapping, so a new type needs a branch
 * in both. Types 1 to 3 walk a run of tagged fields until a computed end position. Most other
 * types hand the parcel to the target's constructor or read its fields in a fixed order, which
 * must match the order in which they were written.
 */
package app.support

import events.FlipsEvent

import collect.ListFactory

import status.ResultStatus

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import androidx.versionedparcelable.ParcelImpl

import com.bumptech.glide.c_2

import com.torribex.live.presentation.fragments.share_content.share_apps.base.VideoDataArg

import results.IntentResult
import results.ScopesResult
import results.StatusResponse

import tags.BinaryTag
import tags.ChapterIndexTag
import tags.ChapterTag
import tags.CommentTag
import tags.FlipItem
import tags.InternalTag
import tags.LinkTag
import tags.LookupTableTag
import tags.ObjectTag
import tags.PictureTag
import tags.PrivateTag

import java.util.ArrayList

import segments.KeyedEntry
import segments.SegmentList
import segments.TimedSegment
import segments.TimestampEntry

import commands.EmptyCommand
import commands.InsertCommand
import commands.PrivateCommand
import commands.ScheduleCommand
import commands.TimeSignal

import comments.CommentEntry
import comments.CommenterPicture
import comments.CommentsRepository
import comments.MimeTypes
import comments.RepliedComment

/**
 * One instance serves one target type, so each Parcelable class sharing this creator gets its own
 * instance with its own `type`.
 */
public class ParcelCreator(@JvmField val type: kotlin.Int) : Parcelable.Creator<Any> {

    @Suppress("DEPRECATION")
    override fun createFromParcel(parcel: Parcel): Any {
        when (this.type) {
            0 -> {
                return ParcelImpl(parcel)
            }

            1 -> {
                // The loop reads one header int per field until dataPosition reaches `end`. Fields
                // may come in any order. Ids not listed go to c_2.P with their header, and fields
                // that never appear keep their defaults: 0, 0 and a null Intent.
                val end = c_2.R(parcel)
                var intent: Intent? = null
                var firstValue = 0
                var secondValue = 0
                while (parcel.dataPosition() < end) {
                    val readInt = parcel.readInt()
                    // The low 16 bits of the header pick the field. For example, a header of 65539
                    // masks to 3, so it is the Intent field, while the upper bits are left for the
                    // c_2 calls that receive readInt.
                    when ((readInt and 65535).toChar()) {
                        '\u0001' -> firstValue = c_2.I(parcel, readInt)
                        '\u0002' -> secondValue = c_2.I(parcel, readInt)
                        '\u0003' -> intent =
                            c_2.k(parcel, readInt, Intent.CREATOR) as Intent?
                        else -> c_2.P(parcel, readInt)
                    }
                }
                c_2.o(parcel, end)
                return IntentResult(firstValue, secondValue, intent)
            }

            2 -> {
                val end = c_2.R(parcel)
                var str: String? = null
                var arrayList: ArrayList<String>? = null
                while (parcel.dataPosition() < end) {
                    val readInt = parcel.readInt()
                    val char = (readInt and 65535).toChar()
                    if (char == '\u0001') {
                        // Id 1 holds a string list. A size of 0 leaves the list null. Otherwise
                        // the list is read, and then the cursor is set from the position recorded
                        // before reading plus size. With dataPosition 40 and size 24, the next
                        // read starts at 64 however many bytes createStringArrayList consumed.
                        val size = c_2.K(parcel, readInt)
                        val dataPosition = parcel.dataPosition()
                        if (size == 0) {
                            arrayList = null
                        } else {
                            arrayList = parcel.createStringArrayList()
                            parcel.setDataPosition(size + dataPosition)
                        }
                    } else if (char != '\u0002') {
                        c_2.P(parcel, readInt)
                    } else {
                        str = c_2.l(parcel, readInt)
                    }
                }
                c_2.o(parcel, end)
                return ScopesResult(str, arrayList)
            }

            3 -> {
                val end = c_2.R(parcel)
                var code = 0
                var resultStatus: ResultStatus? = null
                var flipsEvent: FlipsEvent? = null
                while (parcel.dataPosition() < end) {
                    val readInt = parcel.readInt()
                    val char = (readInt and 65535).toChar()
                    if (char == '\u0001') {
                        // Id 1 is the int code, id 2 a ResultStatus, id 3 a FlipsEvent; anything
                        // else goes to c_2.P.
                        code = c_2.I(parcel, readInt)
                    } else if (char == '\u0002') {
                        resultStatus = c_2.k(parcel, readInt, ResultStatus.CREATOR) as ResultStatus?
                    } else if (char != '\u0003') {
                        c_2.P(parcel, readInt)
                    } else {
                        flipsEvent = c_2.k(parcel, readInt, FlipsEvent.CREATOR) as FlipsEvent?
                    }
                }
                c_2.o(parcel, end)
                return StatusResponse(code, resultStatus, flipsEvent)
            }

            4 -> return PictureTag(parcel)
            5 -> return BinaryTag(parcel)
            6 -> return ChapterTag(parcel)
            7 -> return ChapterIndexTag(parcel)
            8 -> return CommentTag(parcel)
            9 -> return ObjectTag(parcel)
            10 -> return InternalTag(parcel)
            11 -> return LookupTableTag(parcel)
            12 -> return PrivateTag(parcel)
            13 -> {
                val firstText = parcel.readString()
                // The first string and the array must be non-null or this throws
                // NullPointerException; the second string may stay null.
                firstText!!
                val secondText = parcel.readString()
                val texts = parcel.createStringArray()
                texts!!
                return FlipItem(
                    firstText,
                    secondText,
                    ListFactory.copyOf(texts)
                )
            }

            14 -> return LinkTag(parcel)
            15 -> return KeyedEntry(parcel)
            16 -> {
                val arrayList = ArrayList<TimedSegment?>()
                parcel.readList(arrayList, TimedSegment::class.java.getClassLoader())
                return SegmentList(arrayList)
            }

            17 -> {
                // The two longs come before the int in the parcel, although the constructor takes
                // the int first. The read order follows the written layout, not the parameter
                // order.
                val firstValue = parcel.readLong()
                val secondValue = parcel.readLong()
                val intValue = parcel.readInt()
                return TimedSegment(intValue, firstValue, secondValue)
            }
            18 -> return TimestampEntry(parcel)
            19 -> return PrivateCommand(parcel)
            20 -> return InsertCommand(parcel)
            21 -> return EmptyCommand()
            22 -> return ScheduleCommand(parcel)
            // Kotlin evaluates arguments left to right, so the first long written becomes the
            // first constructor argument.
            23 -> return TimeSignal(parcel.readLong(), parcel.readLong())
            24 -> return VideoDataArg(parcel.readString(), parcel.readLong())
            25 -> return RepliedComment(parcel)
            26 -> return CommenterPicture(parcel)
            27 -> {
                val mimeTypes = MimeTypes()
                mimeTypes.mimeType = parcel.readString()
                mimeTypes.fileSize = parcel.readInt()
                return mimeTypes
            }

            28 -> {
                // The fields are given defaults first. Then the parcel is read in a strict
                // sequence: names, comments, replied comments, err_code, error, parent ids,
                // pictures, then hasReply. Reordering any read shifts every later field.
                val commentsRepository = CommentsRepository()
                commentsRepository.error = null
                commentsRepository.parentCommentIds = ArrayList()
                commentsRepository.commenterListPic = ArrayList()
                commentsRepository.commenterNameList = parcel.createStringArrayList()
                commentsRepository.commentList = parcel.createStringArrayList()
                commentsRepository.repliedComments = parcel.createTypedArray(RepliedComment.CREATOR)
                commentsRepository.err_code = parcel.readInt()
                commentsRepository.error = parcel.readString()
                commentsRepository.parentCommentIds = parcel.createStringArrayList()
                commentsRepository.commenterListPic = parcel.createTypedArrayList(CommenterPicture.CREATOR)
                commentsRepository.hasReply = parcel.createTypedArrayList(MimeTypes.CREATOR)
                return commentsRepository
            }

            else -> {
                // Any type outside 0 to 28, including negative values, reads a CommentEntry.
                return CommentEntry(parcel)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // Each branch creates an array whose runtime element class is the target type, so callers
        // get correctly typed arrays. The unchecked cast to Array<Any?> works because JVM arrays
        // are covariant.
        return when (this.type) {
            0 -> arrayOfNulls<ParcelImpl?>(size)
            1 -> arrayOfNulls<IntentResult?>(size)
            2 -> arrayOfNulls<ScopesResult?>(size)
            3 -> arrayOfNulls<StatusResponse?>(size)
            4 -> arrayOfNulls<PictureTag?>(size)
            5 -> arrayOfNulls<BinaryTag?>(size)
            6 -> arrayOfNulls<ChapterTag?>(size)
            7 -> arrayOfNulls<ChapterIndexTag?>(size)
            8 -> arrayOfNulls<CommentTag?>(size)
            9 -> arrayOfNulls<ObjectTag?>(size)
            10 -> arrayOfNulls<InternalTag?>(size)
            11 -> arrayOfNulls<LookupTableTag?>(size)
            12 -> arrayOfNulls<PrivateTag?>(size)
            13 -> arrayOfNulls<FlipItem?>(size)
            14 -> arrayOfNulls<LinkTag?>(size)
            15 -> arrayOfNulls<KeyedEntry?>(size)
            16 -> arrayOfNulls<SegmentList?>(size)
            17 -> arrayOfNulls<TimedSegment?>(size)
            18 -> arrayOfNulls<TimestampEntry?>(size)
            19 -> arrayOfNulls<PrivateCommand?>(size)
            20 -> arrayOfNulls<InsertCommand?>(size)
            21 -> arrayOfNulls<EmptyCommand?>(size)
            22 -> arrayOfNulls<ScheduleCommand?>(size)
            23 -> arrayOfNulls<TimeSignal?>(size)
            24 -> arrayOfNulls<VideoDataArg?>(size)
            25 -> arrayOfNulls<RepliedComment?>(size)
            26 -> arrayOfNulls<CommenterPicture?>(size)
            27 -> arrayOfNulls<MimeTypes?>(size)
            28 -> arrayOfNulls<CommentsRepository?>(size)
            else -> {
                arrayOfNulls<CommentEntry?>(size)
            }
        } as Array<Any?>
    }
}
