/*
 * Wraps another request body so that its first write reports upload progress on the main thread.
 * Content length and type come straight from the wrapped body. Each later write passes through
 * unchanged.
 */
package com.torribex.live.data.models.requests

import android.os.Handler
import android.os.Looper
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

class ProgressRequestBody(
    private val delegate: RequestBody,
    private val callback: (byteWritten: Long, contentLength: Long) -> Unit
) : RequestBody() {

    companion object {
        private const val WRITE_COUNT = 1
    }

    /**
     * Counts calls to writeTo and is never reset, so only the first call on an instance reports
     * progress.
     */
    var writeCount = 0

    override fun contentLength() = delegate.contentLength()

    override fun contentType() = delegate.contentType()

    override fun writeTo(sink: BufferedSink) {
        // Progress is only reported for the first WRITE_COUNT writes; later writes go straight through.
        if (writeCount < WRITE_COUNT) {
            val bufferedSink: BufferedSink = CountingSink(sink).buffer()
            delegate.writeTo(bufferedSink)
            // Pushes bytes still held in the buffer through the counting sink; without this, the
            // tail of the body would not be written or counted.
            bufferedSink.flush()
        } else {
            delegate.writeTo(sink)
        }
        ++writeCount
    }


    inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {
        private var uploaded = 0L
        private val total = contentLength()
        private val handler = Handler(Looper.getMainLooper())

        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            uploaded += byteCount
            if (uploaded <= total) {
                // Each post passes this chunk's size, not the running total. If the content length
                // is unknown (-1), uploaded is never <= total, so nothing is posted.
                handler.post { callback(byteCount, total) }
            }
        }
    }
}
