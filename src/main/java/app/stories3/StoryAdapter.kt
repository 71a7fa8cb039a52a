package app.stories3

import R1.u0_2
import ui.adapters.AdapterDelegate
import ui.adapters.MultiHolderAdapter

class StoryAdapter(vararg holderCreators: AdapterDelegate) : MultiHolderAdapter(*holderCreators) {
    /**
     * Every holder passed here is cast to EvvoDorViewHolder, so every delegate must create that
     * type.
     */
    override fun u(holder: u0_2) {
        (holder as EvvoDorViewHolder).onDetach()
    }

    /**
     * An out-of-range holder position throws here.
     */
    override fun t(holder: u0_2) {
        val storyHolder = holder as EvvoDorViewHolder
        // Reads the item at the holder's position; the value itself is not used
        differ.f[storyHolder.p()]
    }
}
