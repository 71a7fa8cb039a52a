package app.publication

import Mc.d0_2
import app.repository.AddCommentFlow
import app.repository.CommentsRepository

class CommentRepository(

    val publicationProvider: CommentsRepository

) {

    fun createPublicationFlow(

        message: String?,

        authorUuid: String?,

        postUuid: String,

        parentId: String?,

        replyToUuid: String?,

    ): d0_2 {

        // AddCommentFlow takes replyToUuid before parentId, the reverse of this method's parameter
        // order.
        val source = AddCommentFlow(publicationProvider, message, authorUuid, postUuid, replyToUuid, parentId, null)

        return d0_2(source)

    }

}
