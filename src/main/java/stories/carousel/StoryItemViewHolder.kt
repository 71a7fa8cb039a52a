package stories.carousel

import app.common.binding.loadImageDefault
import app.ui.binding.CardImageBinding
import ui.adapters.BindableViewHolder

/**
 * Shows a story item's thumbnail and marks the selected item with a card stroke.
 */
class StoryItemViewHolder(val binding: CardImageBinding) : BindableViewHolder(binding.root) {

    override fun bind(vm: Any) {
        bindStoryItem(vm as VideoStoryItem)
    }

    fun bindStoryItem(storyItem: VideoStoryItem) {
        binding.image.loadImageDefault(storyItem.storyContext.thumbnail, true)

        // The stroke width is in pixels: 2 when selected, 0 to hide it.
        binding.card.strokeWidth = if(storyItem.isSelected) 2 else 0

    }

}
