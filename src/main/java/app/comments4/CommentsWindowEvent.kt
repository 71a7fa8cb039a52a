package app.comments4

import com.torribex.live.presentation.fragments.comments.SimpleCommentDataArgs

/**
 * Screen event asking to open the replies window of a comment; isLoading is the view model's
 * loading flag at the moment it was sent.
 */
class CommentsWindowEvent(
    val args: SimpleCommentDataArgs,
    val isLoading: Boolean
) : ScreenEvent
