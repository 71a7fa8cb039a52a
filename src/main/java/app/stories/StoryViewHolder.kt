/*
 * Shows a StoryItem's photo in the card image, and a stroke of 2 around the card only when the
 * item is selected. bind casts, so only StoryItem may be passed.
 */
package app.stories

import app.common.binding.loadImageDefault
import app.ui.binding.CardImageBinding
import ui.adapters.BindableViewHolder

class StoryViewHolder(
  val binding: CardImageBinding,
) : BindableViewHolder(binding.root) {
  override fun bind(item: Any?) {
    bindStory(item as StoryItem)
  }
  
  fun bindStory(storyItem: StoryItem) {
    binding.image.loadImageDefault(storyItem.storyContext.photoPath, true)
    binding.card.strokeWidth = if (storyItem.isSelected) 2 else 0
  }
}
