/*
 * Collects stateless helpers for unrelated jobs: binding a badge and clickable text, mapping a
 * message search hit to a dialog, wrapping DAO calls, parsing vector path data, filling a Glide
 * registry, mixing PCM audio channels, reading SQLite foreign-key and index metadata, resolving
 * text sizes and rotating video rectangles. The object holds no fields, so calls share no state
 * and need no set-up order. A few groups work together: parsePathData drives nextStart, getFloats,
 * extract, ExtractFloatResult and copyFloatArray. mixChannels reads every sample through
 * readSample, and stripSizeSpans and resolveTextSize use the same -Float.MAX_VALUE marker.
 */
package app.story.helpers

import H0.u_2
import J2.y_2
import Jc.H_2
import M2.C_2
import M2.G_2
import M2.p_2
import M2.t_2
import W4.Q_2
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import androidx.lifecycle.d0_2
import com.google.android.gms.internal.measurement.M1_2
import com.torribex.live.R
import com.torribex.live.data.database.entities.posts.PostWithMedia
import com.torribex.live.data.models.responses.direct.find_messages.FindMessageData
import com.torribex.live.domain.models.direct.Dialog
import com.torribex.live.domain.models.editpost.PostLink
import app.data.dao.PostDao
import app.data.dao.z0_2
import java.io.File
import java.io.InputStream
import java.net.URL
import java.nio.ByteBuffer
import java.util.TreeMap
import java.util.regex.Pattern
import kotlin.NoWhenBranchMatchedException
import l0.v_2
import links.PostLinkSpan
import mappers.toModel
import spans.Callback
import spans.ClickableTextSpan
import spans.MentionSpan
import store.StoreBadgeBinder
import w0.w_2

object AppUtils {
    fun StoreBadgeBinder.bindBadge(
        badge: TextView,
        count: Int,
    ) {
        // The badge shows only when count is at least 3, so counts 0, 1 and 2 hide it; Android's
        // isVisible setter uses GONE when false, so a hidden badge takes no layout space.
        badge.isVisible = count > 2
        // The text is always the same "new" string resource and never shows the count.
        badge.text = badge.context.getString(R.string.store_badge_new)
    }

    /**
     * Starts from the mapped nested dialog and overrides the last-message fields with this hit's
     * values.
     */
    fun FindMessageData.toDialog(): Dialog =
        dialog.toModel().copy(
            lastText = text,
            lastTimestamp = (if (forwardTimestamp > 0) forwardTimestamp else timestamp) * 1000,
            isUnread = isUnread,
            isApply = isApply,
            publicationUuid = uuid,
        )

    /**
     * Interpolates the four fields in order a, b, c, d, so values 1, 2, 3, 4 produce "[1x2,3x4]".
     */
    fun i3.c_2.formatRect(): String = "[${a}x$b,${c}x$d]"

    suspend fun PostDao.updateVisibility(
        uuid: String,
        visible: Boolean,
    ) {
        // Two separate DAO calls run in this order; the second passes 1 when visible and -1
        // otherwise.
        updateRealm(uuid, visible)
        updateIsExpired(uuid, if (visible) 1 else -1)
    }

    /**
     * Returns the same SpannableString that is set on the view, so callers can add or inspect
     * spans after the call.
     */
    fun TextView.setLinkifiedText(
        text: String,
        onClick: (String) -> Unit,
    ): SpannableString =
        text
            .highlightMentions(context) { onClick(it) }
            .also {
                // BufferType.SPANNABLE keeps the text as a Spannable inside the view, so its spans
                // stay attached.
                setText(it, TextView.BufferType.SPANNABLE)
                // Without LinkMovementMethod, taps on ClickableSpans in a TextView are not
                // delivered, and the mention callback would never fire.
                movementMethod = LinkMovementMethod.getInstance()
            }

    /**
     * Wraps this deferred into a listenable future.
     */
    fun H_2<*>.toListenableFuture(): t.j {
        val completer = t.h_2()
        completer.c = t.k_2()
        val future = t.j(completer)
        completer.b = future
        completer.a = M1.a_2::class.java
        try {
            M(Callback(completer, 10, this))
            // completer.a is replaced by this descriptive string only after attaching succeeds; on
            // failure it keeps the class value assigned earlier.
            completer.a = "Deferred.asListenableFuture"
        } catch (e: Exception) {
            future.b.k(e)
        }
        return future
    }

    /**
     * Returns whether the audio format has a set sample rate and channel count
     * and a 16-bit or float PCM encoding.
     */
    fun isSupportedFormat(audioFormat: u0.b_2): Boolean {
        if (audioFormat.a == -1) {
            return false
        }
        if (audioFormat.b == -1) {
            return false
        }
        // Values 2 and 4 match Android's AudioFormat.ENCODING_PCM_16BIT and ENCODING_PCM_FLOAT, so
        // 8-bit PCM (3) and any other encoding return false.
        return audioFormat.c == 2 || audioFormat.c == 4
    }

