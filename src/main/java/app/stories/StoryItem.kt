/*
 * Story entry matched by story context and number. isSameContent also compares isSelected, so
 * flipping that mutable flag marks the content as changed while the item stays the same.
 */
package app.stories

import app.adapters.DiffComparable
import com.torribex.live.presentation.viewmodels.content.story.models.StoryContext

data class StoryItem(
  val number: Int,
  val storyContext: StoryContext,
  var isSelected: Boolean
) : DiffComparable {
  override fun isSame(item: DiffComparable): Boolean =
    item is StoryItem && item.storyContext == storyContext && item.number == number
  override fun isSameContent(item: DiffComparable): Boolean =
    item is StoryItem && item.storyContext == storyContext && item.isSelected == isSelected && item.number == number
}
