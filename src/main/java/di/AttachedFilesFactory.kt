package di

import app.upload.PostCommentsViewModel

/**
 * CommentsFragment's pendingMedia (set by Hilt_CommentsFragment): makes the upload state of the
 * media attached to a comment under one post.
 */
fun interface AttachedFilesFactory {
    fun create(postUuid: String): PostCommentsViewModel
}
