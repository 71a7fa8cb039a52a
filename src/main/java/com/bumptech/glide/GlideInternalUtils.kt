/*
 * Provides an abstract base whose subclasses supply visibility, enabled state, input filtering and
 * item-comparison callbacks, plus a companion of static helpers exposed to Java through
 * @JvmStatic. The largest group decodes Parcel fields: the caller reads a field's int header
 * first, each reader gets the payload length from it through readSize, reads the value, and then
 * jumps past the payload. Objects are bracketed by readObjectHeader, which returns an end
 * position, and checkReadEnd, which compares the final position to it. The other helpers are
 * independent of each other: snackbar construction, in-place XOR over a cursor, checked addition,
 * logging, chunked map processing, duration formatting, post change payloads, temp files and
 * content URIs, favorite-post inserts and multipart form parts.
 */
package com.bumptech.glide

import android.content.ContentResolver
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import app.adapters.DiffComparable
import app.content.picker.LabeledTextView
import app.content.picker.MediaOverlayView
import app.data.dao.DatabaseTask
import app.data.dao.SessionRepository
import app.postlist.NotificationItem
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException
import com.google.android.material.snackbar.Snackbar
import com.torribex.live.data.database.AppDatabase_Impl
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostWithMedia
import app.common.adapter.ClickEvent
import app.common.adapter.DismissEvent
import app.common.adapter.FeedPost
import app.common.adapter.RefreshEvent
import app.common.adapter.SearchEvent
import app.common.adapter.SelectEvent
import app.common.adapter.SubmitEvent
import app.common.adapter.ToggleEvent
import model.ParcelableType
import okhttp3.Headers
import java.io.File
import java.util.Arrays

/**
 * Subclasses implement the abstract members below; nothing in the companion calls them, so the
 * static helpers need no instance.
 */
abstract class GlideInternalUtils {

    abstract fun setVisibleState(visible: Boolean)

    abstract fun setEnabledState(enabled: Boolean)

    abstract fun isActive(): Boolean

    abstract fun filterInputs(inputs: Array<InputFilter>): Array<InputFilter>

    abstract fun wrapTransformation(transformation: TransformationMethod): TransformationMethod

    abstract fun areContentsEqual(callback: t.g_2<*>, oldItem: t.c_2, newItem: t.c_2): Boolean

    abstract fun areKeysEqual(callback: t.g_2<*>, oldKey: Any?, newKey: Any?): Boolean

    abstract fun areItemsEqual(callback: t.g_2<*>, oldItem: t.f_2, newItem: t.f_2): Boolean

    abstract fun onItemsChanged(
        oldItem: t.f_2,
        newItem: t.f_2
    )

    abstract fun onThreadChanged(
        item: t.f_2,
        newThread: Thread
    )

