/*
 * Base class whose untyped fields take a different shape for each constructor. A database gives
 * one lazily compiled statement shared through an atomic busy flag. A listener registry gives a
 * lock object that guards a registered hook, and a size gives two arrays. Each method casts the
 * fields to one of these shapes, so it works only on an instance built by the matching
 * constructor. The frame-input methods throw UnsupportedOperationException unless a subclass
 * overrides them.
 */
package app.dispatch

import android.graphics.Bitmap
import android.view.Surface
import androidx.media3.common.VideoFrameProcessingException
import app.db.SqliteStatementWrapper
import app.media.common.FrameFormat
import app.media.util.TimestampSequence
import app.model.Payload
import com.torribex.live.data.database.AppDatabase
import java.util.concurrent.atomic.AtomicBoolean

abstract class AbstractDatabaseHelper : VideoCutJob {
    abstract fun onStart()

    abstract fun getColumnCount(): Int

    abstract fun bind(holder: FlipsViewHolder)

    abstract fun attach(value: Payload)

    abstract fun onClose()

    @JvmField var database: Any? = null
    @JvmField var lazyStatement: Any? = null
    @JvmField val busy: Any

    constructor(database: AppDatabase) {
        this.database = database
        this.busy = AtomicBoolean(false)
        // The statement is compiled from getSql() only on first access of the lazy value, so the
        // abstract getSql() is not called during construction.
        this.lazyStatement = lazy {
            (this.database as AppDatabase).compileStatement(getSql())
        }
    }

    constructor(size: Int) {
        busy = FloatArray(size * 2)
        lazyStatement = IntArray(size)
    }

    constructor(registry: PlayerListenerRegistry) {
        database = registry
        busy = Any()
    }

    // The shared statement is handed out once until released; other callers get a freshly compiled one
    open fun acquireStatement(): SqliteStatementWrapper {
        val database = this.database as AppDatabase
        database.assertNotMainThread()
        return if ((busy as AtomicBoolean).compareAndSet(false, true)) {
            (lazyStatement as Lazy<*>).value as SqliteStatementWrapper
        } else {
            database.compileStatement(getSql())
        }
    }

    abstract fun onCreate()
    abstract fun getSql(): String
    abstract fun onOpen()
    abstract fun onStop()
    abstract fun onRollback()
    abstract fun onPause()

    override fun registerHook() {
        val hook = ProfileRepository(5, this)
        // The hook is stored under the busy lock so unregisterHook, which reads it under the same
        // lock, sees it. Registration with the registry happens after the lock is released.
        synchronized(busy) { lazyStatement = hook }
        (database as PlayerListenerRegistry).register(hook)
    }

    @Throws(VideoFrameProcessingException::class)
    open fun unregisterHook() {
        synchronized(busy) {
            (lazyStatement as ProfileRepository?)?.let {
                (database as PlayerListenerRegistry).unregister(it)
            }
        }
    }

    open fun getInputSurface(): Surface {
        throw UnsupportedOperationException()
    }

    open fun queueBitmap(bitmap: Bitmap, format: FrameFormat, timestamps: TimestampSequence) {
        throw UnsupportedOperationException()
    }

    open fun queueFrame(frameCount: Int, timestamp: Long) {
        throw UnsupportedOperationException()
    }

    open fun setInputFormat(info: FrameFormat) {
        throw UnsupportedOperationException()
    }

    open fun releaseStatement(statement: SqliteStatementWrapper) {
        // Only the shared statement clears the flag, and a freshly compiled one passed here leaves
        // it set. Reading the lazy value compiles the shared statement if it does not exist yet.
        if (statement === (lazyStatement as Lazy<*>).value as SqliteStatementWrapper) {
            (busy as AtomicBoolean).set(false)
        }
    }

    open fun flush() {}

    open fun onInputFormatChanged(format: FrameFormat) {}

    open fun setFrameSink(sink: FrameSink) {
        throw UnsupportedOperationException()
    }
}
