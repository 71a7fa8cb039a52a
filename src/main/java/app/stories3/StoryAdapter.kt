package app.stories3

import app.adapters.ListUpdate
import ui.adapters.AdapterDelegate
import ui.adapters.MultiHolderAdapter

class StoryAdapter(vararg holderCreators: AdapterDelegate) : MultiHolderAdapter(*holderCreators) {
    /**
     * Every holder passed here is cast to EvvoDorViewHolder, so every delegate must create that
     * type.
     */
    override fun onViewDetachedFromWindow(holder: ListUpdate) {
        (holder as EvvoDorViewHolder).onDetach()
    }

    /**
     * An out-of-range holder position throws here.
     */
    override fun onViewAttachedToWindow(holder: ListUpdate) {
        val storyHolder = holder as EvvoDorViewHolder
        // Reads the item at the holder's position; the value itself is not used
        currentList[storyHolder.bindingAdapterPosition]
    }
}
