package app.comments5

/**
 * A row of the comments list: a comment with its uuid and whether the user wrote it. Its change
 * payload comes from getChangePayload, which the list's diff reaches through DiffItem.getKey.
 */
interface BaseItem : CommentListItem {
    val uuid: String
    val isMine: Boolean

    fun getChangePayload(newItem: Any): Any?

    override fun getKey(key: Any?): Any? = key?.let { getChangePayload(it) }
}
