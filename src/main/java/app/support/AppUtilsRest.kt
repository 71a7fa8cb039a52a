/*
 * Static helpers used across the app, plus two abstract callbacks left to subclasses. The helpers
 * form unrelated groups: packing two Ints into one Long and printing it back, Throwable helpers,
 * value and colour formatting, a suspend bridge from a PendingTask to a coroutine, and Room writes
 * and queries on MessageDaoImpl. The companion holds no fields, so each helper works only on its
 * arguments and what they reach.
 */
package app.support

import app.common.binding.ViewExtensionsKt

import sequences.SequenceUtils

import graph.GraphNode
import graph.ParentLookup

import query.BoundQuery

import ui.ViewUtils

import android.content.res.Resources
import android.graphics.Color
import android.os.CancellationSignal
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import tls.TlsProtocol

import com.torribex.live.R
import com.torribex.live.data.database.entities.direct.MessageWithMedia
import com.torribex.live.domain.models.CacheMedia
import com.torribex.live.domain.models.Media

import app.data.dao.DatabaseTask
import app.data.dao.InsertMessageCallable
import dao.MediaInsertCallable
import app.data.dao.MessageDaoImpl
import app.data.dao.MessageQueryCallable
import app.data.dao.MessageQueryCallable2
import dao.MessageResult
import app.data.dao.SuspendCallDispatch
import dao.TransactionTask

import transactions.TransactionHelper

import tasks.PendingTask

import executors.ImmediateExecutor

import listeners.ListenerBridge

import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Method
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlinx.coroutines.suspendCancellableCoroutine

import builders.HashSetBuilder

import database.RoomCalls

import device.DeviceInfo

import binders.CountLabelBinder

import functions.Transform

import stories.StoryItemBinder

import sizes.PackedSize

import runtime.JavaRuntime

import reflect.ThrowableMethods

/**
 * The statics and abstract members that R8 had merged into AppUtils, moved here unchanged;
 * AppUtils keeps fetchHidden, which the repositories call.
 */
