/*
 * Gives a bitmap reader three views of one rewindable image stream: the decoded bitmap, the
 * orientation, and the image type from the header parsers. first holds the InputStreamRewinder,
 * second the byte pool and third the parser list, so the casts in each method depend on this
 * order. Every read resets the buffered stream to its mark first, which lets the calls come in any
 * order over the same bytes.
 */
package app.data.dao

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import check.Guards
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.data.InputStreamRewinder
import decode.BitmapReader
import decode.RecyclableStream
import header.HeaderParsers
import pool.BytePool
import java.io.IOException

// Moved out of MediaCacheTask (its kind 3): reads a bitmap and its header from a rewindable stream.
class InputStreamImageReader : BitmapReader {

    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    constructor(stream: com.google.protobuf.a_2, parsers: ArrayList<ImageHeaderParser>, pool: BytePool) {
        Guards.checkNotNull(pool, "Argument must not be null")
        second = pool
        Guards.checkNotNull(parsers, "Argument must not be null")
        third = parsers
        first = InputStreamRewinder(stream, pool)
    }

    override fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        // reset goes back to the mark, so decoding starts at the first byte even after a header
        // read.
        val stream = (first as InputStreamRewinder).b as RecyclableStream
        stream.reset()
        return BitmapFactory.decodeStream(stream, null, options)
    }

    override fun stopGrowingBuffers() {
        val stream = (first as InputStreamRewinder).b as RecyclableStream
        synchronized(stream) {
            // Setting the mark limit to the current buffer size keeps the buffer from growing
            // further. The lock on the stream keeps this from racing other calls on the same
            // stream.
            stream.markLimit = stream.buffer.size
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun getImageOrientation(): Int {
        val stream = (first as InputStreamRewinder).b as RecyclableStream
        stream.reset()
        return HeaderParsers.getOrientation(third as ArrayList<ImageHeaderParser>, stream, second as BytePool)
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun getImageType(): ImageType {
        val stream = (first as InputStreamRewinder).b as RecyclableStream
        stream.reset()
        return HeaderParsers.getType(third as ArrayList<ImageHeaderParser>, stream, second as BytePool)
    }
}