    /**
     * Truncates or zero-pads to newLength: from [1, 2, 3], length 2 gives [1, 2] and length 5
     * gives [1, 2, 3, 0, 0]; a negative length throws IllegalArgumentException.
     */
    fun copyFloatArray(src: FloatArray, newLength: Int): FloatArray {
        if (newLength < 0) throw IllegalArgumentException()
        val origLength = src.size
        if (origLength < 0) throw ArrayIndexOutOfBoundsException()
        val copyLength = minOf(newLength, origLength)
        val result = FloatArray(newLength)
        System.arraycopy(src, 0, result, 0, copyLength)
        return result
    }

    fun createRegistry(
        c: com.bumptech.glide.b_2,
        manifestModules: List<*>,
        annotationGeneratedModule: android.support.v4.media.session.g_2?,
    ): com.bumptech.glide.h_2 {
        val bitmapPool = c.a
        val glideContext = c.c
        val context = glideContext.applicationContext
        val experiments = glideContext.h
        val registry = com.bumptech.glide.h_2()
        val defaultParser = M2.m_2()
        val parserRegistry = registry.g
        // Both parser additions lock on registry.g itself, so any other code that synchronizes on
        // that object never sees the list half-updated; the default parser is added before the
        // exif parser.
        synchronized(parserRegistry) {
            parserRegistry.a.add(defaultParser)
        }

        val sdkInt = Build.VERSION.SDK_INT
        val exifParser = t_2()
        val exifParserRegistry = registry.g
        synchronized(exifParserRegistry) {
            exifParserRegistry.a.add(exifParser)
        }

        val resources = context.resources

        // registry.e() is read only after both parsers are added, so the GIF decoder and the
        // downsampler see both parsers.
        val imageHeaderParsers = registry.e()
        val arrayPool = c.d
        val byteBufferGifDecoder = Q2.a_2(context, imageHeaderParsers, bitmapPool, arrayPool)
        val parcelVideoDecoder = G_2(bitmapPool, E5.f_2(12))
        val downsampler =
            p_2(
                registry.e(),
                resources.displayMetrics,
                bitmapPool,
                arrayPool,
            )

        val byteBufferBitmapDecoder: D2.j
        val streamBitmapDecoder: D2.j
        // When experiments.b holds the c_2 class key, M2.g_2 decoders replace the
        // downsampler-based ones. Both variables are reused by the BitmapDrawable entries below,
        // so this choice affects Bitmap and BitmapDrawable decoding from ByteBuffer and
        // InputStream alike.
        if ((experiments.b as Map<*, *>).containsKey(com.bumptech.glide.c_2::class.java)) {
            streamBitmapDecoder = M2.g_2(1)
            byteBufferBitmapDecoder = M2.g_2(0)
        } else {
            byteBufferBitmapDecoder = M2.f_2(downsampler, 0)
            streamBitmapDecoder = M2.a_2(downsampler, 2, arrayPool)
        }

        // The two Animation-to-Drawable entries are built the same way and differ only in the
        // final argument, 1 for InputStream and 0 for ByteBuffer.
        registry.d(
            "Animation",
            InputStream::class.java,
            Drawable::class.java,
            O2.a_2(M1_2(14, imageHeaderParsers, arrayPool, false), 1),
        )

        registry.d(
            "Animation",
            ByteBuffer::class.java,
            Drawable::class.java,
            O2.a_2(M1_2(14, imageHeaderParsers, arrayPool, false), 0),
        )

        val resourceDrawableDecoder = O2.c_2(context)
        val bitmapEncoder = M2.b_2(arrayPool)
        val bitmapBytesTranscoder = A1.g_2(7)
        val gifBytesTranscoder = R2.c_2(1)
        val contentResolver = context.contentResolver

        registry.a(ByteBuffer::class.java, y_2(5))
        registry.a(InputStream::class.java, u_2(9, arrayPool))

        registry.d(
            "Bitmap",
            ByteBuffer::class.java,
            Bitmap::class.java,
            byteBufferBitmapDecoder,
        )
        registry.d(
            "Bitmap",
            InputStream::class.java,
            Bitmap::class.java,
            streamBitmapDecoder,
        )

        // Build.FINGERPRINT is "robolectric" under the Robolectric test runtime, so there the
        // ParcelFileDescriptor downsampler entry below and the h call near the end are skipped.
        val fingerprint = Build.FINGERPRINT
        if ("robolectric" != fingerprint) {
            registry.d(
                "Bitmap",
                ParcelFileDescriptor::class.java,
                Bitmap::class.java,
                M2.f_2(downsampler, 1),
            )
        }

        registry.d(
            "Bitmap",
            AssetFileDescriptor::class.java,
            Bitmap::class.java,
            G_2(bitmapPool, L4.e_2(11)),
        )
        registry.d(
            "Bitmap",
            ParcelFileDescriptor::class.java,
            Bitmap::class.java,
            parcelVideoDecoder,
        )
        // This one factory instance serves every identity pair registered below (Bitmap, C2.d_2,
        // File, Uri and Drawable mapped to themselves).
        val unitLoaderFactory = y_2.b
        registry.c(Bitmap::class.java, Bitmap::class.java, unitLoaderFactory)
        registry.d(
            "Bitmap",
            Bitmap::class.java,
            Bitmap::class.java,
            C_2(0),
        )
        registry.b(
            Bitmap::class.java,
            bitmapEncoder,
        )
        registry.d(
            "BitmapDrawable",
            ByteBuffer::class.java,
            BitmapDrawable::class.java,
            M2.a_2(resources, byteBufferBitmapDecoder),
        )
        registry.d(
            "BitmapDrawable",
            InputStream::class.java,
            BitmapDrawable::class.java,
            M2.a_2(resources, streamBitmapDecoder),
        )
        registry.d(
            "BitmapDrawable",
            ParcelFileDescriptor::class.java,
            BitmapDrawable::class.java,
            M2.a_2(resources, parcelVideoDecoder),
        )

        registry.b(
            BitmapDrawable::class.java,
            z0_2(bitmapPool, 11, bitmapEncoder),
        )
        registry.d(
            "Animation",
            InputStream::class.java,
            Q2.b_2::class.java,
            Q2.h_2(
                imageHeaderParsers,
                byteBufferGifDecoder,
                arrayPool,
            ),
        )
        registry.d(
            "Animation",
            ByteBuffer::class.java,
            Q2.b_2::class.java,
            byteBufferGifDecoder,
        )
        registry.b(
            Q2.b_2::class.java,
            E5.f_2(16),
        )
        registry.c(C2.d_2::class.java, C2.d_2::class.java, unitLoaderFactory)
        registry.d(
            "Bitmap",
            C2.d_2::class.java,
            Bitmap::class.java,
            M2.c_2(bitmapPool),
        )

        registry.d(
            "legacy_append",
            Uri::class.java,
            Drawable::class.java,
            resourceDrawableDecoder,
        )
        registry.d(
            "legacy_append",
            Uri::class.java,
            Bitmap::class.java,
            M2.a_2(resourceDrawableDecoder, 1, bitmapPool),
        )
        registry.h(N2.a_2(0))
        registry.c(File::class.java, ByteBuffer::class.java, y_2(6))
        registry.c(File::class.java, InputStream::class.java, J2.f_2(3, y_2(9)))
        registry.d("legacy_append", File::class.java, File::class.java, C_2(2))
        registry.c(File::class.java, ParcelFileDescriptor::class.java, J2.f_2(3, y_2(8)))
        registry.c(File::class.java, File::class.java, unitLoaderFactory)

        registry.h(
            com.bumptech.glide.load.data.l_2(arrayPool),
        )

        if ("robolectric" != fingerprint) {
            registry.h(N2.a_2(2))
        }

        val appContext: Context = context
        val factoryRaw = H2.e_2(appContext, 3, false)
        val factoryNonAsset = H2.e_2(appContext, 1, false)
        val factoryAsset = H2.e_2(appContext, 2, false)
        // Int::class.java is the primitive int class and javaObjectType is java.lang.Integer, so
        // every resource-id factory is registered under both and matches boxed and primitive
        // lookups.
        val intClass = Int::class.java
        val integerClass = Int::class.javaObjectType

        registry.c(intClass, InputStream::class.java, factoryRaw)
        registry.c(integerClass, InputStream::class.java, factoryRaw)
        registry.c(intClass, AssetFileDescriptor::class.java, factoryNonAsset)
        registry.c(integerClass, AssetFileDescriptor::class.java, factoryNonAsset)
        registry.c(intClass, Drawable::class.java, factoryAsset)
        registry.c(integerClass, Drawable::class.java, factoryAsset)
        registry.c(Uri::class.java, InputStream::class.java, H2.e_2(appContext, 6, false))
        registry.c(Uri::class.java, AssetFileDescriptor::class.java, H2.e_2(appContext, 5, false))

        val resourceUriLoaderFactoryRaw = F1.f_2(resources, 3)
        val resourceUriLoaderFactoryNonAsset = F1.f_2(resources, 1)
        val resourceUriLoaderFactoryAsset = F1.f_2(resources, 2)

        registry.c(integerClass, Uri::class.java, resourceUriLoaderFactoryRaw)
        registry.c(intClass, Uri::class.java, resourceUriLoaderFactoryRaw)
        registry.c(integerClass, AssetFileDescriptor::class.java, resourceUriLoaderFactoryNonAsset)
        registry.c(intClass, AssetFileDescriptor::class.java, resourceUriLoaderFactoryNonAsset)
        registry.c(integerClass, InputStream::class.java, resourceUriLoaderFactoryAsset)
        registry.c(intClass, InputStream::class.java, resourceUriLoaderFactoryAsset)
        registry.c(String::class.java, InputStream::class.java, u_2(7))
        registry.c(Uri::class.java, InputStream::class.java, u_2(7))
        registry.c(String::class.java, InputStream::class.java, y_2(13))
        registry.c(String::class.java, ParcelFileDescriptor::class.java, y_2(12))
        registry.c(String::class.java, AssetFileDescriptor::class.java, y_2(11))
        registry.c(Uri::class.java, InputStream::class.java, J2.a_2(appContext.assets, 1))
        registry.c(Uri::class.java, AssetFileDescriptor::class.java, J2.a_2(appContext.assets, 0))
        registry.c(Uri::class.java, InputStream::class.java, H2.e_2(appContext, 8, false))
        registry.c(Uri::class.java, InputStream::class.java, H2.e_2(appContext, 9, false))

        // Entries in this block exist only on API level 29 (Android 10) and above; sdkInt is read
        // once at the top and used only here.
        if (sdkInt >= 29) {
            registry.c(
                Uri::class.java,
                InputStream::class.java,
                K2.c_2(appContext, InputStream::class.java),
            )

            registry.c(
                Uri::class.java,
                ParcelFileDescriptor::class.java,
                K2.c_2(appContext, ParcelFileDescriptor::class.java),
            )
        }

        registry.c(Uri::class.java, InputStream::class.java, J2.A_2(contentResolver, 2))
        registry.c(Uri::class.java, ParcelFileDescriptor::class.java, J2.A_2(contentResolver, 1))
        registry.c(Uri::class.java, AssetFileDescriptor::class.java, J2.A_2(contentResolver, 0))
        registry.c(Uri::class.java, InputStream::class.java, y_2(14))
        registry.c(URL::class.java, InputStream::class.java, E5.f_2(10))
        registry.c(Uri::class.java, File::class.java, H2.e_2(appContext, 4, false))
        registry.c(J2.g_2::class.java, InputStream::class.java, u_2(15))
        registry.c(ByteArray::class.java, ByteBuffer::class.java, y_2(2))
        registry.c(ByteArray::class.java, InputStream::class.java, y_2(4))
        registry.c(Uri::class.java, Uri::class.java, unitLoaderFactory)
        registry.c(Drawable::class.java, Drawable::class.java, unitLoaderFactory)
        registry.d("legacy_append", Drawable::class.java, Drawable::class.java, C_2(1))
        registry.i(Bitmap::class.java, BitmapDrawable::class.java, F1.f_2(resources, 4))
        registry.i(Bitmap::class.java, ByteArray::class.java, bitmapBytesTranscoder)
        registry.i(
            Drawable::class.java,
            ByteArray::class.java,
            e6.u_2(bitmapPool, bitmapBytesTranscoder, gifBytesTranscoder),
        )
        registry.i(Q2.b_2::class.java, ByteArray::class.java, gifBytesTranscoder)

        val byteBufferVideoDecoder = G_2(bitmapPool, i3.a_2(11))
        registry.d(
            "legacy_append",
            ByteBuffer::class.java,
            Bitmap::class.java,
            byteBufferVideoDecoder,
        )
        registry.d(
            "legacy_append",
            ByteBuffer::class.java,
            BitmapDrawable::class.java,
            M2.a_2(resources, byteBufferVideoDecoder),
        )

        // Only an empty manifestModules list lets the method go on; any element ends it by
        // throwing what k_2.e builds from the iterator.
        val iterator = manifestModules.iterator()
        if (iterator.hasNext()) {
            throw kotlin.jvm.internal.k_2.e(iterator)
        }

        // Runs after all default registrations, so whatever this module registers is added after
        // them.
        annotationGeneratedModule?.B()

        return registry
    }

