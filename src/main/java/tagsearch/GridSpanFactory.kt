package tagsearch

import app.parcel2.IntPair

internal object GridSpanFactory : (Any?) -> IntPair {
    override operator fun invoke(p1: Any?): IntPair {
        val position = (p1 as Number).toInt()
        // Within every block of 12, the items at offsets 0 and 7 take a 2x2 cell.
        val span = if (position % 12 == 0 || (position - 7) % 12 == 0) 2 else 1
        return IntPair(span, span)
    }
}
