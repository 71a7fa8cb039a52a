package okio.internal

import bytes.SegmentedByteString

internal val HEX_DIGITS = charArrayOf(
  '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
)

internal fun Char.hexDigitValue(): Int {
  return when (this) {
    in '0'..'9' -> this - '0'
    in 'a'..'f' -> this - 'a' + 10
    in 'A'..'F' -> this - 'A' + 10
    else -> throw IllegalArgumentException("Unexpected hex digit: $this")
  }
}

/**
 * `directory` holds segment end offsets. With ends [3, 7], pos 3 gives target 4, which misses, and
 * the insertion point 1 picks segment 1.
 */
internal fun SegmentedByteString.segmentIndexOf(pos: Int): Int {
  // Binary search of `pos + 1` in the segment end offsets; a miss gives the insertion point,
  // which is the segment containing `pos`.
  val target = pos + 1
  var low = 0
  var high = segments.size - 1
  return run {
    while (low <= high) {
      val mid = (low + high) ushr 1
      val midValue = directory[mid]
      if (midValue < target) {
        low = mid + 1
      } else if (midValue > target) {
        high = mid - 1
      } else {
        return@run mid
      }
    }
    -low - 1
  }.let {
    // For a miss, `inv()` of `-low - 1` gives `low` back.
    if (it >= 0) it else it.inv()
  }
}
