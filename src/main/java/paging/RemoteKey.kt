package paging

/**
 * An offset remote key stored for one item, known by that item's id.
 */
interface RemoteKey : OffsetRemoteKey {
    val id: String
}
