package paging

/**
 * A stored remote key of a page that the server addresses by the last item's id: null when no
 * page follows.
 */
interface StringRemoteKey {
    val nextKey: String?
}
