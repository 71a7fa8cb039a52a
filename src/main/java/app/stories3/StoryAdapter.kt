package app.stories3

import app.adapters.ListUpdate
import ui.adapters.AdapterDelegate
import ui.adapters.MultiHolderAdapter

class StoryAdapter(vararg holderCreators: AdapterDelegate) : MultiHolderAdapter(*holderCreators) {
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
