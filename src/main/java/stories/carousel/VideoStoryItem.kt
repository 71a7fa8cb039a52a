/*
 * Wraps a story context with a number and a mutable selection flag for list diffing. Identity
 * ignores selection, so toggling isSelected on a matching item counts as a content change, not a
 * new item.
 */
package stories.carousel

import app.adapters.DiffComparable
import com.torribex.live.presentation.viewmodels.content.story.models.VideoStoryContext

data class VideoStoryItem(val number: Int, val storyContext: VideoStoryContext, var isSelected: Boolean) : DiffComparable {

    override fun isSame(item: DiffComparable): Boolean {
        if (item is VideoStoryItem){
            return item.storyContext == storyContext &&
                    item.number == number
        }
        // An item of any other type is never treated as the same.
        return false
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        if (item is VideoStoryItem){
            return item.storyContext == storyContext &&
                    item.isSelected == isSelected &&
                    item.number == number
        }

        return false
    }
}