public abstract class AppUtilsRest {
    public  companion object{
        /**
         * Puts width in the high 32 bits and height in the low 32 bits. Masking the height keeps a
         * negative height from sign-extending over the width bits. For width 3 and height 2 the
         * result is 0x0000000300000002.
         */
        @kotlin.jvm.JvmStatic
         public fun packDimensions(width: kotlin.Int, height: kotlin.Int): Long {
            val zero = PackedSize.zero
            return (width.toLong() shl 32) or (height.toLong() and 4294967295L) // 0xffffffffL
        }


        /**
         * Skips the call when both are the same object, because Throwable.addSuppressed rejects
         * self-suppression. A known major version below 19 goes through the reflected method
         * instead, and does nothing when that method is null. An unknown version takes the direct
         * call.
         */
        @kotlin.jvm.JvmStatic
         public fun addSuppressedCompat(e1: Throwable, e2: Throwable) {
            if (e1 !== e2) {
                val version = JavaRuntime.majorVersion
                if (version != null && version < 19) {
                    val method: Method? = ThrowableMethods.addSuppressed
                    if (method != null) {
                        method.invoke(e1, e2)
                        return
                    }
                    return
                }
                e1.addSuppressed(e2)
            }
        }


        /**
         * A given transform decides the text for every value, null included. Without one, null and
         * CharSequence values go in as CharSequence, and StringBuilder writes null as "null". A
         * Char goes in as a single character, and anything else goes in through toString.
         */
        @kotlin.jvm.JvmStatic
        @kotlin.Throws(java.io.IOException::class)
        public fun appendValue(builder: StringBuilder, value: Any?, transform: Transform<Any?, CharSequence>?) {
            if (transform != null) {
                builder.append(transform.invoke(value) as CharSequence?)
                return
            }
            if (value == null || value is CharSequence) {
                builder.append(value as CharSequence?)
            } else if (value is Char) {
                builder.append(value)
            } else {
                builder.append(value.toString())
            }
        }

        /**
         * A finished task is checked in order: a stored error is rethrown, a non-canceled task
         * returns getResult(), and a canceled one throws CancellationException.
         */
        @kotlin.jvm.JvmStatic
        public suspend fun awaitTask(task: PendingTask): Any? {
            if (task.isComplete()) {
                val exception = task.getError()
                if (exception != null) {
                    throw exception
                }
                if (!task.isCanceled) {
                    return task.getResult()
                }
                throw CancellationException("Task $task was cancelled normally.")
            }
            // Not finished yet: resume once the task's completion listener fires.
            return suspendCancellableCoroutine<Any?> { continuation ->
                task.addCompletionListener(ImmediateExecutor.instance, ListenerBridge(19, continuation))
            }
        }


        /**
         * Calls build() on the backing set before reading its size. It then returns the shared
         * EMPTY for a size of zero or less, and the given builder itself otherwise.
         */
        @kotlin.jvm.JvmStatic
        public fun ifEmpty(pagedState: HashSetBuilder): HashSetBuilder {
            val backing = pagedState.backing
            backing.build()
            return if (backing.size <= 0) HashSetBuilder.EMPTY else pagedState
        }

        /**
         * For value -1 and str "count", the message is "count (-1) must be >= 0". Zero passes.
         */
        @kotlin.jvm.JvmStatic
        public fun requireNonNegative(value: kotlin.Long, str: kotlin.String) {
            require(value >= 0) { "$str ($value) must be >= 0" }
        }

        // True when current equals str, or is one pair of parentheses around str (ignoring inner padding).
        @kotlin.jvm.JvmStatic
        public fun matchesWrapped(current: kotlin.String, str: kotlin.String?): kotlin.Boolean {
            if (current == str) {
                return true
            }
            if (current.isEmpty()) {
                return false
            }
            // The counter is the nesting depth: each ( raises it and each ) lowers it. Any ) that
            // brings the depth to zero before the last character returns false, so the first ( can
            // only close at the end. For (a)(b), the depth reaches zero at index 2, and the result
            // is false.
            var consecutiveOpenBrackets = 0
            var position = 0
            while (true) {
                if (position >= current.length) break
                val ch = current[position]
                val i2 = position + 1
                if (position == 0 && ch != '(') return false
                if (ch == '(') {
                    consecutiveOpenBrackets++
                } else if (ch == ')' && --consecutiveOpenBrackets == 0 && i2 != current.length) return false
                position = i2
            }
            // Only the outer pair is stripped and the inside trimmed. For "( a )" the inside "a"
            // is compared; for "((a))" the inside "(a)" is compared. An unbalanced "(a" ends at
            // depth 1 and gives false.
            return if (consecutiveOpenBrackets == 0) {
                val dropFirst = current.substring(1, current.length - 1)
                dropFirst.trim() == str
            } else {
                false
            }
        }


        /**
         * Matches Java's SSL protocol names exactly and case-sensitively, so a name such as
         * "tlsv1.2" throws.
         */
        @kotlin.jvm.JvmStatic
        public fun parseTlsVersion(javaName: kotlin.String): TlsProtocol {
            return when (javaName) {
                "SSLv3" -> TlsProtocol.SSL_3_0
                "TLSv1" -> TlsProtocol.TLS_1_0
                "TLSv1.1" -> TlsProtocol.TLS_1_1
                "TLSv1.2" -> TlsProtocol.TLS_1_2
                "TLSv1.3" -> TlsProtocol.TLS_1_3
                else -> {
                    throw java.lang.IllegalArgumentException("Unexpected TLS version: $javaName")
                }
            }
        }

        /**
         * Runs one withTransaction per message, in list order, each with a kind 3 TransactionTask.
         * An empty list does nothing.
         */
        @kotlin.jvm.JvmStatic
        public suspend fun processMessages(dao: MessageDaoImpl, messages: List<MessageWithMedia>) {
            for (media in messages) {
                TransactionHelper.withTransaction(dao.__db, TransactionTask(dao, 3, media))
            }
        }

        /**
         * Writes the message row first, then its media, then the story, post and reply message
         * when each is non-null. Each write runs in its own runInTransaction, with DatabaseTask
         * kinds 13, 14 and 15 carrying the optional parts.
         */
        @kotlin.jvm.JvmStatic
        public suspend fun processMessageMedia(dao: MessageDaoImpl, message: MessageWithMedia): Any {
            val db = dao.__db
            RoomCalls.runInTransaction(db, InsertMessageCallable(dao, message.message, 0))
            RoomCalls.runInTransaction(db,
                MediaInsertCallable(
                    dao,
                    message.media,
                    0
                )
            )
            message.story?.let { story ->
                RoomCalls.runInTransaction(
                    db,
                    DatabaseTask(dao, 13, story)
                )
            }
            message.post?.let { post ->
                RoomCalls.runInTransaction(
                    db,
                    DatabaseTask(dao, 14, post)
                )
            }
            message.replyMessage?.let { replyMessage ->
                RoomCalls.runInTransaction(
                    db,
                    DatabaseTask(dao, 15, replyMessage)
                )
            }
            return Unit
        }


        /**
         * Walks the sequence that SequenceUtils.generate builds from node and the parent selector.
         * It returns true at the first element with the given id, and false when the sequence runs
         * out.
         */
        @kotlin.jvm.JvmStatic
        public fun hasChildWithId(node: GraphNode, id: kotlin.Int): kotlin.Boolean {
            val baseId = GraphNode.baseId
            val filter =
                SequenceUtils.generate(node, ParentLookup.parentSelector).iterator()
            while (true) {
                if (!filter.hasNext()) {
                    return false
                }
                if ((filter.next() as GraphNode).id == id) {
                    return true
                }
            }
        }

        /**
         * Shows the view only for counts above 2: 3 shows it, 2 hides it. The text and the left
         * icon are set in every case.
         */
        @kotlin.jvm.JvmStatic
        public fun bindCountText(holder: CountLabelBinder, countView: android.widget.TextView, count: kotlin.Int) {
            countView.setVisibility(if (count > 2) View.VISIBLE else View.GONE)
            countView.text = countView.context.getString(R.string.size_format, Integer.valueOf(count))
            countView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_auto_stories_24, 0, 0, 0)
        }