    companion object {
        @JvmStatic
        fun readBoolean(parcel: Parcel, field: Int): Boolean {
            checkSizeField(parcel, field, 4)
            return parcel.readInt() != 0
        }

        @JvmStatic
        fun readIntField(parcel: Parcel, field: Int): Int {
            checkSizeField(parcel, field, 4)
            return parcel.readInt()
        }

        @JvmStatic
        fun readString(parcel: Parcel, field: Int): String? {
            // A size of 0 means the value was written as absent, so the reader returns null
            // without moving the data position.
            val size = readSize(parcel, field)
            val start = parcel.dataPosition()
            return if (size == 0) {
                null
            } else {
                val value = parcel.readString()
                // Jumping to start + size leaves the parcel exactly at the next field header even
                // if the payload holds padding beyond what readString consumed.
                parcel.setDataPosition(start + size)
                value
            }
        }

        @JvmStatic
        fun readBundle(parcel: Parcel, field: Int): Bundle? {
            val size = readSize(parcel, field)
            val start = parcel.dataPosition()
            return if (size == 0) {
                null
            } else {
                // Same size-then-jump pattern as readString; only the payload decoder differs.
                val value = parcel.readBundle()
                parcel.setDataPosition(start + size)
                value
            }
        }

        @JvmStatic
        fun readIBinder(parcel: Parcel, field: Int): IBinder? {
            val size = readSize(parcel, field)
            val start = parcel.dataPosition()
            return if (size == 0) {
                null
            } else {
                val value = parcel.readStrongBinder()
                parcel.setDataPosition(start + size)
                value
            }
        }

        @JvmStatic
        fun <T : Parcelable> readParcelable(parcel: Parcel, field: Int, creator: Parcelable.Creator<T>): T? {
            val size = readSize(parcel, field)
            val start = parcel.dataPosition()
            return if (size == 0) {
                null
            } else {
                // The creator decodes from the current position, and the jump afterward keeps the
                // position correct whatever the creator consumed.
                val value = creator.createFromParcel(parcel)
                parcel.setDataPosition(start + size)
                value
            }
        }

        @JvmStatic
        fun readObjectHeader(parcel: Parcel): Int {
            // The object header is read here rather than by the caller, so this must be called
            // with the position at the start of an object.
            val header = parcel.readInt()
            val size = readSize(parcel, header)
            val start = parcel.dataPosition()
            // The low 16 bits of the header must match a fixed marker; any other value aborts
            // parsing with the header shown in hex.
            return if ((header and 0xffff) != 0x4f45) {
                throw ParseException("Expected object header. Got 0x" + Integer.toHexString(header), parcel)
            } else {
                val end = size + start
                // end >= start catches int overflow in size + start, and the dataSize bound
                // rejects objects claiming more bytes than the parcel holds; for example start 100
                // with size 40 returns 140.
                if (end >= start && end <= parcel.dataSize()) {
                    end
                } else {
                    val builder = StringBuilder()
                    builder.append("Size read is invalid start=")
                    builder.append(start)
                    builder.append(" end=")
                    builder.append(end)
                    throw ParseException(builder.toString(), parcel)
                }
            }
        }

        @JvmStatic
        fun <T : Parcelable> readTypedArray(parcel: Parcel, field: Int, creator: Parcelable.Creator<T>): Array<T>? {
            val size = readSize(parcel, field)
            val start = parcel.dataPosition()
            return if (size == 0) {
                null
            } else {
                // createTypedArray reads its own element count from the payload before the
                // elements.
                val value = parcel.createTypedArray(creator)
                parcel.setDataPosition(start + size)
                value
            }
        }

        @JvmStatic
        fun readLongField(parcel: Parcel, field: Int): Long {
            checkSizeField(parcel, field, 8)
            return parcel.readLong()
        }

        @JvmStatic
        fun readSize(parcel: Parcel, parcelField: Int): Int {
            // When the upper 16 bits of the header are not all ones, they hold the size directly:
            // header 0x00080003 gives 8. Header 0xFFFF0003 has all ones there, so the real size is
            // read from the next int and the position advances by 4.
            return if (parcelField and 0xffff.inv() != -65536) parcelField shr 16 and 0xffff else parcel.readInt()
        }

        @JvmStatic
        fun skipField(parcel: Parcel, field: Int) {
            val size = readSize(parcel, field)
            // Skips an unknown field's payload; the header must already have been read, since
            // readSize may consume the int that follows it.
            parcel.setDataPosition(parcel.dataPosition() + size)
        }

        @JvmStatic
        fun checkExpectedSize(parcel: Parcel, stripParcelSize: Int, size: Int) {
            if (stripParcelSize != size) {
                val hex = Integer.toHexString(stripParcelSize)
                val builder = StringBuilder()
                builder.append("Expected size ")
                builder.append(size)
                builder.append(" got ")
                builder.append(stripParcelSize)
                builder.append(" (0x")
                builder.append(hex)
                builder.append(")")
                throw ParseException(builder.toString(), parcel)
            }
        }

        @JvmStatic
        fun checkSizeField(parcel: Parcel, field: Int, expectedValue: Int) {
            // Used with 4 for int and boolean fields and 8 for long fields; header 0x00040002
            // passes a check for 4, while any other size throws with the value in decimal and hex.
            val size = readSize(parcel, field)
            if (size != expectedValue) {
                val hex = Integer.toHexString(size)
                val builder = StringBuilder()
                builder.append("Expected size ")
                builder.append(expectedValue)
                builder.append(" got ")
                builder.append(size)
                builder.append(" (0x")
                builder.append(hex)
                builder.append(")")
                throw ParseException(builder.toString(), parcel)
            }
        }

        @JvmStatic
        fun checkReadEnd(parcel: Parcel, parcelableEndPos: Int) {
            // Call with the value from readObjectHeader after all fields are read; a position past
            // or short of it throws.
            if (parcel.dataPosition() != parcelableEndPos) {
                val builder = StringBuilder()
                builder.append("Overread allowed size end=")
                builder.append(parcelableEndPos)
                throw ParseException(builder.toString(), parcel)
            }
        }

        @JvmStatic
        fun makeSnackbar(resView: ConstraintLayout, message: String?): MediaOverlayView? {
            // Climbs from resView through its ancestors. It stops at the first CoordinatorLayout
            // or at a FrameLayout with id android.R.id.content; otherwise it keeps the last
            // FrameLayout passed, which is the outermost one found so far.
            var view: View? = resView
            var parent: ViewGroup? = null
            while (true) {
                when (view) {
                    is CoordinatorLayout -> {
                        parent = view
                        break
                    }
                    is FrameLayout -> {
                        if (view.id == android.R.id.content) {
                            parent = view
                            break
                        }
                        parent = view
                    }
                }
                val parentView = view?.parent
                // Ancestors that are not Views, such as the view root, end the climb with view set
                // to null.
                view = parentView as? View
                if (view == null) {
                    break
                }
            }
            if (parent != null) {
                try {
                    val content = resView.context
                    val snackbarLayout = LabeledTextView(content)
                    snackbarLayout.setText(message)
                    // The same LabeledTextView is passed twice to the MediaOverlayView
                    // constructor, which takes the parent found above.
                    val snackbar = MediaOverlayView(parent.context,
                        parent,
                        snackbarLayout,
                        snackbarLayout
                    )
                    val popupView = snackbar.getView()
                    val context = popupView.context
                    // The value stored in the variable named padding is a color resource id,
                    // resolved through G.b_2.a and used as the background.
                    val padding = android.R.color.transparent
                    val background: Int = G.b_2.a(context, padding)
                    popupView.setBackgroundColor(background)
                    popupView.setPadding(0, 0, 0, 0)
                    snackbar.k = 0
                    val popup = (popupView as Snackbar.SnackbarLayout)
                    // Shifts the bar upward by half of resView's height; a view not yet laid out
                    // has height 0 and gets no shift.
                    popup.translationY = -resView.height / 2.0f
                    return snackbar
                } catch (e: Exception) {
                    // Any failure while building the bar is swallowed, so callers get null rather
                    // than an exception; only a missing parent throws.
                    e.message
                }
            } else {
                throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
            }

            return null
        }

        @JvmStatic
        fun xorWithKey(cursor: pd.f_2, key: ByteArray) {
            // keyIndex runs across all segments, so the key continues where the previous segment
            // stopped instead of restarting at 0.
            val keyLength = key.size
            var keyIndex = 0

            while (true) {
                val data = cursor.e
                val position = cursor.f
                val limit = cursor.g
                if (data != null) {
                    var index = position

                    while (index < limit) {
                        // With a 3-byte key, successive bytes use key[0], key[1], key[2], key[0],
                        // and so on; storing keyValue + 1 keeps the counter below keyLength + 1
                        // instead of letting it grow.
                        val keyValue = keyIndex % keyLength
                        data[index] = (data[index].toInt() xor key[keyValue].toInt()).toByte()
                        ++index
                        keyIndex = keyValue + 1
                    }
                }

                val currentOffset = cursor.d
                val buffer = cursor.a!!
                if (currentOffset == buffer.b) {
                    throw IllegalStateException("no more bytes".toString())
                }

                // An offset of -1 means the cursor has not been positioned yet, so the walk starts
                // at 0; otherwise the next offset is the current one plus the length just
                // processed (g - f).
                val offset: Long = if (currentOffset == -1L) 0L else currentOffset + (cursor.g - cursor.f)
                val newPosition = cursor.b(offset)
                // The loop ends only when cursor.b returns -1; reaching the offset equal to
                // buffer.b first throws instead.
                if (newPosition == -1) {
                    break
                }
            }
        }

        @JvmStatic
        fun sizeOrEmpty(buffer: mc.b_2<*>): mc.b_2<*> {
            // Throws IllegalStateException when buffer.e is already set. Otherwise it calls
            // buffer.q and sets buffer.d, then returns the shared mc.b_2.g when buffer.c is zero
            // or negative, or else the same buffer.
            if (buffer.e == null) {
                buffer.q()
                buffer.d = true
                return if (buffer.c <= 0) mc.b_2.g else buffer
            } else {
                throw IllegalStateException()
            }
        }

        @JvmStatic
        fun checkedAdd2(a: Int, b: Int): Int {
            // Widening both operands to Long makes the sum exact, so overflow shows as a mismatch
            // after narrowing: Int.MAX_VALUE + 1 is 2147483648 as Long but -2147483648 as Int,
            // which throws.
            val result = a.toLong() + b.toLong()

            val resultAsInt = result.toInt()
            if (result != resultAsInt.toLong()) {
                val message: String = "overflow: checkedAdd(" + a + ", " + b + ")"
                throw ArithmeticException(message)
            } else {
                return resultAsInt
            }
        }

        @JvmStatic
        fun logDebug(string: String, fmt: String, arg: Any?) {
            val builder = StringBuilder()
            builder.append("TRuntime.")
            builder.append(string)
            val tag = builder.toString()
            // Level 3 is Log.DEBUG; checking first means String.format runs only when the tag is
            // loggable.
            if (Log.isLoggable(tag, 3)) {
                Log.d(tag, String.format(fmt, arg))
            }
        }

        /**
         * Lets [api] run the migrations, then invokes every collected clean-up action. The first
         * failure is rethrown once all of them ran, with later failures added as suppressed.
         */
        @JvmStatic
        suspend fun <T> runAllSuspending(migrations: List<*>, api: b0.w_2<T>) {
            // The list is passed into the object handed to api.a, so whatever it holds when api.a
            // returns is run below, in list order.
            val cleanUps = ArrayList<suspend () -> Unit>()
            api.a(b0.f_2(migrations, cleanUps, null))

            var thrown: Throwable? = null
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (error: Throwable) {
                    if (thrown == null) {
                        thrown = error
                    } else {
                        h2.b_2.b(thrown, error)
                    }
                }
            }

            if (thrown != null) {
                throw thrown
            }
        }

