package app.repository

import com.torribex.live.domain.models.ChildCommentDto
import com.torribex.live.domain.models.ParentComment
import account.AccountProvider
import app.core.BaseRepository
import app.upload2.MediaFilesUploader
import app.data.dao.FlagUpdateCallable
import app.data.dao.PostDao
import app.mappers.ResponseMapper
import androidx.room.CoroutinesRoom
import app.upload2.MediaStorage
import com.torribex.live.data.models.requests.comments.ChangeCommentsVisibilityUnderPostRequest
import com.torribex.live.data.models.requests.comments.ChildCommentsCountRequest
import com.torribex.live.data.models.requests.comments.ComplaintCommentRequest
import com.torribex.live.data.models.responses.comments.ChildCommentsCountResponce
import com.torribex.live.data.services.CommentsService
import com.torribex.live.domain.models.BaseResult

/**
 * Comment commands: complaints, reply counts and the visibility of comments under a post.
 */
public class CommentsRepository(
    public val commentsService: CommentsService,
    public val accountProvider: AccountProvider,
    public val postDao: PostDao,
    mediaStorage: MediaStorage,
) : BaseRepository() {
    public val stories: MediaFilesUploader = MediaFilesUploader(mediaStorage, { upload(it) }, { add(it) })

    /** Changes the visibility on the server and, on success, stores the new flag locally. */
    public suspend fun changeCommentsVisibility(postId: String, notificationsEnabled: Boolean): BaseResult {
        val result = ResponseMapper.map(
            commentsService.changeCommentsVisibilityUnderPost(
                ChangeCommentsVisibilityUnderPostRequest(postId, notificationsEnabled)
            )
        )
        // The local flag is written only after a successful call, so a failed request leaves the
        // cached post unchanged.
        if (result is BaseResult.Success) {
            CoroutinesRoom.execute(postDao.database, true, FlagUpdateCallable(postDao, notificationsEnabled, postId, 2))
        }
        return result
    }

    public suspend fun complaintComment(postId: String, commentId: String, reason: String?): BaseResult =
        ResponseMapper.map(commentsService.complaintComment(ComplaintCommentRequest(postId, commentId, reason)))

    /** Returns the number of child comments, or -1 when the response has no data. */
    public suspend fun getChildCommentsCount(postId: String, parentId: String, commentId: String): Int {
        // The request takes commentId before parentId, the reverse of this method's parameter
        // order.
        val request = ChildCommentsCountRequest(postId, commentId, parentId)
        val data: ChildCommentsCountResponce? = commentsService.getCommentsCount(request).data
        // -1 separates a response without data from a real count of zero replies.
        return data?.count ?: -1
    }

    /** A reply as the comment lists show it: no replies of its own, never pinned, flags for the signed-in viewer. */
    public fun toParentComment(dto: ChildCommentDto): ParentComment {
        val viewer = accountProvider.readSession()?.uuid
        return ParentComment(
            dto.uuid, dto.postUserUuid, dto.userUUID, dto.postUUID, 0, emptyList(), dto.isLiked, dto.likes,
            dto.media ?: emptyList(), false, dto.text, dto.timestamp, dto.userAvatar, dto.userLogin,
            viewer == dto.postUserUuid, viewer == dto.userUUID, dto.isApply, dto.sticker?.urlPath, dto.isHide
        )
    }
}
