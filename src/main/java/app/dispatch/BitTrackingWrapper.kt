/*
 * Multipurpose wrapper whose kind, fixed by the constructor, decides what bits and delegate hold.
 * Kind 4 is a growable bit set: each instance holds 64 bits and chains a further kind-4 instance
 * in delegate for positions 64 and up, and insert and remove shift bits across the chain. Other
 * constructors make it a header reader over a LineSource with a running length budget, a
 * per-period minimum-timestamp tracker, an input reader reporting positions relative to a start
 * offset, or a frame-processor listener posting callbacks to a MessageTypeSync executor. Each
 * method casts delegate to its own role's type, so a method meant for another role throws
 * ClassCastException.
 */
package app.dispatch

import android.content.Context
import android.os.SystemClock
import android.util.SparseLongArray
import androidx.media3.common.VideoFrameProcessingException
import app.content.ContextHelper
import app.http.HeaderListBuilder
import app.io.LineSource
import app.media.clock.PlaybackClock
import app.media.common.FrameProcessorListener
import app.media.common.PlaybackSpeed
import app.media.extract.DefaultInputReader
import app.media.extract.ExtractorSink
import app.media.extract.InputReader
import app.media.extract.SeekIndex
import app.media.extract.TrackSink
import app.media.seek.OffsetSeekMap
import app.media.util.MediaUtils
import app.service.ServiceHandle
import app.support.Requirements
import java.io.EOFException
import java.util.NoSuchElementException
import okhttp3.Headers

class BitTrackingWrapper : FrameProcessorListener, PlaybackClock, InputReader, ExtractorSink {
    @JvmField var bits: Long = 0L
    @JvmField var delegate: Any? = null
    @JvmField val kind: Int

    constructor(kind: Int, bits: Long, delegate: Any?) {
        this.kind = kind
        this.bits = bits
        this.delegate = delegate
    }

    constructor(component: ServiceHandle) {
        kind = 8
        Requirements.checkNotNull(component)
        delegate = component
    }

    constructor(source: LineSource) {
        kind = 9
        delegate = source
        bits = 262144L
    }

    constructor(initialBits: Long, context: Context) {
        kind = 3
        val helper = ContextHelper(context, 0, false)
        bits = initialBits
        delegate = helper
    }

    constructor(input: DefaultInputReader, startPosition: Long) {
        kind = 6
        delegate = input
        MediaUtils.checkArgument(input.position >= startPosition)
        bits = startPosition
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 2 leaves delegate null and bits zero, kind 4 starts an empty bit set, and any other
        // value gets a SparseLongArray for updateTimestamp.
        when (kind) {
            2 -> {}
            4 -> bits = 0L
            else -> delegate = SparseLongArray()
        }
    }

    constructor(wrapper: MessageTypeSync) {
        kind = 0
        delegate = wrapper
    }

    override fun getBits(): Long = bits

    fun getBit(bit: Int): Boolean {
        // Positions of 64 and above are read from the chained word at the index minus 64. An empty
        // chained word is created if none exists, so reading a high bit can grow the chain.
        return if (bit >= 64) {
            ensureExtended()
            (delegate as BitTrackingWrapper).getBit(bit - 64)
        } else {
            bits and (1L shl bit) != 0L
        }
    }

    private fun ensureExtended() {
        if ((delegate as BitTrackingWrapper?) == null) {
            delegate = BitTrackingWrapper(4)
        }
    }

    fun insertBit(bit: Int, value: Boolean) {
        if (bit >= 64) {
            ensureExtended()
            (delegate as BitTrackingWrapper).insertBit(bit - 64, value)
        } else {
            // Bit 63 is shifted out below, so it is saved here and carried into position 0 of the
            // chained word. Example: bits 0b1011 with insertBit(1, false) keeps bit 0 and shifts
            // the rest left to 0b10101, then clears bit 1.
            val lastBit = bits and Long.MIN_VALUE != 0L
            val mask = (1L shl bit) - 1L
            val value1 = bits and mask
            val value2 = (bits and mask.inv()).shl(1)
            bits = value1 or value2
            if (value) {
                setBit(bit)
            } else {
                clearBit(bit)
            }
            // An existing chained word is shifted even when the carried bit is 0, so the whole
            // chain moves up one position.
            if (lastBit || (delegate as BitTrackingWrapper?) != null) {
                ensureExtended()
                (delegate as BitTrackingWrapper).insertBit(0, lastBit)
            }
        }
    }

    fun setBit(bit: Int) {
        if (bit >= 64) {
            ensureExtended()
            (delegate as BitTrackingWrapper).setBit(bit - 64)
        } else {
            bits = bits or (1L shl bit)
        }
    }

