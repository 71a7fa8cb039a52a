package text.span

/**
 * A range of text given by its start position and length.
 *
 * @property position The starting position of the span.
 * @property length The length of the span.
 */
class TextSpan(@JvmField val position: Int, @JvmField val length: Int) {

    override fun toString() = "${TextSpan::class.java.simpleName}[position = $position, length = $length]"

    companion object {
        /**
         * A shared zero-length span at position 0.
         */
        @JvmField
        val EMPTY = TextSpan(0, 0)
    }
}
