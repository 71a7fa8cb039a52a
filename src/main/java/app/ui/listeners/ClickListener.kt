package app.ui.listeners

import app.stories3.MineStoriesViewHolder
import com.skydoves.balloon.Balloon
import android.view.View
import android.widget.CheckBox
import app.audio.ui.PlayableWaveView
import app.holders.PhotoContentItem
import app.videocover.VideoCoverAdapter
import app.chat.viewholder.ChatMessageViewHolder
import app.chat2.ChatItemListener
import app.chat2.ImageRowListener
import app.chat2.PostRowListener
import app.messages2.PostMessageItem
import app.messages3.StoryMessageItem
import chat.direct.items.BaseMessageItem as DirectBaseMessageItem
import app.comment.audio.AudioCommentHolder
import app.comments5.ParentCommentItem
import com.torribex.live.presentation.fragments.comments.SimpleCommentDataArgs

/**
 * One click listener for several views; kind picks what a click does on owner with arg.
 * Kind 27: the play button of a PlayableWaveView, handed to its onPlayClicked.
 */
class ClickListener(
    private val owner: Any,
    private val kind: Int,
    private val arg: Any?,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            27 -> (owner as PlayableWaveView).onPlayClicked?.invoke(arg as CheckBox?)
            // A chat row's shared post, shared story or several photos: the chat opens them.
            3 -> ((owner as ChatMessageViewHolder).contentListener as PostRowListener).fragment.openPost(arg as PostMessageItem)
            4 -> ((owner as ChatMessageViewHolder).contentListener as ChatItemListener).fragment.openStory(arg as StoryMessageItem)
            0 -> ((owner as ChatMessageViewHolder).contentListener as ImageRowListener).fragment.openPhotos(arg as DirectBaseMessageItem)
            // An audio comment row's answers count: the comment, as the arguments of its answers
            // screen, goes to the row's callbacks (as the thread rows' CommentAnswersClickListener).
            28 -> {
                val comment = arg as ParentCommentItem
                (owner as AudioCommentHolder).itemCallback.onCommentArgs(SimpleCommentDataArgs(
                    comment.uuid, comment.postUuid, comment.uuid, comment.userUuid, comment.userAvatar, comment.userLogin,
                    comment.timestamp, comment.text, comment.countChildComments, comment.applied
                ))
            }
            // A tile of the video cover chooser, handed to its listener.
            6 -> (owner as VideoCoverAdapter).listener.onItemClick(arg as PhotoContentItem)
            // The own story's menu: its delete button closes the menu and reports the shown media.
            1 -> {
                (arg as Balloon).dismiss()
                (owner as MineStoriesViewHolder).listener.onMenuItemClick(owner.currentStoryMedia)
            }
        }
    }
}