    fun clearBit(bit: Int) {
        if (bit >= 64) {
            (delegate as BitTrackingWrapper?)?.clearBit(bit - 64)
        } else {
            bits = bits and (1L shl bit).inv()
        }
    }

    /**
     * Counts the set bits below position bit across the chain. For example, bits 0b1101 with bit 3
     * counts 0b101, giving 2. Without a chained word, any bit of 64 or more counts the whole word.
     */
    fun countBitsBefore(bit: Int): Int {
        val next = delegate as BitTrackingWrapper?
        if (next == null) {
            if (bit >= 64) {
                return java.lang.Long.bitCount(bits)
            } else {
                val value1 = (1L shl bit) - 1L
                val value2 = bits and value1
                return java.lang.Long.bitCount(value2)
            }
        }
        if (bit < 64) {
            val mask = (1L shl bit) - 1L
            val value = bits and mask
            return java.lang.Long.bitCount(value)
        }
        val lowerCount = next.countBitsBefore(bit - 64)
        return java.lang.Long.bitCount(bits) + lowerCount
    }

    fun removeBit(bit: Int): Boolean {
        if (bit >= 64) {
            ensureExtended()
            return (delegate as BitTrackingWrapper).removeBit(bit - 64)
        }
        val mask = 1L shl bit
        val result = bits and mask != 0L
        bits = bits and mask.inv()
        val lower = (mask - 1L)
        // Once the target bit is cleared, rotating the upper part right by one moves every bit
        // above it down one place and leaves bit 63 zero. Example: bits 0b10110 with removeBit(2)
        // returns true and leaves 0b1010.
        bits = (bits and lower) or java.lang.Long.rotateRight(bits and lower.inv(), 1)
        // The chained word's bit 0 refills bit 63 and is then removed from that word, pulling the
        // rest of the chain down by one.
        if ((delegate as BitTrackingWrapper?) != null) {
            if ((delegate as BitTrackingWrapper).getBit(0)) {
                setBit(63)
            }
            (delegate as BitTrackingWrapper).removeBit(0)
        }
        return result
    }

    fun clearAll() {
        bits = 0L
        (delegate as BitTrackingWrapper?)?.clearAll()
    }

    @Throws(EOFException::class)
    fun readHeaders(): Headers {
        val builder = HeaderListBuilder()
        while (true) {
            // bits is the remaining length budget passed to readLineStrict, and each line's length
            // is subtracted from it. An empty line ends the header block.
            val line = (delegate as LineSource).readLineStrict(bits)
            bits -= line.length.toLong()
            if (line.isEmpty()) {
                return builder.build()
            }
            // Searching from index 1 keeps a leading colon in the name, so ":path:/x" splits into
            // ":path" and "/x". A line whose only colon is the leading one gets an empty name and
            // the text after the colon. A line with no colon gets an empty name and the whole
            // line.
            val index = line.indexOf(':', 1)
            if (index != -1) {
                val name = line.substring(0, index)
                val value = line.substring(index + 1)
                builder.addLine(name, value)
            } else if (line[0] == ':') {
                builder.addLine("", line.substring(1))
            } else {
                builder.addLine("", line)
            }
        }
    }

