package okio.internal

import okio.Buffer
import okio.Options
import okio.Segment

internal val HEX_DIGIT_BYTES: ByteArray = "0123456789abcdef".encodeToByteArray()
/**
 * Reads the line ending at the '\n' at index `newline` and drops the terminator. For "ab\r\n",
 * newline is 3: it reads 2 bytes and skips 2.
 */
internal fun Buffer.readUtf8Line(newline: Long): String {
  // The `newline > 0` check keeps `newline - 1` a valid index when the line is empty.
  return if (newline > 0 && this[newline - 1L] == '\r'.code.toByte()) {
    // Read everything until '\r\n', then skip the '\r\n'.
    val result = readUtf8(newline - 1L)
    skip(2L)
    result
  } else {
    // Read everything until '\n', then skip the '\n'.
    val result = readUtf8(newline)
    skip(1L)
    result
  }
}

/**
 * Walks the trie of `options` over the leading bytes of this buffer without consuming them.
 * Returns the index of the matching option, or the index of the last option matched on the way
 * (`-1` if none). If the buffer ends before the search is over, returns `-2` when
 * `selectTruncated` is set.
 */
internal fun Buffer.selectPrefix(
  options: Options,
  selectTruncated: Boolean
): Int {
  val head = head ?: return if (selectTruncated) -2 else -1

  var segment: Segment? = head
  var data = head.data
  var pos = head.pos
  var limit = head.limit

  val trie = options.trie
  var triePos = 0
  var result = -1

  navigate@ while (true) {
    // Each node starts with a score and a prefix index. A negative score means a run of -score
    // bytes to scan; a positive one means score branch bytes to select from.
    val score = trie[triePos]
    val prefixIndex = trie[triePos + 1]
    triePos += 2

    if (prefixIndex != -1) {
      result = prefixIndex
    }

    // We ran out of buffer before reaching a leaf.
    if (segment == null) break@navigate

    val nextStep: Int
    if (score < 0) {
      // Scan: each following byte must match the trie in order.
      val scanLimit = triePos + -score
      while (true) {
        val byte = data[pos++].toInt() and 0xff
        if (byte != trie[triePos++]) return result
        val scanComplete = triePos == scanLimit

        if (pos == limit) {
          // Segments form a ring, so coming back to `head` means every byte has been read.
          segment = segment!!.next!!
          pos = segment.pos
          limit = segment.limit
          data = segment.data
          if (segment === head) {
            // The buffer ended in the middle of the scan.
            if (!scanComplete) break@navigate
            segment = null /* No more segments! */
          }
        }

        if (scanComplete) {
          nextStep = trie[triePos]
          break
        }
      }
    } else {
      // Select: pick the branch whose byte matches the next buffer byte.
      val byte = data[pos++].toInt() and 0xff
      val selectLimit = triePos + score
      while (true) {
        if (triePos == selectLimit) return result
        if (byte == trie[triePos]) {
          // Branch targets sit `score` entries after their branch bytes.
          nextStep = trie[triePos + score]
          break
        }
        triePos++
      }

      if (pos == limit) {
        segment = segment!!.next!!
        pos = segment.pos
        limit = segment.limit
        data = segment.data
        if (segment === head) {
          segment = null /* No more segments! */
        }
      }
    }

    // A non-negative step is an option index. A negative one is the negated trie position of the
    // next node.
    if (nextStep >= 0) return nextStep
    triePos = -nextStep
  }

  if (selectTruncated) return -2
  return result
}
