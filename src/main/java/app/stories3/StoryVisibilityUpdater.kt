/*
 * Suspend callback that shows the like button unless the result names a story other than the
 * holder's current one and its list lacks the item owner's uuid. A different story uuid with an
 * empty list hides the button.
 */
package app.stories3

import android.view.View

class StoryVisibilityUpdater(
    val fragment: OtherStoriesViewHolder,
    val item: EvvoDorItem
) : suspend (Pair<List<String>, String>) -> Unit {
    override suspend fun invoke(result: Pair<List<String>, String>) {
        fragment.binding.likeButton.visibility = result.run {
            if(this.second != fragment.getStoryUuid2() && !this.first.contains(item.evvoDor.userInfo.uuid))
                View.GONE
            else
                View.VISIBLE
        }
    }
}