    /**
     * Splits the string into segments, each starting at a command letter, and turns each segment
     * into a node of that letter plus its numbers. Trace "M1,2L3 4Z": nextStart from 1 finds 'L'
     * at 4, giving "M1,2" → M [1, 2]; from 5 it finds 'Z' at 8, giving "L3 4" → L [3, 4]; the loop
     * then stops, and the tail check adds Z []. An empty string yields an empty array.
     */
    fun parsePathData(pathData: String): Array<I.i> {
        val nodeList: MutableList<I.i> = ArrayList<I.i>()
        var start = 0
        var end = 1

        while (end < pathData.length) {
            end = nextStart(pathData, end)
            // The predicate strips spaces and control characters, which are all at or below ' ',
            // from both ends.
            val s = pathData.substring(start, end).trim { it <= ' ' }
            // A whitespace-only segment, such as spaces between two commands, produces no node.
            if (s.isNotEmpty()) {
                val `val` = getFloats(s)
                nodeList.add(I.i(s[0], `val`))
            }
            start = end
            // Starting the next search one past the letter just found keeps nextStart from
            // returning that same index again.
            end++
        }

        // A lone command letter at the very end is never consumed by the loop (for "Z" alone the
        // loop does not run at all), so it is added here with no numbers.
        if ((end - start) == 1 && start < pathData.length) {
            nodeList.add(I.i(pathData[start], FloatArray(0)))
        }
        return nodeList.toTypedArray()
    }

