/*
 * Gives subclasses an abstract base with several separate contracts: curve sampling, margin and
 * offset queries, and typeface loading. A companion holds static helpers that need no instance.
 * Sizes travel as one Long built by packSize, and isEmptySize, isPositiveSize, swapSizeIfRotated,
 * sizeToString and convertSize all unpack that layout. resolveMotionEasing parses theme easing
 * strings through isFunctionCall and parseControlPoint, and readFontTable walks a mapped font's
 * table directory to an embedded metadata table. The suspend helpers send ordered writes and a
 * count query to a StoryDaoImpl's database, one call per step.
 */
package helpers

import android.animation.TimeInterpolator
import android.content.Context
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.graphics.Path
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.CancellationSignal
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.common.binding.applyGradientText
import com.google.android.material.datepicker.t_2
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.R
import com.torribex.live.data.database.entities.stories.FeedStoryEntityWithRelations
import com.torribex.live.data.database.entities.stories.Story24hWithRelations
import com.torribex.live.data.database.entities.stories.EvvoDorWithStories
import com.torribex.live.data.models.requests.posts.TextSettings
import com.torribex.live.data.models.responses.PostData
import com.torribex.live.domain.models.Post
import com.torribex.live.domain.models.StoryViewStatus
import com.torribex.live.domain.models.ViewedStory
import com.torribex.live.presentation.viewmodels.content.story.models.InputContext
import com.torribex.live.presentation.viewmodels.content.story.models.LinkContext
import com.torribex.live.presentation.viewmodels.content.story.models.TextAlignment
import app.data.dao.DatabaseTask
import app.data.dao.DeleteByKeyCallable
import app.data.dao.StoryBatchWriteCall
import app.data.dao.StoryDaoImpl
import app.data.dao.StoryListWriteCall
import app.data.dao.StoryQueryCallable
import app.di3.AppComponent
import app.story.helpers.d_2
import p5.u0_2
import app.gesture.SpanningTextWatcher
import app.live.ui.AlignedLineBackgroundSpan
import W4.q0_2
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * A concrete subclass must implement every abstract member below, across all the contracts.
 * createCurveFit hands back its result typed as ViewUtils.
 */
abstract class ViewUtils {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(variant: Int)

    /**
     * The curve hooks return nothing and write their output into the caller's array in place. The
     * caller must supply an array sized for the result at parameter t.
     */
    abstract fun fillPosition(t: Double, out: DoubleArray)

    abstract fun fillPositionFloat(t: Double, out: FloatArray)

    abstract fun getCount(): Int

    abstract fun fillSlope(t: Double, out: DoubleArray)

    abstract fun getTimes(): DoubleArray

    abstract fun checkValue(value: Float): Boolean

    abstract fun canHandle(view: View): Boolean

    abstract fun shouldStart(x: Float, y: Float): Boolean

    abstract fun canHandleAt(view: View, offset: Float): Boolean

    /**
     * The margin hooks all take the same MarginLayoutParams, so each subclass decides which side
     * getMargin, setMargin, setMargins and getOppositeMargin read or write.
     */
    abstract fun getMargin(params: ViewGroup.MarginLayoutParams): Int

    abstract fun getValueAt(index: Int): Float

    /**
     * A null result is allowed here, as in the other typeface hooks, and callers must handle it.
     */
    abstract fun createFromResourceEntry(
        context: Context,
        entry: H.f_2,
        resources: Resources,
        style: Int
    ): Typeface?

    abstract fun createFromFontInfo(context: Context, fonts: Array<N.f_2>, style: Int): Typeface?

    abstract fun setMargin(params: ViewGroup.MarginLayoutParams, value: Int)

    /**
     * Returns null in every failure path instead of throwing: no cache file, a false result from
     * the copy check, or a RuntimeException while loading.
     */
    open fun createFromResourceFile(
        context: Context,
        resources: Resources,
        id: Int,
        path: String,
        style: Int
    ): Typeface? {
        // Without a cache file there is nothing to load from, so the method returns null before
        // touching resources.
        val cacheFile = u0_2.r(context) ?: return null

        return try {
            // The file is read as a typeface only when this call, given the cache file, resources
            // and id, reports success.
            if (u0_2.i(cacheFile, resources, id)) {
                val createdTypeFace = Typeface.createFromFile(cacheFile.path)
                createdTypeFace
            } else {
                null
            }
        } catch (e: RuntimeException) {
            null
        } finally {
            // Runs on success, on a false result and on an exception, so the cache file never
            // outlives the call. Typeface.createFromFile has already read it by this point.
            cacheFile.delete()
        }
    }

