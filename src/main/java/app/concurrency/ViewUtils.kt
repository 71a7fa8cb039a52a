/*
 * Collects static helpers for views, drawables, animation, media playback, serialization,
 * navigation argument types and Room queries, plus a parser that turns a textual date into epoch
 * milliseconds. Most helpers stand alone. The date parser calls findTokenEnd to split its input
 * into tokens and tests each token against the four precompiled patterns in the companion object.
 * Those patterns are shared and never change, while each parse creates its own Matcher. Each
 * companion function is @JvmStatic, so Java callers reach it as a plain static method.
 */
package app.concurrency

import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavType
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.util.Preconditions
import androidx.room.RoomSQLiteQuery
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import okhttp3.internal.UTC
import java.util.regex.Pattern

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.torribex.live.data.database.entities.posts.UserEntity
import com.torribex.live.domain.models.ProfileInfo
import com.torribex.live.domain.models.StoryViewStatus
import com.torribex.live.presentation.activities.GeneralActivity

import java.io.Serializable
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.regex.Matcher

import org.xmlpull.v1.XmlPullParserException

/**
 * The class is abstract and declares nothing of its own, so it only holds the companion's helpers.
 */
abstract class ViewUtils {
    companion object {
        /**
         * Each pattern is matched against a whole token, so the trailing [^\d]* accepts letters
         * after the number while group 1 keeps only the digits. A three-digit year passes here but
         * later fails the year >= 1601 check.
         */
        private val YEAR_PATTERN = Pattern.compile("(\\d{2,4})[^\\d]*")
        /**
         * The month names sit four characters apart, and parseDateToMillis depends on that spacing
         * to turn a match offset into a month number.
         */
        private val MONTH_PATTERN = Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*")
        private val DAY_OF_MONTH_PATTERN = Pattern.compile("(\\d{1,2})[^\\d]*")
        /**
         * All three parts are required, so a token with only hours and minutes does not count as a
         * time.
         */
        private val TIME_PATTERN = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*")

        /**
         * Nulls sort before any non-null value. Two nulls, or the same instance passed twice,
         * compare equal without calling compareTo.
         */
        @JvmStatic
        fun compareNullable(a: Comparable<Any?>?, b: Comparable<Any?>?): Int {
            return if (a === b) {
                // Referential equality is sufficient
                0
            } else if (a == null) {
                // Only 'b' is not null, so 'a' sorts first
                -1
            } else if (b == null) {
                // Only 'a' is not null, so 'a' sorts last
                1
            } else {
                // Normal comparison is good
                a.compareTo(b)
            }
        }

        @JvmStatic
        fun checkNotNull(any: Any?, valueProvider: String) {
            if (any == null) throw NullPointerException(valueProvider)
        }

        @JvmStatic
        fun setFontLineSpacing(textView: TextView, lineHeight: Int) {
            Preconditions.checkArgumentNonnegative(lineHeight)
            val lineHeightI: Int = textView.paint.getFontMetricsInt(null)
            if (lineHeight != lineHeightI) {
                // The font's own interline spacing is topped up, or cut back when the difference
                // is negative, to reach the requested height. For example, a request of 24 with
                // font spacing 19 adds 5. A negative request fails the precondition before this
                // point.
                textView.setLineSpacing((lineHeight - lineHeightI).toFloat(), 1.0f)
            }
        }

        @JvmStatic
        fun tintDrawable(drawable: Drawable, color: Int?) {
            // A null color leaves any existing tint on the drawable untouched.
            if (color != null) {
                DrawableCompat.setTintList(drawable, ColorStateList.valueOf(color))
            }
        }

        @JvmStatic
        fun KSerializer<Any>.wrapIfNeeded(): KSerializer<*> {
            // A serializer that is already nullable is returned as is, so calling this twice never
            // wraps twice.
            return if (!this.descriptor.isNullable) {
                this.nullable
            } else this
        }

        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            val result = StringBuilder(2 * bytes.size)
            for (bi in bytes.indices) {
                // Each byte becomes exactly two lowercase hex digits, and negative bytes print as
                // their unsigned value. For example, -1 gives "ff" and 10 gives "0a", so the
                // output is always twice the input length.
                result.append(String.format("%02x", bytes[bi]))
            }
            return result.toString()
        }

