/*
 * Wraps a stream and counts the bytes that its reads return. It throws an IOException when the
 * stream ends before expectedLength bytes were counted. The single-byte read and the array reads
 * all report to countBytes.
 */
package app.async

import java.io.FilterInputStream
import java.io.IOException
import java.io.InputStream

class CountingInputStream(stream: InputStream, val expectedLength: Long) :
    FilterInputStream(stream) {
    var bytesRead: Int = 0

    @Synchronized
    @Throws(IOException::class)
    override fun read(): Int {
        val v = super.read()
        // One byte counts as 1. End of stream passes -1, so the shortfall check runs.
        countBytes(if (v >= 0) 1 else -1)
        return v
    }

    @Throws(IOException::class)
    override fun read(b: ByteArray): Int {
        // Delegates to the three-argument read, which does the counting.
        return read(b, 0, b.size)
    }

    @Synchronized
    @Throws(IOException::class)
    override fun read(
        b: ByteArray,
        off: Int,
        len: Int
    ): Int {
        val read = super.read(b, off, len)
        countBytes(read)
        return read
    }

    // A negative count marks the end of the stream; fail if fewer bytes than expected arrived.
    @Throws(IOException::class)
    fun countBytes(count: Int) {
        if (count >= 0) {
            bytesRead += count
        } else if (expectedLength - bytesRead.toLong() > 0) {
            throw IOException("Failed to read all expected data" + ", expected: " + expectedLength + ", but read: " + bytesRead)
        }
    }

    @Synchronized
    @Throws(IOException::class)
    override fun available(): Int {
        // Takes the larger of the expected remainder and the wrapped stream's estimate. For
        // example, expected 100 with 40 read and a wrapped estimate of 10 gives 60, narrowed to
        // Int.
        return Math.max(expectedLength - bytesRead, `in`.available().toLong())
            .toInt()
    }
}
