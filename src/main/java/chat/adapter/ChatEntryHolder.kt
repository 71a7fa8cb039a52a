/*
 * Binds a user info footer row: avatar, nickname, a line with subscriber and post counts, and a
 * subscription date shown only when one is recorded. The whole row is clickable, and a click
 * launches EmitCurrentUserAction in the view model scope of the listener's fragment, so that
 * coroutine is tied to the view model rather than the view.
 */
package chat.adapter

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.adapters.ListUpdate
import app.chat2.ChatMessageHandler
import app.chat2.EmitCurrentUserAction
import app.common.binding.DateFormatUtils
import app.common.binding.loadAvatar
import app.profile3.UserInfoFooterItem
import app.ui.binding.UserInfoFooterBinding
import com.torribex.live.R
import kotlinx.coroutines.launch

class ChatEntryHolder(
    override val binding: UserInfoFooterBinding,
    val listener: ChatMessageHandler
) : ListUpdate(binding), View.OnClickListener {

    init {
        binding.rootView.setOnClickListener(this)
    }

    /**
     * Data must be a UserInfoFooterItem; the cast throws otherwise.
     */
    override fun bind(data: DiffItem) {
        data as UserInfoFooterItem

        val binding = binding
        val context = binding.rootView.context

        binding.avatar.loadAvatar(data.avatar)

        binding.nickname.text = data.nickname
        // Subscriber count and post count are passed as format arguments in that order.
        binding.posts.text = context.getString(R.string.user_info_footer_posts_count,
            data.subscribersNumber, data.posts
        )

        val subscribedTimestamp = data.subscribedTimestamp
        with(binding.subscribedTimestamp) {
            // A timestamp of 0 or less hides the date, though the text is still set, formatted as
            // dd.MM.yyyy.
            isVisible = subscribedTimestamp > 0
            text = context.getString(R.string.user_info_footer_subscribed_date,
                DateFormatUtils.formatTimestamp(subscribedTimestamp, "dd.MM.yyyy")
            )
        }
    }

    override fun applyUpdates(data: DiffItem, payloads: List<Any?>) {
        data as UserInfoFooterItem
    }

    /**
     * Each click launches a new coroutine; repeated clicks start one each.
     */
    override fun onClick(v: View) {
        listener.run {
            val model = fragment.viewModel
            model.viewModelScope.launch(block = EmitCurrentUserAction(model))
        }
    }
}
