/*
 * Handles three click actions on the Reels stories screen, chosen by kind. Kind 0 opens story
 * actions for the visible holder, kind 1 sends the typed comment, and any other value subscribes
 * to the current story day's author. The secondary constructor fixes kind to 1. Each branch reads
 * positions from the pagers at click time, so it acts on the page currently shown.
 */
package app.navigation5

import android.text.Editable
import android.view.View
import android.widget.TextView
import app.stories3.EvvoDorItem
import app.ui.binding.ReelsStoriesBinding
import com.torribex.live.domain.models.OneMediaStory
import com.torribex.live.domain.models.EvvoDor
import com.torribex.live.presentation.fragments.search.ReelsStoriesFragment
import com.torribex.live.presentation.viewmodels.base.story_subscribe.StorySubscribeViewModel
import com.torribex.live.presentation.views.ShineView
import com.torribex.live.presentation.views.StoryCommentEditText

class ReelsStoryClickListener(
    private val fragment: ReelsStoriesFragment,
    private val binding: ReelsStoriesBinding,
    private val kind: Int
) : View.OnClickListener {

    constructor(binding: ReelsStoriesBinding, fragment: ReelsStoriesFragment) : this(fragment, binding, 1)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // If no holder is found, the click does nothing.
                val holder = ReelsStoriesFragment.findStoryHolder(binding.storiesPager)
                if (holder != null) {
                    fragment.viewModel.onStoryActionClick(
                        holder.evvoDorUuid, holder.storyUuid
                    )
                }
            }
            1 -> {
                val commentInput: StoryCommentEditText = binding.commentInput
                val text: Editable? = commentInput.text
                // An empty comment is not sent.
                val comment = text?.toString()?.takeIf { it.isNotEmpty() }
                if (comment != null) {
                    val holder = ReelsStoriesFragment.findStoryHolder(binding.storiesPager)
                    if (holder != null) {
                        fragment.viewModel.sendComment(
                            holder.evvoDorUuid,
                            holder.storyUuid,
                            (holder.evvoDorItem.evvoDor.stories[holder.pager.currentItem] as OneMediaStory).userInfo.uuid,
                            comment
                        )
                        // The input is cleared, its saved text reset and focus dropped only when a
                        // holder was found and sendComment was called.
                        commentInput.setText(null)
                        commentInput.savedText = ""
                        commentInput.clearFocus()
                    }
                }
            }
            else -> {
                fragment.hasSubscribed = true
                val day: EvvoDor =
                    (fragment.storyAdapter.differ.currentList[binding.storiesPager.currentItem] as EvvoDorItem).evvoDor
                val subscribeViewModel: StorySubscribeViewModel = fragment.storySubscribeViewModel
                subscribeViewModel.subscribe(
                    day.uuid,
                    (day.stories.first() as OneMediaStory).media.uuid,
                    day.userInfo.uuid
                )
                val subscribeText: TextView = binding.subscribeText
                // The drawables are removed and the label switches to a fixed string resource, so
                // the button no longer offers subscribing.
                subscribeText.setCompoundDrawables(null, null, null, null)
                subscribeText.setText(2132017940)
                val shineView: ShineView = binding.shineView
                shineView.showShine(false)
            }
        }
    }
}
