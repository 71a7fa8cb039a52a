/*
 * Presents bytes spread over several arrays as one logical string, reading through the directory
 * instead of joining the arrays. A logical offset maps to an array index as the offset, minus the
 * segment's starting logical offset, plus that segment's start position. Digest, comparison,
 * hashing and buffer appends walk the segments in order. d, j and toString instead build a k_2
 * from the flattened bytes that k returns. hashCode caches its result in the inherited field b,
 * and m links u_2 nodes over segment slices into a buffer.
 */
package bytes

import bytes.b_2
import bytes.h_2
import bytes.k_2
import bytes.u_2
import java.security.MessageDigest

// The first segments.size entries of directory hold the cumulative end offset of each segment,
// the next segments.size entries hold where each segment's data starts in its array.
internal class SegmentedByteString(
    @Transient @JvmField val segments: Array<ByteArray>,
    @Transient @JvmField val directory: IntArray,
) : k_2(k_2.d.a) {
    override fun a(): String {
        throw NullPointerException()
    }

    override fun d(): String = k_2(k()).d()

    /**
     * Feeds each segment's live range to the digest in order, so the result matches digesting the
     * flattened bytes. Despite its name, segmentSize holds the start position, and segmentEnd -
     * segmentOffset is the length. For directory [3, 8, 2, 0], segment 0 gives 3 bytes from index
     * 2, and segment 1 gives 5 bytes from index 0.
     */
    override fun b(algorithm: String): k_2 {
        val digest = MessageDigest.getInstance(algorithm)
        var segmentOffset = 0
        for (s in 0 until segments.size) {
            val segmentSize = directory[segments.size + s]
            val segmentEnd = directory[s]
            digest.update(segments[s], segmentSize, segmentEnd - segmentOffset)
            segmentOffset = segmentEnd
        }
        return k_2(digest.digest())
    }

    override fun j(): k_2 = k_2(k()).j()

    /**
     * The logical size is the last cumulative end offset, which is 8 for directory [3, 8, 2, 0].
     */
    override fun c(): Int = directory[segments.size - 1]

    override fun e(): ByteArray = k()

    override fun f(pos: Int): Byte {
        b_2.e((directory[segments.size - 1]).toLong(), pos.toLong(), 1L)
        // The returned value is used as the segment index. With directory [3, 8, 2, 0] and index
        // 1, pos 5 reads segments[1][5 - 3 + 0].
        val segment = qd.b_2.b(this, pos)
        val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
        val segmentPos = directory[segments.size + segment]
        return segments[segment][pos - segmentOffset + segmentPos]
    }

    override fun h(
        offset: Int,
        otherOffset: Int,
        byteCount: Int,
        other: ByteArray,
    ): Boolean {
        // Out-of-range offsets or counts give false rather than an exception.
        if (offset < 0 || offset > c() - byteCount || otherOffset < 0 || otherOffset > other.size - byteCount) {
            return false
        }

        var newOffset = offset
        var segmentIndex = qd.b_2.b(this, offset)
        var newOtherOffset = otherOffset
        var remaining = byteCount
        while (remaining > 0) {
            val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
            val segmentSize = directory[segmentIndex] - segmentOffset
            val segmentPos = directory[segments.size + segmentIndex]
            // Each chunk stops at the end of the current segment or when the requested bytes run
            // out, so the next pass begins at the first byte of the next segment.
            val count = minOf(remaining, segmentOffset + segmentSize - newOffset)

            val segment = segments[segmentIndex]
            if (!b_2.a(
                    newOffset - segmentOffset + segmentPos,
                    newOtherOffset,
                    count,
                    segment,
                    other,
                )
            ) {
                return false
            }

            newOtherOffset += count
            newOffset += count
            remaining -= count
            segmentIndex++
        }

        return true
    }

    /**
     * For directory [3, 8, 2, 0], indices 2..4 of segment 0 fill result[0..2], then indices 0..4
     * of segment 1 fill result[3..7].
     */
    override fun k(): ByteArray {
        val result = ByteArray(c())
        var segmentOffset = 0
        var pos = 0
        var segmentIndex = 0
        while (segmentIndex < segments.size) {
            val segmentPos = directory[segments.size + segmentIndex]
            val nextSegmentOffset = directory[segmentIndex]
            val byteCount = nextSegmentOffset - segmentOffset
            segments[segmentIndex].copyInto(result, pos, startIndex = segmentPos, endIndex = segmentPos + byteCount)
            pos += byteCount
            segmentOffset = nextSegmentOffset
            segmentIndex++
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // Any k_2 with the same size and the same bytes is equal, whatever its concrete type.
        return other is k_2 && other.c() == c() && i(c(), other)
    }

    /**
     * Zero means not yet computed, so content that hashes to 0 is recomputed on every call. The
     * value is 31 * h + byte over signed bytes, in logical order.
     */
    override fun hashCode(): Int {
        var result = this.b
        if (result != 0) return result

        result = 1
        var segmentOffset = 0
        for (s in 0 until segments.size) {
            val segmentPos = directory[segments.size + s]
            val segmentSize = directory[s]
            val segment = segments[s]

            // Here segmentSize is the cumulative end, so the limit is the start position plus this
            // segment's length.
            val segmentLimit = segmentPos + segmentSize - segmentOffset
            var i = segmentPos
            while (i < segmentLimit) {
                result = 31 * result + segment[i]
                i++
            }

            segmentOffset = segmentSize
        }
        this.b = result
        return result
    }

    /**
     * Passes each slice of this string to other.h, so the other side checks each chunk against
     * this segment's array. It returns false when this string is shorter than byteCount.
     */
    override fun i(byteCount: Int, other: k_2): Boolean {
        if (c() - byteCount < 0) return false

        var otherOffset = 0
        var segmentIndex = qd.b_2.b(this, 0)
        while (otherOffset < byteCount) {
            val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
            val segmentSize = directory[segmentIndex] - segmentOffset
            val segmentPos = directory[segments.size + segmentIndex]
            // otherOffset also serves as the logical position, because the walk starts at offset
            // 0.
            val count = minOf(byteCount, segmentOffset + segmentSize) - otherOffset

            val segment = segments[segmentIndex]
            if (!other.h(otherOffset, (otherOffset - segmentOffset) + segmentPos, count, segment)) {
                return false
            }

            otherOffset += count
            segmentIndex++
        }

        return true
    }

    /**
     * Appends the first byteCount bytes to buffer as u_2 nodes over slices of the segment arrays.
     */
    override fun m(buffer: h_2, byteCount: Int) {
        var segmentOffset = 0
        var pos = 0
        var i = qd.b_2.b(this, 0)
        val endIndex = byteCount
        while (pos < endIndex) {
            val segmentPos = if (i == 0) 0 else directory[i - 1]
            val segmentSize = directory[i] - segmentPos
            val segmentStart = directory[segments.size + i]
            val count = minOf(endIndex, segmentPos + segmentSize) - segmentOffset
            val segment =
                    u_2(
                            segments[i],
                            segmentStart + (segmentOffset - segmentPos),
                            segmentStart + (segmentOffset - segmentPos) + count,
                            true,
                            false
                    )

            val tail = buffer.a
            // For an empty buffer, the first node links to itself both ways and becomes the head.
            if (tail == null) {
                segment.g = segment
                segment.f = segment
                buffer.a = segment
            } else {
                tail.g!!.b(segment)
            }

            pos += count
            segmentOffset += count
            i++
        }
        // The buffer's byte total grows once, by byteCount, after all nodes are linked.
        buffer.b += byteCount.toLong()
    }

    override fun toString(): String = k_2(k()).toString()
}
