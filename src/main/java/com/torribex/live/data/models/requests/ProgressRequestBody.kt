package com.torribex.live.data.models.requests

import android.os.Handler
import android.os.Looper
import cd.G_2
import bytes.b_2
import bytes.h_2
import bytes.i
import bytes.l_2
import bytes.s_2
import bytes.x_2

class ProgressRequestBody(
    private val delegate: G_2,
    private val callback: (byteWritten: Long, contentLength: Long) -> Unit
) : G_2() {

    companion object {
        private const val WRITE_COUNT = 1
    }

    var writeCount = 0

    override fun contentLength() = delegate.contentLength()

    override fun contentType() = delegate.contentType()

    override fun writeTo(sink: i) {
        // Progress is only reported for the first WRITE_COUNT writes; later writes go straight through.
        if (writeCount < WRITE_COUNT) {
            val bufferedSink: s_2 = b_2.c(CountingSink(sink))
            delegate.writeTo(bufferedSink)
            bufferedSink.flush()
        } else {
            delegate.writeTo(sink)
        }
        // Not reached if writeTo throws, so a retried first write still reports progress.
        ++writeCount
    }


    inner class CountingSink(delegate: x_2) : l_2(delegate) {
        private var uploaded = 0L
        private val total = contentLength()
        private val handler = Handler(Looper.getMainLooper())

        override fun write(source: h_2, byteCount: Long) {
            super.write(source, byteCount)
            uploaded += byteCount
            // Chunks that push the sum past total are dropped: total 100, writes 60 and 60 post
            // only (60, 100).
            if (uploaded <= total) {
                // Runs later on the main thread and passes this chunk's size, not the running sum.
                handler.post { callback(byteCount, total) }
            }
        }
    }
}