    // Keeps the first exception and throws it, with later ones suppressed, once 100 ms have passed since it was recorded
    fun recordException(exception: Exception) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Exceptions arriving before the deadline are not kept, and only the one that triggers the
        // throw is attached as suppressed. Example: a first exception at 1000 ms sets the deadline
        // to 1100, a call at 1050 just returns, and a call at 1120 throws the first with the third
        // suppressed. Clearing delegate lets the next call open a new window.
        if ((delegate as Exception?) == null) {
            delegate = exception
            bits = 100L + elapsedRealtime
        }
        if (elapsedRealtime >= bits) {
            val pending = delegate as Exception
            if (pending !== exception) {
                pending.addSuppressed(exception)
            }
            val toThrow = delegate as Exception
            delegate = null
            throw toThrow
        }
    }

    fun updateTimestamp(periodId: Int, timestamp: Long) {
        val sparseArray = delegate as SparseLongArray
        // Long.MIN_VALUE + 1 marks a period with no entry. An update that does not raise a
        // period's timestamp is ignored.
        val oldValue = sparseArray.get(periodId, Long.MIN_VALUE + 1L)
        if (oldValue != Long.MIN_VALUE + 1L && timestamp <= oldValue) return
        sparseArray.put(periodId, timestamp)
        // bits holds the minimum over all periods and is rescanned only when a new period appears
        // or the period that held the minimum advances. Example: with {1: 10, 2: 20} and bits 10,
        // raising period 1 to 30 rescans to 20, while raising period 2 to 25 leaves 10.
        if (oldValue == Long.MIN_VALUE + 1L || oldValue == bits) {
            val size = if (sparseArray.size() == 0) throw NoSuchElementException() else {
                var min = Long.MAX_VALUE
                for (i in 0 until sparseArray.size()) {
                    min = min.coerceAtMost(sparseArray.valueAt(i))
                }
                min
            }
            bits = size
        }
    }

    override fun onEnded2() {
        // The end is accepted once and posts an EndTask; a repeated call reports an error through
        // onError instead.
        val syncWrapper = delegate as MessageTypeSync
        if (syncWrapper.ended) {
            onError(VideoFrameProcessingException("onEnded() received multiple times"))
            return
        }
        syncWrapper.ended = true
        val task = EndTask(1, this)
        syncWrapper.executor.execute(task)
    }

    override fun onFlush() {
        (delegate as ExtractorSink).onFlush()
    }

    override fun onDrained() {
        (delegate as DefaultInputReader).peekOffset = 0
    }

    override fun onError(error: VideoFrameProcessingException) {
        val syncWrapper = delegate as MessageTypeSync
        syncWrapper.executor.execute(ErrorTask(this, 2, error))
    }

    override fun readFully(
        buffer: ByteArray,
        offset: Int,
        length: Int
    ) {
        (delegate as DefaultInputReader).readOptionalBytes(buffer, offset, length, false)
    }

    override fun readFullyOptional(
        buffer: ByteArray,
        offset: Int,
        lengthToRead: Int,
        allowEndOfInput: Boolean
    ): Boolean {
        return (delegate as DefaultInputReader).readFullyOptional(buffer, offset, lengthToRead, allowEndOfInput)
    }

    override fun readBytes(buffer: ByteArray, offset: Int, length: Int): Int {
        return (delegate as DefaultInputReader).readBytes(buffer, offset, length)
    }

    override fun readOptionalBytes(
        buffer: ByteArray,
        offset: Int,
        lengthToRead: Int,
        allowEndOfInput: Boolean
    ): Boolean {
        return (delegate as DefaultInputReader).readOptionalBytes(buffer, offset, lengthToRead, allowEndOfInput)
    }

    override fun skipBytes(buffer: ByteArray, offset: Int, length: Int) {
        (delegate as DefaultInputReader).readFullyOptional(buffer, offset, length, false)
    }

    override fun skipTo(position: Int) {
        (delegate as DefaultInputReader).skipAhead(position, false)
    }

    override fun advance(length: Int) {
        (delegate as DefaultInputReader).advance(length)
    }

    override fun onReady() {}

    override fun createTrack(id: Int, type: Int): TrackSink {
        return (delegate as ExtractorSink).createTrack(id, type)
    }

    override fun setSeekIndex(seekIndex: SeekIndex) {
        val player = OffsetSeekMap(this, seekIndex, seekIndex)
        (delegate as ExtractorSink).setSeekIndex(player)
    }

    override fun getPositionOffset(): Long {
        // These offsets subtract the start position given to the DefaultInputReader constructor,
        // which required the reader to be at or past it already.
        return (delegate as DefaultInputReader).length - bits
    }

    override fun getLengthOffset(): Long {
        return (delegate as DefaultInputReader).getLengthOffset() - bits
    }

    override fun getDurationOffset(): Long {
        return (delegate as DefaultInputReader).position - bits
    }

    override fun onSizeChanged(width: Int, height: Int) {
        val syncWrapper = delegate as MessageTypeSync
        syncWrapper.executor.execute(SizeTask(this, width, height))
    }

    override fun onFrameAvailable(presentationTimeUs: Long) {
        // Frames after the end are rejected. Otherwise a zero timestamp is flagged on the sync
        // object, the latest timestamp is kept in bits, and a task is posted that forwards it to
        // the output listener on the executor.
        val syncWrapper = delegate as MessageTypeSync
        if (syncWrapper.ended) {
            onError(VideoFrameProcessingException("onOutputFrameAvailableForRendering() received after onEnded()"))
            return
        }
        if (presentationTimeUs == 0L) {
            syncWrapper.sawZeroTimestamp = true
        }
        bits = presentationTimeUs
        (delegate as MessageTypeSync).executor.execute(RunnableTask(0, presentationTimeUs, this))
    }

    override fun getTimeline(): PlaybackSpeed {
        return PlaybackSpeed.DEFAULT
    }

    override fun setPlaybackSpeed(speed: PlaybackSpeed) {}

    override fun toString(): String {
        return when (kind) {
            // The chained words print first, then "xx", then this word, each without leading
            // zeros, so positions 64 and up appear to the left.
            4 -> if ((delegate as BitTrackingWrapper?) == null) {
                java.lang.Long.toBinaryString(bits)
            } else {
                (delegate as BitTrackingWrapper).toString() + "xx" + java.lang.Long.toBinaryString(bits)
            }
            else -> super.toString()
        }
    }
}