        @JvmStatic
        fun logLine(type: fd.a_2, tag: fd.c_2, message: String) {
            // The message is left-aligned and padded to at least 22 characters, so "GET" becomes
            // "GET" plus 19 spaces, giving lines of the form "tag message: type".
            fd.d_2.j.fine(tag.b + " " + String.format("%-22s", *Arrays.copyOf(arrayOf(message), 1)) + ": " + type.a)
        }

        @JvmStatic
        fun <T> singletonOf(element: T): List<T> {
            return listOf<T>(element)
        }

        /**
         * Hands the keys of [map] to [block] in chunks of at most [MAX_ITEMS_PER_CHUNK] entries.
         * Without [isVW] the values are left empty and copied back into [map] after each chunk.
         */
        @JvmStatic
        fun <K, V> forEachChunked(map: s.e_2<K, V?>, isVW: Boolean, block: (s.e_2<K, V?>) -> Unit) {
            // A single chunk map is reused for every batch, so block must not keep a reference to
            // it after returning.
            val chunk = s.e_2<K, V?>(MAX_ITEMS_PER_CHUNK)
            val total = map.c
            var count = 0

            var i = 0
            while (i < total) {
                if (isVW) {
                    // With isVW the chunk carries the entry's value; otherwise the value slot
                    // starts as null.
                    chunk[map.i(i)] = map.m(i)
                } else {
                    chunk[map.i(i)] = null
                }

                ++count
                if (count == MAX_ITEMS_PER_CHUNK) {
                    block(chunk)
                    if (!isVW) {
                        // Copying the chunk back into map picks up whatever values block stored in
                        // it.
                        map.putAll(chunk)
                    }

                    chunk.clear()
                    count = 0
                }

                ++i
            }

            // Handles the remainder: 2000 entries give chunks of 999, 999 and 2, while an empty
            // map never calls block.
            if (count > 0) {
                block(chunk)
                if (!isVW) {
                    map.putAll(chunk)
                }
            }

        }