        // Returns the first index whose date-character status matches the requested one
        @JvmStatic
        fun findTokenEnd(beginIndex: Int, endIndex: Int, str: String, invert: Boolean): Int {
            var index = beginIndex
            // With invert false the loop stops at the first date character, which starts a token.
            // With invert true it stops at the first delimiter, which ends a token. Reaching
            // endIndex means no such character exists.
            while (index < endIndex) {
                val c = str[index]
                val dateCharacter = (c < '\u0020' && c != '\t') || c >= '\u007f' || ('0' <= c && c <= '9') || ('a' <= c && c <= 'z') || ('A' <= c && c <= 'Z') || c == ':'
                if (dateCharacter == !invert) {
                    return index
                }
                index++
            }
            return endIndex
        }

        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun checkTypeMatch(
            value: TypedValue,
            prevType: NavType<*>?,
            curType: NavType<*>?,
            curTypeName: String,
            prevTypeName: String,
        ): NavType<*>? {
            // The first type seen wins. A later type must be the identical instance or parsing
            // fails, and with no previous type the current one is adopted.
            return if (prevType == null || prevType === curType) {
                prevType ?: curType
            } else {
                throw XmlPullParserException(
                    "Type is $curTypeName but found $prevTypeName: ${value.data}"
                )
            }
        }

        @JvmStatic
        fun toLongArray(serializable: Serializable): LongArray? {
            return when (serializable) {
                is LongArray -> {
                    // A LongArray comes back as the same instance, an IntArray is widened into a
                    // new array, and any other Serializable yields null.
                    serializable
                }
                is IntArray -> {
                    // We have an array of type integer. Convert it into long array.
                    LongArray(serializable.size) { i -> serializable[i].toLong() }
                }
                else -> {
                    null
                }
            }
        }

        @JvmStatic
        fun createPlayer(context: Context): ExoPlayer {
            // Starts playback after 1 s of buffer (3 s after a rebuffer) and keeps 3 to 50 s
            // buffered.
            val loadControl = DefaultLoadControl.Builder()
                .setBufferDurationsMs(3000, 50000, 1000, 3000)
                .build()
            return ExoPlayer.Builder(context).setLoadControl(loadControl).build()
        }

        @JvmStatic
        fun isTallScreen(activity: GeneralActivity): Boolean {
            val (first, second) = activity.getLayoutSize()
            // The ratio is the pair's second value over its first. For example, 2340 / 1080 ≈ 2.17
            // counts as tall, while 1920 / 1080 ≈ 1.78 does not.
            val aspectRatio = second.toFloat() / first
            return aspectRatio > 1.95f
        }

        @JvmStatic
        fun resizeDrawable(
            drawable: Drawable,
            context: Context,
            width: Int?,
            height: Int?
        ): Drawable {
            // The drawable is redrawn only when both sizes are given. Otherwise the original is
            // returned unchanged.
            return if (width != null && height != null) {
                val bitmap = Bitmap.createBitmap(
                    width,
                    height,
                    Bitmap.Config.ARGB_8888
                )
                // This mutates the bounds of the caller's drawable. A zero or negative size makes
                // createBitmap throw before this line.
                drawable.setBounds(0, 0, width, height)
                drawable.draw(Canvas(bitmap))
                BitmapDrawable(context.resources, bitmap)
            } else drawable
        }

        @JvmStatic
        fun getFirstChild(parent: ViewGroup): View {
            // getChildAt returns null for an empty group, so that case becomes an exception that
            // reports the child count.
            return parent.getChildAt(0)
                ?: throw IndexOutOfBoundsException("Index: 0, Size: ${parent.childCount}")
        }

        @JvmStatic
        fun obtainRequest(descCount: Int, query: String): RoomSQLiteQuery {
            // Takes the smallest pooled query with at least descCount arguments, or builds one.
            return RoomSQLiteQuery.acquire(query, descCount)
        }

