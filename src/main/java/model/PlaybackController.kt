package model

/**
 * An item's size in a SpannedGridLayoutManager: columns and rows it covers. The manager narrows
 * [columnSpan] to its span count.
 */
class PlaybackController(
    var columnSpan: Int,
    var rowSpan: Int,
) {
    companion object {
        /** One cell: the size of an item nothing else sizes. */
        @JvmField
        val DEFAULT = PlaybackController(1, 1)
    }
}