    fun copyPathNodes(source: Array<I.i>): Array<I.i> =
        Array(source.size) { I.i(source[it]) }

    private fun nextStart(s: String, end: Int): Int {
        var idx = end

        while (idx < s.length) {
            val c = s[idx]

            // Search for the next Path Data Commands:
            // any letter in A-Z or a-z, except "E" and "e", which are used
            // in exponential numbers in path data values
            if ((
                    (((c.code - 'A'.code) * (c.code - 'Z'.code)) <= 0) ||
                        (
                            ((c.code - 'a'.code) * (c.code - 'z'.code)) <= 0
                        )
                ) &&
                (c != 'e') &&
                (c != 'E')
            ) {
                return idx
            }
            idx++
        }

        // With no further command letter, the string length is returned, so the caller's substring
        // runs to the end.
        return idx
    }

    private fun getFloats(s: String): FloatArray {
        // Close-path commands take no arguments, so any text after them is ignored.
        if (s[0] == 'z' || s[0] == 'Z') {
            return FloatArray(0)
        }
        try {
            // Each number needs at least one character, so s.length is an upper bound on the
            // count; the array is trimmed to count on return.
            val results = FloatArray(s.length)
            var count = 0
            // Index 0 is the command letter, so number scanning starts at 1.
            var startPosition = 1
            val len = s.length

            // One holder is reused for the whole segment; extract overwrites both fields on every
            // call.
            val endWithNegOrDot = AppUtils.ExtractFloatResult()
            while (startPosition < len) {
                endWithNegOrDot.let {
                    // Trace "M-1-2": extract from 1 stops at the '-' at 3 with the sign flag set,
                    // giving -1; the next scan starts at 3 and runs to the end, giving -2.
                    extract(s, startPosition, it)
                    val endPosition = it.endPosition
                    // Adjacent separators such as ", " make endPosition equal startPosition, and
                    // the empty piece is skipped.
                    if (startPosition < endPosition) {
                        // startPosition sometimes could be 'e' or 'E'
                        results[count++] = s.substring(startPosition, endPosition).toFloat()
                    }
                    startPosition = if (it.endWithNegOrDot) {
                        // Keep the '-' or '.' sign with next number.
                        endPosition
                    } else {
                        // A space or comma separator is stepped over, while a '-' or '.' stays as
                        // the first character of the next number.
                        endPosition + 1
                    }
                }
            }
            return AppUtils.copyFloatArray(results, count)
        } catch (e: NumberFormatException) {
            // The failing segment is quoted in the message, and the NumberFormatException is kept
            // as the cause.
            throw RuntimeException("error in parsing \"$s\"", e)
        }
    }