        @JvmStatic
        fun Rect.isAdjacent(other: Rect): Boolean {
            // Only edge coordinates are compared, so (0,0,10,10) and (10,50,20,60) count as
            // adjacent because one's right equals the other's left, even though they never touch.
            return right == other.left || top == other.bottom ||
                    left == other.right || bottom == other.top
        }

        @JvmStatic
        fun playTogetherWithDelay(set: AnimatorSet, anims: ArrayList<Animator>)
        {
            var maxDuration: Long = 0
            for (i in anims.indices)
            {
                val anim = anims[i]
                // A child's end time is its start delay plus its duration. For example, children
                // of 100+300 and 0+250 give a longest end of 400 ms.
                val duration = anim.startDelay + anim.duration
                maxDuration = duration.coerceAtLeast(maxDuration)
            }
            // The do-nothing animator lasts as long as the latest-ending child, so the set's run
            // covers every delayed child. It is inserted into the caller's own list.
            val dummy = ValueAnimator.ofInt(0, 0)
            dummy.duration = maxDuration
            anims.add(0, dummy)
            set.playTogether(anims)
        }

        @JvmStatic
        fun parseDateToMillis(len: Int, str: String): Long {
            fun Matcher.intGroup(group: Int): Int =
                group(group).toInt()

            var day = -1
            var month = -1
            var year = -1
            var hours = -1
            var minutes = -1
            var seconds = -1

            val matcher = TIME_PATTERN.matcher(str)

            // Only the first len characters are scanned. Each loop pass takes one token between
            // delimiters and gives it to the first field that is still unset and whose pattern
            // matches.
            var position: Int = findTokenEnd(0, len, str, false)
            var last = 0
            while (position < len) {
                val nextPosition = findTokenEnd(position + 1, len, str, true)
                // The region limits matching to the current token, and each usePattern call below
                // keeps that region.
                matcher.region(position, nextPosition)
                // Time is tried before day, and day before year, so the first short number becomes
                // the day and a later number becomes the year.
                if (hours == -1 && matcher.usePattern(TIME_PATTERN).matches()) {
                    hours = matcher.intGroup(1)
                    minutes = matcher.intGroup(2)
                    seconds = matcher.intGroup(3)
                } else if (day == -1 && matcher.usePattern(DAY_OF_MONTH_PATTERN).matches()) {
                    day = matcher.intGroup(1)
                } else if (month == -1 && matcher.usePattern(MONTH_PATTERN).matches()) {
                    val monthA = matcher.group(1).lowercase(Locale.US)
                    val mP = MONTH_PATTERN.pattern()
                    // The month is the match offset within MONTH_PATTERN's text divided by 4,
                    // so each name must sit at a multiple of 4 there. Calendar.MONTH is
                    // zero-based, hence the month - 1 below.
                    val idx = mP.indexOf(monthA, 0, false)
                    val d = 4
                    // With "(?i)(" in front, "jan" is found at offset 5, and 5 / 4 gives 1; "dec"
                    // at offset 49 gives 12.
                    month = idx / d
                } else if (year == -1 && matcher.usePattern(YEAR_PATTERN).matches()) {
                    year = matcher.intGroup(1)
                }
                last = nextPosition + 1
                position = findTokenEnd(last, len, str, false)
            }

            // Two-digit years map into the window 1970 to 2069. A missing year stays -1 and fails
            // the next check.
            if (year in 70..99) year += 1900
            if (year in 0..69) year += 2000
            // Each require throws IllegalArgumentException when a field was never found or is out
            // of range.
            require(year >= 1601)
            require(month != -1)
            require(day in 1..31)
            require(hours in 0..23)
            require(minutes in 0..59)
            require(seconds in 0..59)

            return GregorianCalendar(UTC).apply {
                // Strict mode makes timeInMillis throw for a day that does not exist in the month,
                // such as day 31 in a 30-day month.
                isLenient = false
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month - 1)
                set(Calendar.DAY_OF_MONTH, day)
                set(Calendar.HOUR_OF_DAY, hours)
                set(Calendar.MINUTE, minutes)
                set(Calendar.SECOND, seconds)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
        }
    }
}
