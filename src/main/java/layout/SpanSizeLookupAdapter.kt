package layout

import app.parcel2.IntPair
import model.PlaybackController

/**
 * A SpannedGridLayoutManager's span sizes: [spans] maps an adapter position to IntPair(columns,
 * rows). [kind] is the lookup's variant; the tag grid builds kind 1.
 */
open class SpanSizeLookupAdapter(
    val kind: Int,
    private val spans: (Any?) -> IntPair,
) {
    open fun getSpanSize(position: Int): PlaybackController {
        val size = spans(position)
        return PlaybackController(size.first, size.second)
    }
}