    private class ExtractFloatResult {
        // We need to return the position of the next separator and whether the
        // next float starts with a '-' or a '.'.
        var endPosition: Int = 0
        /**
         * True means the character at endPosition begins the next number rather than being a
         * separator to skip.
         */
        var endWithNegOrDot: Boolean = false
    }

    /**
     * Scans forward from start until a space or comma, a '-' that is neither first nor right after
     * an exponent, or a second '.'. For "M0.5.5" the scan from 1 stops at the dot at 4 (giving
     * 0.5); the next scan starts at that dot with fresh flags and gives .5.
     */
    private fun extract(s: String, start: Int, result: AppUtils.ExtractFloatResult) {
        // Now looking for ' ', ',', '.' or '-' from the start.
        var currentIndex = start
        var eButNotFirst = false
        var secondDot = false

        while (currentIndex < s.length) {
            val currentChar = s[currentIndex]
            // Whether the previous char was 'e' or 'E'
            val afterExponent = eButNotFirst
            // Resetting every character keeps afterExponent true only for the character right
            // after e or E. In "1e-3" the '-' stays in the number, but in "1e5-2" it splits the
            // number.
            eButNotFirst = false
            when (currentChar) {
                ' ', ',' -> {
                    result.endPosition = currentIndex
                    result.endWithNegOrDot = false
                    return
                }

                '-' -> {
                    // The negative sign following a 'e' or 'E' is not a separator.
                    if ((currentIndex != start) && (!afterExponent)) {
                        result.endPosition = currentIndex
                        result.endWithNegOrDot = true
                        return
                    }
                }

                '.' -> if (!secondDot) {
                    // The first '.' only sets secondDot; it is the next '.' in the same scan that
                    // ends the number.
                    secondDot = true
                } else {
                    // This is the second dot, and it is considered as a separator.
                    result.endPosition = currentIndex
                    result.endWithNegOrDot = true
                    return
                }

                'e', 'E' -> eButNotFirst = true
            }
            currentIndex++
        }
        // Reaching the end of the string ends the number there, with no sign carried over.
        result.endPosition = currentIndex
        result.endWithNegOrDot = false
    }

