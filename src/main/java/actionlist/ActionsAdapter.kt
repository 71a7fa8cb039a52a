package actionlist

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.binding.loadAvatar
import app.postlist.ActionItemListener
import app.postlist.CommentLikeGroup
import app.postlist.CommentMentionGroup
import app.postlist.NewCommentGroup
import app.postlist.NewSubscriptionGroup
import app.postlist.NotificationItem
import app.postlist.PostLikeGroup
import app.postlist.PostMentionGroup
import app.postlist.ReplyCommentGroup
import app.postlist.StoryMentionGroup
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R

/**
 * The actions list: one row per actions group, naming the users of the group and what they did (the
 * action text that ActionItemViewHolder, MediaItemViewHolder and SingleItemViewHolder set for each
 * group's class). A group of one user
 * hands that user on to [listener] on a tap, as NotificationViewHolder's title does. A group's post
 * shows its first media as the row's preview, whose tap hands the post's uuid to [onPostSelected]
 * (as ActionItemViewHolder.bindNotification does). A new subscriber's row of one user has a button
 * that follows her back ([onSubscribe]) or, once followed, unfollows her ([onUnsubscribe]), as the
 * view model's ManageSubsriptionsViewModel calls and their MarkSubscribedTo/ClearSubscribedTo
 * events ([setSubscribed]) imply.
 */
class ActionsAdapter : PagingDataAdapter<NotificationItem, ActionsAdapter.ViewHolder>(DIFF) {

    var listener: ActionItemListener? = null
    var onPostSelected: ((String) -> Unit)? = null
    var onSubscribe: ((String) -> Unit)? = null
    var onUnsubscribe: ((String) -> Unit)? = null

    /** The users followed back from this list. */
    private val subscribed = mutableSetOf<String>()

    class ViewHolder(val row: LinearLayout, val text: TextView, val preview: ShapeableImageView, val button: Button) :
        RecyclerView.ViewHolder(row) {
        val actionText: TextView = row.findViewById(R.id.actionText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val text = TextView(context).apply { id = R.id.action_row }
        val preview = ShapeableImageView(context).apply { id = R.id.avatar }
        val button = Button(context).apply { id = R.id.mediaItemActionButton }
        val texts = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(text)
            addView(TextView(context).apply { id = R.id.actionText })
        }
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(preview, LinearLayout.LayoutParams(120, 120))
            addView(button)
        }
        return ViewHolder(row, text, preview, button)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        holder.text.text = item.users.joinToString { it.userLogin }
        holder.text.setOnClickListener(if (item.users.size < 2) View.OnClickListener { listener?.onUserUuidSelected(item.users.first().userUuid) } else null)
        holder.actionText.setText(
            when (item) {
                is CommentLikeGroup -> R.string.comment_like_postfix
                is CommentMentionGroup -> R.string.mentioned_you_in_comment
                is NewCommentGroup -> R.string.commented_in_new_post
                is PostLikeGroup -> R.string.liked_new_post
                is PostMentionGroup -> R.string.mentioned_you_in_channel_post
                is StoryMentionGroup -> R.string.mentioned_you_in_story
                is NewSubscriptionGroup -> R.string.toast_notification_for_views_new
                else -> R.string.replied_you_in_comment_title
            }
        )

        // A story mention's preview is its story's (MediaItemViewHolder), which opens no post here.
        val post = item.post?.takeIf { item !is StoryMentionGroup }
        val media = post?.media?.firstOrNull()
        holder.preview.isVisible = media != null
        media?.let { holder.preview.loadAvatar(it.preview ?: it.urlPath) }
        holder.preview.setOnClickListener(
            if (post != null && post.uuid.isNotEmpty()) View.OnClickListener { onPostSelected?.invoke(post.uuid) } else null
        )

        val user = item.users.singleOrNull()?.userUuid
        holder.button.isVisible = item is NewSubscriptionGroup && user != null
        if (item is NewSubscriptionGroup && user != null) {
            val followed = user in subscribed
            holder.button.setText(if (followed) R.string.send_invites else R.string.invited)
            holder.button.setOnClickListener { if (followed) onUnsubscribe?.invoke(user) else onSubscribe?.invoke(user) }
        } else {
            holder.button.setOnClickListener(null)
        }
    }

    /** The server now has [userUuid] followed or not: her new-subscriber rows show it. */
    fun setSubscribed(userUuid: String, isSubscribed: Boolean) {
        if (isSubscribed) subscribed.add(userUuid) else subscribed.remove(userUuid)
        for (position in 0 until itemCount) {
            val item = peek(position)
            if (item is NewSubscriptionGroup && item.users.singleOrNull()?.userUuid == userUuid) notifyItemChanged(position)
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<NotificationItem>() {
            override fun areItemsTheSame(oldItem: NotificationItem, newItem: NotificationItem): Boolean =
                oldItem.isSame(newItem)

            override fun areContentsTheSame(oldItem: NotificationItem, newItem: NotificationItem): Boolean =
                oldItem.isSameContent(newItem)
        }
    }
}