        private const val MAX_ITEMS_PER_CHUNK = 999

        @JvmStatic
        fun setDrawableTint(drawable: Drawable, color: Int) {
            J.a_2.g(drawable, color)
        }

        @JvmStatic
        fun formatNanos(ns: Long): String {
            val unit: String
            val value: Long
            // Each branch rounds half away from zero; the offset is subtracted for negative values
            // because integer division truncates toward zero, so -1500 ns gives (-1500 - 500) /
            // 1000 = -2 µs.
            if (ns <= -999500000L) {
                value = (ns - 500000000) / 1000000000L
                unit = " s "
            } else if (ns <= -999500L) {
                value = (ns - 500000) / 1000000L
                unit = " ms"
            } else if (ns <= 0L) {
                value = (ns - 500) / 1000L
                unit = " \u00b5s"
            } else if (ns < 999500L) {
                value = (ns + 500) / 1000L
                unit = " \u00b5s"
            } else if (ns < 999500000L) {
                value = (ns + 500000) / 1000000L
                unit = " ms"
            } else {
                value = (ns + 500000000) / 1000000000L
                // The seconds unit carries a trailing space so it matches the width of " ms" and "
                // µs".
                unit = " s "
            }

            val text = StringBuilder().append(value).append(unit).toString()
            // %6s right-aligns to at least six characters, so 1234567 ns gives "  1 ms"; longer
            // text is not cut.
            val value2 = String.format("%6s", *Arrays.copyOf(arrayOf<Any>(text), 1))
            return value2
        }

