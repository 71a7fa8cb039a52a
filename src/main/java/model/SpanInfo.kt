package model

/** Where SpannedGridLayoutManager placed one item: its first row and column and how many of each it covers. */
class SpanInfo(
    val row: Int,
    val rowSpan: Int,
    val column: Int,
    val columnSpan: Int,
)
