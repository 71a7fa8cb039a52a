package app.publication

import app.data.dao.RoleDispatcher
import com.torribex.live.domain.models.ParentComment
import com.torribex.live.domain.models.Publication

// Marks a parent comment and its replies as hidden when the publication hides comments
// or the comment source flags the comment.
class ParentCommentVisibility(
    private val publication: Publication,
    private val commentSource: RoleDispatcher,
) {

    suspend operator fun invoke(parentComment: ParentComment): ParentComment {

        val isCommentHiden = publication.isCommentsHiden || RoleDispatcher.canModerateComment(commentSource, parentComment)



        // Each child is checked on its own, so a hidden parent does not hide its replies unless
        // the publication hides all comments.
        val children = parentComment.childComments.map { child ->

            val isChildHidden = publication.isCommentsHiden || RoleDispatcher.canModerateComment(commentSource, child)

            child.copy(hidden = isChildHidden)

        }



        return parentComment.copy(childComments = children, hidden = isCommentHiden)

    }

}