        @JvmStatic
        fun diffPostChanges(oldComparable: FeedPost, newComparable: Any?): ArrayList<Any>? {
            // A non-FeedPost new item yields null, the same result as when no field changed.
            if (newComparable !is FeedPost) {
                return null
            }
            val old = oldComparable

            // Each changed field adds one event holding its new value, always in this fixed order;
            // isLiked false to true and likes 10 to 11 give [DismissEvent(true), SelectEvent(11)].
            val list = ArrayList<Any>()
            if (old.isLiked != newComparable.isLiked) list.add(
                DismissEvent(newComparable.isLiked)
            ) // liked changed

            if (old.likes != newComparable.likes) list.add(
                SelectEvent(newComparable.likes)
            ) // likes count changed

            if (old.isFavorite != newComparable.isFavorite) list.add(
                ClickEvent(newComparable.isFavorite)
            )

            if (old.comments != newComparable.comments) list.add(
                SearchEvent(newComparable.comments)
            )

            if (old.isSubscribed != newComparable.isSubscribed) list.add(
                SubmitEvent(newComparable.isSubscribed)
            )

            if (old.shareCount != newComparable.shareCount) list.add(
                ToggleEvent(newComparable.shareCount)
            )

            // A change to isCommentsHiden carries no value, only Unit.
            if (old.isCommentsHiden != newComparable.isCommentsHiden) list.add(
                RefreshEvent(Unit)
            )


            return if (list.isEmpty()) null else list
        }

        @Suppress("DEPRECATION")
        @JvmStatic
        fun getParcelableCompat(bundle: Bundle, key: String): ParcelableType? {
            // From API 34 the lookup passes the expected class to M.b_2.a; older levels use the
            // untyped getParcelable, where the safe cast gives null for a stored value of another
            // type.
            return if (Build.VERSION.SDK_INT >= 34) {
                M.b_2.a(bundle, key, ParcelableType::class.java)
            } else {
                bundle.getParcelable<Parcelable>(
                    key
                ) as? ParcelableType
            }
        }

