/*
 * Holds an Answer's name, its post uuid and nullable comment and parent-comment ids.
 */
package app.comments6

import app.live.ui.Answer

data class CommentAnswerData(override val name: String, val postUuid: String, val commentId: String?, val parentCommentUuid: String?) :
    Answer
