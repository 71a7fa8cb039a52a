package app.comments5

/**
 * A top-level comment row with its replies and how many there are.
 */
interface ParentCommentItem2 : BaseItem {
    val childComments: List<ChildCommentItem2>
    val countChildComments: Int

    fun isPinned(): Boolean
}