        @JvmStatic
        fun createTempCacheFile(context: Context, extension: String): File {
            // The app_cache subdirectory is created with mkdir, which makes only one level, and
            // deleteOnExit is registered only by the call that created it.
            val cacheDir = File(context.cacheDir, "app_cache")
            if (!cacheDir.exists()) {
                val created = cacheDir.mkdir()
                if (created) {
                    cacheDir.deleteOnExit()
                }
            }
            // createTempFile inserts a generated part between the prefix and extension and creates
            // the file on disk; a null extension makes Java use ".tmp".
            return File.createTempFile("temp_media_file", extension, cacheDir)
                .apply { createNewFile() }
        }

        @JvmStatic
        fun createImageUri(context: Context): Uri {
            val file = createTempCacheFile(context, ".jpg")
            // FileProvider.getUriForFile throws IllegalArgumentException unless the authority
            // matches a declared provider whose paths cover the app_cache directory.
            return FileProvider.getUriForFile(context, "com.torribex.live.provider", file)
        }

        @JvmStatic
        suspend fun insertFavoritePost(session: SessionRepository, post: FavoritePostWithMedia) {
            val favoritePost = post.favoritesPostEntity
            // The post entity is written before its media entities, and session.target must be an
            // AppDatabase_Impl or the cast throws ClassCastException.
            p5.u0_2.l(session.target as AppDatabase_Impl, DatabaseTask(session, 7, favoritePost))

            val mediaEntities = post.media

            p5.u0_2.l(session.target as AppDatabase_Impl, DatabaseTask(session, 8, mediaEntities))
        }

        @JvmStatic
        suspend fun insertFavoritePosts(session: SessionRepository, posts: List<FavoritePostWithMedia>) {
            // Each post runs its own pair of tasks, entity then media, before the next post
            // starts; an empty list does nothing.
            for (post in posts) {
                val favoritePost = post.favoritesPostEntity
                p5.u0_2.l(session.target as AppDatabase_Impl, DatabaseTask(session, 7, favoritePost))

                val mediaEntities = post.media

                p5.u0_2.l(session.target as AppDatabase_Impl, DatabaseTask(session, 8, mediaEntities))
            }

        }

        @JvmStatic
        fun hasInputType(editText: EditText): Boolean {
            // An input type of 0 is InputType.TYPE_NULL, meaning the field has no keyboard input
            // type set.
            return editText.inputType != 0
        }

        @JvmStatic
        fun isMediaUri(uri: Uri?): Boolean {
            return uri != null
                    && ContentResolver.SCHEME_CONTENT == uri.scheme
                    && "media" == uri.authority
        }

        @JvmStatic
        fun createFormDataPart(name: String, filename: String?, body: cd.G_2): cd.w_2 {
            // Produces "form-data; name=" followed by name passed through c5.b_2.b, then ";
            // filename=" and the filename the same way when one is given.
            val disposition = buildString {
                append("form-data; name=")
                c5.b_2.b(name, this)
                if (filename != null) {
                    append("; filename=")
                    c5.b_2.b(filename, this)
                }
            }
            val namesAndValues = ArrayList<String>(20)
            cd.q_2.a("Content-Disposition")
            namesAndValues.add("Content-Disposition")
            namesAndValues.add(Hc.h_2.j0(disposition).toString())
            val headers = Headers(namesAndValues.toTypedArray(), null)
            // The part's headers may not carry Content-Type or Content-Length; either makes this
            // throw IllegalArgumentException.
            if (headers["Content-Type"] != null) {
                throw IllegalArgumentException("Unexpected header: Content-Type")
            }
            if (headers["Content-Length"] != null) {
                throw IllegalArgumentException("Unexpected header: Content-Length")
            }
            return cd.w_2(headers, body)
        }

        @JvmStatic
        fun createFormField(name: String, value: String): cd.w_2 {
            // A plain field is a part with no filename, whose body is built from value by
            // cd.F_2.c.
            val body = cd.F_2.c(value, null)
            return createFormDataPart(name, null, body)
        }

    }
}