        @kotlin.jvm.JvmStatic
        public fun stackTraceToString(e1: Throwable): String {
            val stringWriter = StringWriter()
            val printWriter = PrintWriter(stringWriter)
            e1.printStackTrace(printWriter)
            printWriter.flush()
            return stringWriter.toString()
        }

        /**
         * Int.MIN_VALUE reads as no value and becomes null. Every other number, 0 and negatives
         * included, passes through.
         */
        @kotlin.jvm.JvmStatic
        public fun nullIfMinValue(i2: kotlin.Int): kotlin.Int? {
            return if (i2 == kotlin.Int.MIN_VALUE) null else i2
        }

        /**
         * Alpha is scaled from 0..255 to 0..1 at three decimals. Locale.US keeps the decimal mark
         * a dot on any device locale. For 0x80FF0000, alpha 128 gives 0.50196, so the result is
         * rgba(255,0,0,0.502).
         */
        @kotlin.jvm.JvmStatic
        public fun toRgbaString(color: kotlin.Int): kotlin.String {
            val sdkInt = DeviceInfo.sdkInt
            return java.lang.String.format(
                Locale.US,
                "rgba(%d,%d,%d,%.3f)",
                Integer.valueOf(Color.red(color)),
                Integer.valueOf(Color.green(color)),
                Integer.valueOf(Color.blue(color)),
                java.lang.Double.valueOf(Color.alpha(color) / 255.0)
            )
        }

        /**
         * Reads back packDimensions: the high 32 bits give the width and the low 32 bits the
         * height, each as a signed Int. 0x0000000300000002 gives 3x2.
         */
        @kotlin.jvm.JvmStatic
        public fun sizeToString(size: kotlin.Long): kotlin.String {
            val zero = PackedSize.zero
            val width: Int = (size shr 32).toInt()
            val height = (size and 4294967295L).toInt() // 0xffffffffL
            return "${width}x$height"
        }

        /**
         * Binds str, or SQL NULL when it is null, to the one placeholder and runs the query with a
         * fresh CancellationSignal. The resulting list, with "NOT_AVAILABLE" and reference, then
         * goes to a SuspendCallDispatch in one transaction.
         */
        @kotlin.jvm.JvmStatic
        public suspend fun queryMessageUuid(dao: MessageDaoImpl, reference: kotlin.String, str: kotlin.String?): Any? {
            val queryPool = BoundQuery.queryPool
            val query: BoundQuery = ViewUtils.acquireQuery(1, "select messageUuid from message_media where uuid = ?")
            if (str == null) {
                query.bindNull(1)
            } else {
                query.bindString(1, str)
            }
            val callable = MessageQueryCallable2(dao, query, 14)
            val q = RoomCalls.performQuery(
                dao.__db,
                false,
                CancellationSignal(),
                callable
            )
            @Suppress("UNCHECKED_CAST")
            val list = q as List<String>
            RoomCalls.runInTransaction(dao.__db,
                SuspendCallDispatch(
                    dao,
                    list,
                    "NOT_AVAILABLE",
                    reference
                )
            )
            return Unit
        }
    }

    /**
     * Nothing in this class calls these callbacks; each subclass supplies them.
     */
    public abstract fun onFailure(error: Throwable)

    public abstract fun onResult(result: MessageResult)
}
