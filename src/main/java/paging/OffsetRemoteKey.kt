package paging

/**
 * A stored remote key of a page that the server numbers by offset: null when no page follows.
 */
interface OffsetRemoteKey {
    val nextKeyOffset: Int?
}
