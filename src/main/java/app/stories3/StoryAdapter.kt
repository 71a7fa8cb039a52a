package app.stories3

import app.adapters.ListUpdate
import ui.adapters.AdapterDelegate
import ui.adapters.MultiHolderAdapter
import androidx.fragment.app.Fragment
import app.adapters.DiffItem
import androidx.lifecycle.lifecycleScope
import app.profile.work.StoryViewModelBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import com.torribex.live.presentation.fragments.profile.ProfileStoriesFragment
import com.torribex.live.presentation.fragments.profile.openAtSelectedDay

class StoryAdapter(vararg holderCreators: AdapterDelegate) : MultiHolderAdapter(*holderCreators) {

    /**
     * The profile's stories screen's pager: its pages are the view model's (StoryViewModelBase's
     * pendingStateFlow), shown while the fragment's view lives. muteFlow (the screen's muted state) is not handed on
     * to the pages.
     */
    constructor(
        fragment: Fragment,
        viewModel: StoryViewModelBase,
        vararg holderCreators: AdapterDelegate,
        muteFlow: Flow<Boolean>
    ) : this(*holderCreators) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pendingStateFlow.collect { pages ->
                // The first pages open at the selected one (the profile's stories: the tapped day)
                // when the pager already holds this adapter; else the screen does as it sets it.
                val opening = itemCount == 0
                submitList(pages.filterIsInstance<DiffItem>()) {
                    if (opening && fragment is ProfileStoriesFragment && fragment.storiesPager().adapter === this@StoryAdapter) fragment.openAtSelectedDay()
                }
            }
        }
    }
    /** The pages on screen, for setReplyMessageText. */
    private val attached = mutableSetOf<EvvoDorViewHolder>()

    /** Sets the reply input of the pages on screen (another user's story pages have one). */
    fun setReplyMessageText(text: String) {
        attached.forEach { (it as? OtherStoriesViewHolder)?.commentInput?.setText(text) }
    }

    /**
     * Every holder passed here is cast to EvvoDorViewHolder, so every delegate must create that
     * type.
     */
    override fun onViewDetachedFromWindow(holder: ListUpdate) {
        attached.remove(holder)
        (holder as EvvoDorViewHolder).onDetach()
    }

    /**
     * An out-of-range holder position throws here.
     */
    override fun onViewAttachedToWindow(holder: ListUpdate) {
        val storyHolder = holder as EvvoDorViewHolder
        attached.add(storyHolder)
        // Reads the item at the holder's position; the value itself is not used
        currentList[storyHolder.bindingAdapterPosition]
    }
}
