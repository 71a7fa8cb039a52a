package grid

/** The direction a SpannedGridLayoutManager's rows run in; callers only ever lay grids out top to bottom. */
enum class Orientation {
    VERTICAL,
}