    /**
     * Scales by the display density without rounding; at density 2.0, 8 dp gives 16.0f.
     */
    fun dpToPx(
        context: Context,
        dp: Int,
    ): Float =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics,
        )

    /**
     * Получает компонент, соответствующий переданному классу, из Application данного контекста.
     *
     * @param T Тип интерфейса компонента.
     * @param componentClass Класс интерфейса компонента.
     * @throws IllegalStateException Если в цепочке контекстов не найден Application
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> Context.getAppComponent(componentClass: Class<T>): T {
        // The search starts from applicationContext, not from this context.
        val app = this.applicationContext
        val appBase =
            when (app) {
                is Application -> app
                else -> {
                    // Ищем Application в цепочке базовых контекстов
                    var c: Context? = app
                    // Each step unwraps one ContextWrapper through baseContext; a context that is
                    // not a wrapper, or a null baseContext, ends the walk with the
                    // IllegalStateException.
                    while (c !is Application) {
                        c = (c as? ContextWrapper)?.baseContext
                            ?: throw IllegalStateException("Could not find an Application in the given context: $app")
                    }
                    c
                }
            }
        // The cast to T is unchecked because T is erased at runtime, so a wrong componentClass
        // shows up as a ClassCastException where the caller uses the result, not here.
        return com.bumptech.glide.d_2.s(componentClass, appBase) as T
    }

    fun isEnabled(): Boolean = kd.e_2.d

    /**
     * Chooses by the ordinal of mode. 0 builds kc.j straight from the initializer; 1 and 2 build
     * kc.i or kc.n_2 and set a to the initializer and b to kc.l_2.a. Any other ordinal throws
     * NoWhenBranchMatchedException.
     */
    fun createLazy(mode: kc.d_2, initializer: zc.a_2): kc.c_2 =
        when (mode.ordinal) {
            0 -> kc.j(initializer)
            1 -> {
                val lazy = kc.i()
                // The initializer must also be a kotlin.jvm.internal.n_2, or this cast throws
                // ClassCastException.
                lazy.a = initializer as kotlin.jvm.internal.n_2
                lazy.b = kc.l_2.a
                lazy
            }
            2 -> {
                val lazy = kc.n_2()
                lazy.a = initializer as kotlin.jvm.internal.n_2
                lazy.b = kc.l_2.a
                lazy
            }
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * Builds the same object as createLazy does for ordinal 0.
     */
    fun synchronizedLazy(initializer: zc.a_2): kc.j = kc.j(initializer)

    fun loadEmojiConsistencySet(): Set<IntArray> {
        return try {
            // Found by reflection, so a missing class or method throws and the catch below returns
            // an empty set.
            val clazz = Class.forName("android.text.EmojiConsistency")
            val method = clazz.getMethod("getEmojiConsistencySet")
            // invoke(null) works only for a static method; a null return also gives an empty set.
            val result = method.invoke(null) ?: return emptySet<IntArray>()
            // A result that is not a Set throws ClassCastException here, and the catch turns it
            // into an empty set.
            val set = result as Set<*>
            // Набор годится, только если все элементы — массивы кодов
            if (set.any { it !is IntArray }) {
                emptySet<IntArray>()
            } else {
                @Suppress("UNCHECKED_CAST")
                set as Set<IntArray>
            }
        } catch (_: Throwable) {
            // The catch covers Throwable, so Errors raised during reflection also end in an empty
            // set.
            emptySet<IntArray>() // fallback на случай ошибки
        }
    }

    fun createSessionHelper(
        context: v_2,
        savedStateHandle: d0_2,
    ): Yb.f_2 {
        val factory =
            com.bumptech.glide.d_2.s(
                Yb.b_2::class.java,
                context,
            ) as Yb.b_2 as a6.j
        // The casts above and below are not guarded, so a component or response of another type
        // throws ClassCastException to the caller.
        val factoryResponse = factory.b.a()
        val session = factoryResponse.c as M1_2
        val helper = factoryResponse.b as Q_2
        return Yb.f_2(helper, savedStateHandle, session)
    }

    fun mixChannels(
        source: ByteBuffer,
        sourceFormat: u0.b_2,
        sink: ByteBuffer,
        sinkFormat: u0.b_2,
        mixingMatrix: u0.f_2,
        frameCount: Int,
        accumulate: Boolean,
    ) {
        // Encoding 2 is 16-bit PCM, otherwise float samples are used
        val isInt16 = sourceFormat.c == 2
        // Channel counts come from mixingMatrix.a and .b, not from the two formats.
        val isSinkInt16 = sinkFormat.c == 2
        val inputChannelCount = mixingMatrix.a
        val outputChannelCount = mixingMatrix.b
        val inputFrame = FloatArray(inputChannelCount)
        val outputFrame = FloatArray(outputChannelCount)

        // Each frame reads inputChannelCount samples from source and writes outputChannelCount
        // samples to sink, so both buffers advance. The caller must leave enough remaining bytes,
        // or ByteBuffer throws an underflow or overflow exception partway through.
        for (i in 0 until frameCount) {
            if (accumulate) {
                // Сохраняем текущую позицию sink
                val originalPos = sink.position()

                for (j in 0 until outputChannelCount) {
                    // Читаем текущий сэмпл из sink
                    outputFrame[j] = readSample(sink, isSinkInt16, isSinkInt16)
                }

                // ВОЗВРАЩАЕМ позицию обратно на начало этого же фрейма,
                // чтобы в конце мы смогли его перезаписать уже посчитанным итогом.
                sink.position(originalPos)
            }
            for (inputChannelIndex in 0 until inputChannelCount) {
                // Passing isSinkInt16 as the scale flag converts each input sample to the sink's
                // scale. A 16-bit 16384 into a float sink becomes 16384/32767 ≈ 0.50002; a float
                // 0.5 into a 16-bit sink becomes 16383.5.
                inputFrame[inputChannelIndex] = readSample(source, isInt16, isSinkInt16)
            }

            for (outputChannelIndex in 0 until outputChannelCount) {
                for (inputChannelIndex2 in 0 until inputChannelCount) {
                    // Coefficients are laid out by input channel, then by output channel. With 2
                    // inputs and 2 outputs, input 0 to output 1 uses c[1] and input 1 to output 0
                    // uses c[2].
                    outputFrame[outputChannelIndex] +=
                        inputFrame[inputChannelIndex2] *
                        mixingMatrix.c[(inputChannelIndex2 * outputChannelCount) + outputChannelIndex]
                }
                // Write outputFrame[j] to the sink in the sink's format.
                if (isSinkInt16) {
                    val quantizedFrame =
                        (
                            w_2.i(
                                outputFrame[outputChannelIndex],
                                -32768f,
                                32767f,
                            )
                        ).toInt()
                    sink.putShort(quantizedFrame.toShort())
                } else {
                    val quantizedFrame = (w_2.i(outputFrame[outputChannelIndex], -1.0f, 1.0f))
                    sink.putFloat(quantizedFrame)
                }
                // Resetting the value for the next output sample; required since '+=' above.
                outputFrame[outputChannelIndex] = 0f
            }
        }
    }

    fun readSample(
        buffer: ByteBuffer,
        isInputPcm16Bit: Boolean,
        scaleFloatInput: Boolean,
    ): Float =
        if (scaleFloatInput) {
            if (isInputPcm16Bit) {
                buffer.short.toFloat()
            } else {
                val float = buffer.float
                // Negative values scale by 32768 and positive by 32767, so -1.0 maps to -32768 and
                // 1.0 to 32767; the result then passes through w_2.i with the Short bounds.
                w_2.i(float * (if (float < 0) 0x8000 else 0x7FFF).toFloat(), -32768.0f, 32767.0f)
            }
        } else {
            if (isInputPcm16Bit) {
                val short = buffer.short
                // The inverse asymmetric scaling: -32768 gives exactly -1.0 and 32767 gives
                // exactly 1.0.
                short.toFloat() / (if (short < 0) 0x8000 else 0x7FFF).toFloat()
            } else {
                buffer.float
            }
        }

    suspend fun PostDao.saveMediaList(publications: List<PostWithMedia>) {
        // Entries are saved one by one in list order; an exception from any entry stops the loop,
        // so later entries are not attempted.
        publications.forEach {
            saveMediaEntry(it)
        }
    }

    suspend fun PostDao.saveMediaEntry(entry: PostWithMedia) {
        // Each entry's post row is written before its media.
        post(entry.postEntity)
        mediaOne(entry.media)
    }

    fun Cursor.readForeignKeys(): List<*> {
        val idColumnIndex = getColumnIndex("id")

        val seqColumnIndex = getColumnIndex("seq")

        val tableColumnIndex = getColumnIndex("from")

        val toColumnIndex = getColumnIndex("to")

        val results = mc.b_2()
        // moveToNext reads from the cursor's current position; a fresh cursor starts before the
        // first row and yields every row, while an already advanced one skips the rows before it.
        while (moveToNext()) {
            val id = getInt(idColumnIndex)

            val seq = getInt(seqColumnIndex)

            val table = getString(tableColumnIndex)

            val to = getString(toColumnIndex)

            results.add(
                W1.c_2(
                    table,
                    id,
                    seq,
                    to,
                ),
            )
        }
        return lc.i.w0(com.bumptech.glide.c_2.c(results))
    }

    fun oc.d_2<Any?>.interceptContinuation(): oc.d_2<Any?> {
        val intercepted = this as? qc.c_2
        // Returns this unchanged when it is not a qc.c_2 or when intercepted() gives null.
        return intercepted?.intercepted() ?: this
    }

    /**
     * Reads the index information from `c` to model a [W1.d_2].
     *
     * @param c The SQLite connection to read information from.
     * @param name The index name.
     * @param unique True if the index is unique, false otherwise.
     *
     * @return A [W1.d_2] containing the index information from the given
     *         connection, or null if the index columns cannot be read.
     */
    fun readIndexInfo(
        c: Z1.c_2,
        name: String,
        unique: Boolean,
    ): W1.d_2? {
        // The index name is placed between backticks so SQLite reads it as an identifier.
        val readSqlText = "PRAGMA index_xinfo(`$name`)"
        (c.s(readSqlText) as Cursor).use { c ->
            val seqnoColumnIndex = c.getColumnIndex("seqno")
            val cidColumnIndex = c.getColumnIndex("cid")
            val nameColumnIndex = c.getColumnIndex("name")
            val descColumnIndex = c.getColumnIndex("desc")
            // Any one of the four columns missing makes the method return null instead of a
            // partial result.
            if (seqnoColumnIndex == -1 ||
                cidColumnIndex == -1 ||
                nameColumnIndex == -1 ||
                descColumnIndex == -1
            ) {
                return null
            }
            // Keying both maps by seqno puts columns and orders in index position order whatever
            // the row order is; rows with seqno 1 "b" and 0 "a" give columns [a, b].
            val sortedColumns = TreeMap<Int, String>()
            val sortedOrders = TreeMap<Int, String>()
            while (c.moveToNext()) {
                val cid = c.getInt(cidColumnIndex)
                if (cid < 0) {
                    // SQLite's own implicitly-created rowid indices may have a negative cid. These
                    // columns never get a name assigned as they are renames of `rowid`.
                    continue
                }
                val seqno = c.getInt(seqnoColumnIndex)
                val columnName = c.getString(nameColumnIndex)
                // Any positive desc value means DESC; zero means ASC.
                val order = if (c.getInt(descColumnIndex) > 0) "DESC" else "ASC"
                sortedColumns[seqno] = columnName
                sortedOrders[seqno] = order
            }
            val columns = sortedColumns.values.toList()
            val orders = sortedOrders.values.toList()
            return W1.d_2(name, unique, columns, orders)
        }
    }

    fun wrapView(view: View, value: Any?) = e6.h_2(value, 14, Ha.b_2(25, view))

    // Сбрасывает размер текста и удаляет спаны размера
    fun v0.a_2.stripSizeSpans() {
        // -3.4028235E38f is -Float.MAX_VALUE, the same value that resolveTextSize passes through
        // unchanged.
        k = -3.4028235E38f
        j = Int.MIN_VALUE
        val text = a
        if (text is Spanned) {
            // Spanned text that cannot be edited is copied into a SpannableString and stored back
            // in a, so its spans can be removed; text that is not Spanned at all is left as it is.
            if (text !is Spannable) {
                a = SpannableString.valueOf(text)
            }
            val ss = a as Spannable
            // getSpans returns an array, so removing spans inside the loop does not disturb the
            // iteration; spans of other kinds, such as colour spans, stay.
            for (span in ss.getSpans(0, ss.length, Any::class.java)) {
                if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                    ss.removeSpan(span)
                }
            }
        }
    }

    fun Array<Any?>.resetRange(
        fromIndex: Int,
        toIndex: Int,
    ) {
        // Clears the half-open range, so (1, 3) nulls indices 1 and 2; fromIndex at or above
        // toIndex changes nothing, and an index outside the array throws
        // ArrayIndexOutOfBoundsException.
        for (index in fromIndex until toIndex) {
            set(index, null)
        }
    }

    /**
     * Resolves a size of the given type: type 0 scales by [paddedHeight],
     * type 1 scales by [rawHeight], type 2 is absolute.
     */
    fun resolveTextSize(
        sizeType: Int,
        rawHeight: Int,
        paddedHeight: Int,
        size: Float,
    ): Float {
        // An unset size stays unset whatever sizeType is; an unknown sizeType also yields the
        // marker. Type 0 with size 0.05 and paddedHeight 1000 gives 50.
        if (size == -3.4028235E38f) {
            return -3.4028235E38f
        }
        return when (sizeType) {
            0 -> size * paddedHeight
            1 -> size * rawHeight
            2 -> size
            else -> -3.4028235E38f
        }
    }

    /**
     * Rotates {@code rect} by {@code rotation}.
     *
     * @param rotation The rotation by which the coordinates need to be rotated.
     * @param viewportSize The coded size.
     * @param rect The rectangle before rotation.
     * @return The rectangle after the rotation.
     */
    fun rotateRect(
        rotation: Int,
        viewportSize: Long,
        rect: i3.c_2,
    ): i3.c_2 {
        // Rotations such as 45 throw; negative multiples of 90 are accepted.
        if (rotation % 90 != 0) {
            throw IllegalArgumentException("rotation must be a multiple of 90, rotation: $rotation")
        }
        // The Kotlin % keeps the sign of the dividend, so -90 gives -90 and is shifted to 270; 450
        // gives 90.
        var positiveRotation = rotation % 360
        if (positiveRotation < 0) {
            positiveRotation += 360
        }
        return when (positiveRotation) {
            // (x, y) in the rotated frame should map to (videoHeight - y, x) in the original frame.
            90 -> {
                // viewportSize holds the width in its high 32 bits and the height in its low 32
                // bits. The 90-degree case needs only the height: with height 1080, a rect of 100,
                // 200, 300, 400 becomes 680, 100, 880, 300.
                val videoHeight = (viewportSize and 0xffffffffL).toInt()
                i3.c_2(
                    videoHeight - rect.d,
                    rect.a,
                    videoHeight - rect.b,
                    rect.c,
                )
            }
            // (x, y) in the rotated frame should map to (videoWidth - x, videoHeight - y) in the
            // original frame.
            180 -> {
                val videoWidth = (viewportSize shr 32).toInt()
                val videoHeight = (viewportSize and 0xffffffffL).toInt()
                i3.c_2(
                    videoWidth - rect.c,
                    videoHeight - rect.d,
                    videoWidth - rect.a,
                    videoHeight - rect.b,
                )
            }
            // (x, y) in the rotated frame should map to (y, videoWidth - x) in the original frame.
            270 -> {
                // The 270-degree case needs only the width, taken from the high 32 bits.
                val videoWidth = (viewportSize shr 32).toInt()
                i3.c_2(
                    rect.b,
                    videoWidth - rect.c,
                    rect.d,
                    videoWidth - rect.a,
                )
            }
            else -> rect
        }
    }
}
