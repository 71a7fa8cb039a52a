package subcomments

/**
 * The parent comment shown at the top of its replies, as SimpleCommentDataArgs hands it over.
 */
data class SubcommentHeaderData(
    val commentUuid: String,
    val postUuid: String,
    val parentCommentUuid: String,
    val userUuid: String,
    val avatarUrl: String,
    val name: String,
    val timestamp: Long,
    val text: String,
    val commentCount: Int,
    val isApply: Boolean
)
