package app.comments5

import app.audio.AudioCapable
import app.comments.markers.AudioMineUnderOtherMarker
import app.comments.markers.AudioOtherUnderMineMarker
import app.items.ItemMarker
import com.torribex.live.domain.models.ParentComment

/** The user's audio comment under her own post (AudioCommentMineDelegate's row). */
class AudioCommentMineUnderMine(comment: ParentComment) : ParentCommentItem(comment), AudioCapable

/** The user's audio comment under another user's post (AudioMineUnderOtherDelegate's row). */
class AudioCommentMineUnderOther(comment: ParentComment) : ParentCommentItem(comment), AudioMineUnderOtherMarker

/** Another user's audio comment under the user's post (AudioOtherUnderMineDelegate's row). */
class AudioCommentOtherUnderMine(comment: ParentComment) : ParentCommentItem(comment), AudioOtherUnderMineMarker

/** Another user's audio comment under another user's post (AudioOtherUnderOtherDelegate's row). */
class AudioCommentOtherUnderOther(comment: ParentComment) : ParentCommentItem(comment), ItemMarker

/**
 * A comment with audio as the audio row of its place, picked from isMineComment and isUnderMinePost
 * as BaseCommentItem.create picks an answer's.
 */
fun audioCommentItem(comment: ParentComment): ParentCommentItem = when {
    comment.isMineComment && comment.isUnderMinePost -> AudioCommentMineUnderMine(comment)
    comment.isMineComment -> AudioCommentMineUnderOther(comment)
    comment.isUnderMinePost -> AudioCommentOtherUnderMine(comment)
    else -> AudioCommentOtherUnderOther(comment)
}