    abstract fun setMargins(params: ViewGroup.MarginLayoutParams, first: Int, second: Int)

    // Picks the font closest to the requested weight (bit 0 = bold) and italic flag (bit 1).
    open fun findBestInfo(fonts: Array<N.f_2>, style: Int): N.f_2? {
        i3.a_2(8)
        // Style 0 asks for weight 400 and not italic. Style 3 asks for weight 700 and italic.
        val weight = if ((style and 1) == 0) 400 else 700
        val italic = (style and 2) != 0
        var best: N.f_2? = null
        var bestScore = Int.MAX_VALUE
        for (font in fonts) {
            // Weight distance is doubled, so a weight gap almost always outweighs the one-point
            // italic mismatch. For style 3, a font with weight 400 and italic scores 600, while
            // one with weight 700 and not italic scores 1 and wins. Ties keep the earlier font
            // because the comparison is strict, and an empty array returns null.
            val score = Math.abs(font.c - weight) * 2 + (if (font.d == italic) 0 else 1)
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    abstract fun getOppositeMargin(params: ViewGroup.MarginLayoutParams): Int

    abstract fun getMinOffset(): Int

    abstract fun getMaxOffset(): Int

    abstract fun getExpandedOffset(): Int

    abstract fun getHiddenOffset(): Int

    abstract fun getViewEdge(view: View): Int

    abstract fun getParentEdge(parent: CoordinatorLayout): Int

    abstract fun evaluate(t: Double): Double

    companion object {
        @JvmField
        var reflectionChecked: Boolean? = null

        @JvmField
        var cachedConstructor: Constructor<*>? = null

        @JvmField
        var cachedMethod: Method? = null

        @JvmField
        var secondaryCachedMethod: Method? = null

        /**
         * Reuses the holder's cached value only if it was built for this same database (compared
         * with ==). Otherwise it builds a new one and stores it in the holder, replacing the old
         * one.
         */
        @JvmStatic
        fun getOrCreateQueries(refHolder: Z1.d_2, sqLiteDatabase: SQLiteDatabase): Z1.c_2 {
            val queries = refHolder.a

            if (queries != null && queries.a == sqLiteDatabase) {
                return queries
            }

            val dbQueries = Z1.c_2(sqLiteDatabase)
            refHolder.a = dbQueries
            return dbQueries
        }

        /**
         * The output depends on the device's default locale at call time. The time is epoch
         * milliseconds, as java.util.Date expects.
         */
        @JvmStatic
        fun formatDate(time: Long): String {
            val formatter = t_2.b("yMMMd", Locale.getDefault())
            return formatter.format(Date(time))
        }

        /**
         * The delete for key runs first, then each day's entity is written before that day's
         * stories. An empty list leaves only the delete.
         */
        @JvmStatic
        suspend fun saveStoryDays(
            dao: StoryDaoImpl,
            key: String,
            days: ArrayList<EvvoDorWithStories>
        ) {
            u0_2.l(dao.database, DeleteByKeyCallable(dao, key, 0))

            for (day in days) {
                val evvoDorEntity = day.evvoDor
                u0_2.l(dao.database, DatabaseTask(dao, 29, evvoDorEntity))
                u0_2.l(dao.database, StoryListWriteCall(dao, day.stories, 0))
            }
        }

        /**
         * Same per-day order as saveStoryDays, with no delete first. An empty source does nothing.
         */
        @JvmStatic
        suspend fun saveEvvoDorList(dao: StoryDaoImpl, source: List<EvvoDorWithStories>) {
            for (feedStory in source) {
                val evvoDorEntity = feedStory.evvoDor
                u0_2.l(dao.database, DatabaseTask(dao, 29, evvoDorEntity))
                u0_2.l(dao.database, StoryListWriteCall(dao, feedStory.stories, 0))
            }
        }

        /**
         * All story rows are written in one call before all feed entities in a second call. Both
         * lists keep the input order through map.
         */
        @JvmStatic
        suspend fun saveFeedStories(dao: StoryDaoImpl, feedStories: ArrayList<FeedStoryEntityWithRelations>) {
            u0_2.l(dao.database, StoryListWriteCall(dao, feedStories.map { it.story }, 0))

            u0_2.l(dao.database, StoryBatchWriteCall(dao, feedStories.map { it.feedStoryEntity }, 0))
        }

        /**
         * Same two-step order as saveFeedStories, but the batch call gets selector 1 instead of 0,
         * so StoryBatchWriteCall takes a different branch for 24-hour entities.
         */
        @JvmStatic
        suspend fun save24hStories(dao: StoryDaoImpl, stories: List<Story24hWithRelations>) {
            u0_2.l(dao.database, StoryListWriteCall(dao, stories.map { it.story }, 0))

            u0_2.l(dao.database, StoryBatchWriteCall(dao, stories.map { it.story24hEntity }, 1))
        }

        // Both dimensions of a packed size must be positive for it to be non-empty.
        @JvmStatic
        fun isEmptySize(size: Long): Boolean {
            // This is the exact negation of isPositiveSize. packSize(0, 5) has a high half of 0,
            // so it counts as empty.
            return (size shr 32).toInt() <= 0 || (size and 0xffffffffL).toInt() <= 0
        }

        @JvmStatic
        fun isFragmentGetContextFixEnabled(context: Context): Boolean {
            d_2.j(context, Wb.a_2::class.java) as AppComponent
            val flags = q0_2.j
            u0_2.d(flags.h <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.")
            // If no flag value is bound, the fix counts as enabled. Otherwise the first bound
            // value, cast to Boolean, decides.
            if (flags.isEmpty()) {
                return true
            }
            return flags.iterator().next() as Boolean
        }

        @JvmStatic
        fun isFunctionCall(value: String, name: String): Boolean {
            // Needs both the opening "(" right after the name and a trailing ")". "path(M0 0)"
            // matches "path", but "path" alone or "pathX(1)" does not.
            return value.startsWith(name + "(") && value.endsWith(")")
        }

        @JvmStatic
        fun isPositiveSize(size: Long): Boolean {
            // Both halves are read as signed Int. packSize(10, -1) stores 0xffffffff in the low
            // half, which reads back as -1, so the size is not positive.
            return (size shr 32).toInt() > 0 && (size and 0xffffffffL).toInt() > 0
        }

        @JvmStatic
        fun setupHintText(info: EditorInfo, connection: InputConnection?, view: TextView) {
            if (connection != null && info.hintText == null) {
                var parent = view.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readFontTable(buffer: MappedByteBuffer): h0.b_2 {
            // duplicate gives an independent position and byte order, so the caller's buffer is
            // left as it was while the header is parsed big-endian.
            val olFile = buffer.duplicate()
            olFile.order(ByteOrder.BIG_ENDIAN)
            (olFile as Buffer).position(olFile.position() + 4)

            // The directory's table count is read as unsigned 16 bits. Counts above 100 are
            // rejected before the loop walks that many records.
            val n = olFile.short.toInt() and 0xffff
            if (n > 100) {
                throw IOException("Cannot read metadata.")
            }
            (olFile as Buffer).position(olFile.position() + 6)

            var i = 0
            var offset = -1L
            while (true) {
                if (i >= n) {
                    // Reset so that a loop ending without a match does not keep the last record's
                    // offset, which would be mistaken for the meta table.
                    offset = -1L
                    break
                }
                // Each directory record is 16 bytes: tag, 4 skipped bytes, an unsigned 32-bit
                // offset and 4 more skipped bytes.
                val tag = olFile.int
                (olFile as Buffer).position(olFile.position() + 4)

                offset = olFile.int.toLong() and 0xffffffffL

                (olFile as Buffer).position(olFile.position() + 4)

                // 'meta' table
                if (1835365473 == tag) {
                    break
                }
                i++
            }

            if (offset != -1L) {
                // Moves relative to the current position so that it lands on the meta table's
                // absolute start, then skips 12 bytes of that table's header to reach its entry
                // count.
                val skipBytes = (offset - olFile.position()).toInt()
                (olFile as Buffer).position(olFile.position() + skipBytes)
                (olFile as Buffer).position(olFile.position() + 12)

                val numTables = olFile.int.toLong() and 0xffffffffL
                var index = 0
                while (index < numTables) {
                    // Each meta entry is 12 bytes: tag, an offset from the meta table start, and a
                    // third int that is read only to advance.
                    val tag = olFile.int
                    val tableOffset = olFile.int.toLong() and 0xffffffffL
                    olFile.int

                    // 'Emji' or 'emji' entry
                    if (1164798569 != tag && 1701669481 != tag) {
                        index++
                        continue
                    }

                    (olFile as Buffer).position((tableOffset + offset).toInt())
                    val table = h0.b_2()
                    // The embedded payload is little-endian, unlike the font headers. getInt with
                    // an index reads without moving the position.
                    olFile.order(ByteOrder.LITTLE_ENDIAN)

                    val rootOffset = olFile.getInt(olFile.position())
                    val metadataOffset = olFile.position() + rootOffset

                    table.d = olFile
                    table.a = metadataOffset
                    // The int stored at metadataOffset is a signed distance back to the start.
                    // With position 1000 and root offset 12, metadataOffset is 1012; if the int
                    // there is 8, vtableStart is 1004, and the short read there goes into table.c.
                    val vtableStart = metadataOffset - olFile.getInt(metadataOffset)
                    table.b = vtableStart
                    table.c = (table.d as ByteBuffer).getShort(vtableStart).toInt()

                    return table
                }
            }

            // Reached both when no meta table exists and when it has no matching entry, with the
            // same message as the count check.
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        fun resolveIntAttr(context: Context, attrResId: Int, defValue: Int): Int {
            val typedValue = V3.d_2.E(context, attrResId)

            // Only a decimal integer value is accepted. A hex integer, another type or an
            // unresolved attribute yields defValue.
            return if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_DEC) {
                typedValue.data
            } else {
                defValue
            }
        }

        @JvmStatic
        fun resolveMotionEasing(
            context: Context,
            attrId: Int,
            defInterpolator: Interpolator
        ): TimeInterpolator {
            val typedValue = TypedValue()

            // An attribute missing from the theme quietly falls back to the default interpolator.
            if (!context.theme.resolveAttribute(attrId, typedValue, true)) {
                return defInterpolator
            }

            // A resolved @interpolator reference also arrives as a string value with resourceId
            // set, so it passes this check and reaches loadInterpolator below.
            if (typedValue.type != TypedValue.TYPE_STRING) {
                throw IllegalArgumentException(
                    "Motion easing theme attribute must be an @interpolator resource for"
                        .plus(" ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing*")
                        .plus(" attributes.")
                )
            }

            val easingString = typedValue.string.toString()

            if (isFunctionCall(easingString, "cubic-bezier") || isFunctionCall(easingString, "path")) {
                return if (isFunctionCall(easingString, "cubic-bezier")) {
                    // "cubic-bezier(" is 13 characters, so "cubic-bezier(0.4,0,0.2,1)" leaves
                    // "0.4,0,0.2,1".
                    val controlPointString = easingString.substring(13, easingString.length - 1)
                    // dropLastWhile removes trailing empty pieces, so "0.4,0,0.2,1," still counts
                    // as 4 points.
                    val controlPoints = controlPointString.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (controlPoints.size != 4) {
                        throw IllegalArgumentException(
                            "Motion easing theme attribute must have 4 control points if using"
                                .plus(
                                    " bezier curve format; instead got: "
                                        .plus(controlPoints.size)
                                )
                        )
                    }

                    // Both y values must also lie within 0 and 1, so "cubic-bezier(0.2,1.5,0,1)"
                    // throws at y1.
                    val x1 = parseControlPoint(controlPoints, 0)
                    val y1 = parseControlPoint(controlPoints, 1)
                    val x2 = parseControlPoint(controlPoints, 2)
                    val y2 = parseControlPoint(controlPoints, 3)
                    T.a_2.b(x1, y1, x2, y2)
                } else if (isFunctionCall(easingString, "path")) {
                    // "path(" is 5 characters, so only the text inside the parentheses is parsed.
                    val pathString = easingString.substring(5, easingString.length - 1)
                    val path = Path()
                    val nodes = d_2.g(pathString)
                    // Wraps parse failures so the exception names the path text that failed,
                    // keeping the original as its cause.
                    try {
                        I.i.b(nodes, path)
                    } catch (e: RuntimeException) {
                        throw RuntimeException(
                            "Error in parsing $pathString",
                            e
                        )
                    }
                    T.a_2.c(path)
                } else {
                    throw IllegalArgumentException("Invalid motion easing type: $easingString")
                }
            } else {
                return AnimationUtils.loadInterpolator(context, typedValue.resourceId)
            }
        }

        @JvmStatic
        fun swapSizeIfRotated(rotation: Int, size: Long): Long {
            var result = size
            // Rotations of 90 and 270 swap width and height; 0 and 180 keep them. Kotlin's % keeps
            // the sign, so -90 also swaps. packSize(1920, 1080) at 90 becomes 1080x1920.
            if (rotation % 180 != 0) {
                result = packSize((result and 0xffffffffL).toInt(), (result shr 32).toInt())
            }
            return result
        }

        @JvmStatic
        fun throwOnFailure(value: Any?) {
            // Any other value, including null, returns normally.
            if (value is kc.g_2) {
                throw value.a
            }
        }

        @JvmStatic
        fun toLowerCaseAscii(value: String): String {
            val length = value.length
            var index = 0
            // Scans until the first uppercase ASCII letter. If there is none, the same String
            // instance comes back with no copy.
            while (index < length) {
                val charAt = value[index]
                if (charAt >= 'A' && charAt <= 'Z') {
                    val chars = value.toCharArray()
                    while (index < length) {
                        val c = chars[index]
                        if (c >= 'A' && c <= 'Z') {
                            // Flipping bit 0x20 maps 'A' (0x41) to 'a' (0x61). Letters outside A
                            // to Z, including non-ASCII ones, are left as they are.
                            chars[index] = (c.code xor 0x20).toChar()
                        }
                        index++
                    }
                    return String(chars)
                }
                index++
            }
            return value
        }

        // First value in the high 32 bits, second value in the low 32 bits.
        @JvmStatic
        fun packSize(width: Int, height: Int): Long {
            // The height is masked so that a negative value does not sign-extend into the width
            // half. packSize(1920, 1080) prints as "1920x1080" through sizeToString.
            return (height.toLong() and 0xffffffffL) or (width.toLong() shl 32)
        }

        @JvmStatic
        fun sizeToString(size: Long): String {
            return (size shr 32).toInt().toString() + "x" + (size and 0xffffffffL).toInt()
        }

        @JvmStatic
        fun convertSize(size: Long): Long {
            return V3.d_2.a((size shr 32).toInt(), (size and 0xffffffffL).toInt())
        }

        @JvmStatic
        fun createStoryComponent(feedUUID: String, authorUUID: String): h5.b_2<*> {
            val libraryVersion = P5.a_2(feedUUID, authorUUID)
            val builder = h5.b_2.b(P5.a_2::class.java)
            builder.b = 1
            builder.g = E0.c_2(libraryVersion)
            return builder.b()
        }

        @JvmStatic
        fun createFailure(exception: Throwable): kc.g_2 {
            return kc.g_2(exception)
        }

        @JvmStatic
        fun toUpperCaseAscii(value: String): String {
            val length = value.length
            var index = 0
            // Mirrors toLowerCaseAscii: unchanged input returns the same instance, and only a to z
            // flip, from the first lowercase letter on.
            while (index < length) {
                val charAt = value[index]
                if (charAt >= 'a' && charAt <= 'z') {
                    val chars = value.toCharArray()
                    while (index < length) {
                        val c = chars[index]
                        if (c >= 'a' && c <= 'z') {
                            chars[index] = (c.code xor 0x20).toChar()
                        }
                        index++
                    }
                    return String(chars)
                }
                index++
            }
            return value
        }

        @JvmStatic
        suspend fun markStoriesViewed(dao: StoryDaoImpl, viewedStories: List<ViewedStory>) {
            // The media UUID list feeds both writes, batch selector 2 and then list selector 1,
            // while the delete loop is keyed by each storyUUID with selector 4. An empty list
            // still makes the two write calls, each with an empty list.
            val viewedStoryUUIDs = viewedStories.map { it.mediaUUID }
            u0_2.l(dao.database, StoryBatchWriteCall(dao, viewedStoryUUIDs, 2))
            u0_2.l(dao.database, StoryListWriteCall(dao, viewedStoryUUIDs, 1))

            for (viewedStory in viewedStories) {
                u0_2.l(dao.database, DeleteByKeyCallable(dao, viewedStory.storyUUID, 4))
            }
        }

        // Deletes only the story while its day still holds other stories, otherwise the whole day.
        @JvmStatic
        suspend fun cleanupEvvoDor(dao: StoryDaoImpl, evvoDorUuid: String?, storyUuid: String?) {
            val query = a5.o_2.a(1, "select count(uuid) from stories where evvoDorUuid = ?")
            if (evvoDorUuid == null) {
                query.j(1)
            } else {
                query.h(1, evvoDorUuid)
            }
            // The count comes back as a Number and includes the story being removed.
            val count = u0_2.m(dao.database, false, CancellationSignal(), StoryQueryCallable(dao, query, 4))

            // With 3 stories in the day, only this story is deleted. With 1 or 0, the day key is
            // deleted with selector 3 and then selector 2.
            if ((count as Number).toInt() > 1) {
                u0_2.l(dao.database, DeleteByKeyCallable(dao, storyUuid, 1))
                return
            }

            u0_2.l(dao.database, DeleteByKeyCallable(dao, evvoDorUuid, 3))
            u0_2.l(dao.database, DeleteByKeyCallable(dao, evvoDorUuid, 2))
        }

        @JvmStatic
        fun equalsIgnoreCaseAscii(value: String, other: String): Boolean {
            val length = value.length
            // Identical references short-circuit, and a length mismatch fails before any character
            // is compared.
            if (value === other) {
                return true
            }
            if (length != other.length) {
                return false
            }
            for (index in 0 until length) {
                val charAt = value[index]
                val otherChar = other[index]
                if (charAt != otherChar) {
                    // OR 0x20 folds an uppercase letter to lowercase, and subtracting 97 ('a')
                    // maps letters to 0 to 25. Negative results wrap to large Char values, so the
                    // single check against 26 rejects non-letters. 'Q' and 'q' both give 16 and
                    // match, while '@' and '`' both give 0xFFFF and fail.
                    val letterIndex = ((charAt.code or 0x20) - 97).toChar()
                    if (letterIndex >= '\u001a' || letterIndex != ((otherChar.code or 0x20) - 97).toChar()) {
                        return false
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun roundFloat(places: Int, value: Float): Float {
            return if (!value.isNaN()) {
                // Rounds the float's exact binary value, so 2.675f (about 2.67499995) with 2
                // places becomes 2.67. NaN is returned as is, because BigDecimal rejects it.
                BigDecimal(value.toDouble())
                    .setScale(places, RoundingMode.HALF_UP)
                    .toFloat()
            } else {
                value
            }
        }

        @JvmStatic
        fun createPostComponent(storyUUID: String, extractor: J0.b_2): h5.b_2<*> {
            val builder = h5.b_2.b(P5.a_2::class.java)
            builder.b = 1
            builder.a(h5.i.b(Context::class.java))
            builder.g = A3.f_2(storyUUID, 8, extractor)
            return builder.b()
        }

        @JvmStatic
        fun createCurveFit(type: Int, times: DoubleArray, values: Array<DoubleArray>): ViewUtils {
            var curveType = type
            // With a single sample the requested type is ignored and the branch keeping only
            // times[0] and values[0] is used. Type 0 with times [0.5] takes that branch too.
            if (times.size == 1) {
                curveType = 2
            }
            if (curveType != 0) {
                if (curveType != 2) {
                    val fit = v.f_2()
                    // The width of the g array comes from the first row, so values must have at
                    // least one row, or values[0] throws.
                    val length = values[0].size
                    fit.g = DoubleArray(length)
                    fit.e = times
                    fit.f = values
                    if (length > 2) {
                        var previous = 0.0
                        var index = 0
                        while (index < times.size) {
                            val current = values[index][0]
                            if (index > 0) {
                                Math.hypot(current - previous, current - previous)
                            }
                            index++
                            previous = current
                        }
                    }
                    return fit
                }
                val fit = v.c_2()
                fit.e = times[0]
                fit.f = values[0]
                return fit
            }
            return v.g_2(times, values)
        }

        @JvmStatic
        fun parseControlPoint(controlPoints: Array<String>, index: Int): Float {
            // Non-numeric text throws NumberFormatException from toFloat. Surrounding spaces, as
            // in "0.4, 0", are accepted.
            val parsed = controlPoints[index].toFloat()
            // Both 0 and 1 are allowed. Anything outside that range throws with the parsed value
            // in the message.
            if (parsed < 0.0f || parsed > 1.0f) {
                throw IllegalArgumentException(
                    "Motion easing control point value must be between 0 and 1; instead got: "
                        + parsed
                )
            }
            return parsed
        }
    }
}
