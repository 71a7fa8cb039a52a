/*
 * Picks the stories of an item that remain. The item matching stories[day] loses its first page +
 * 1 stories, and any other item keeps all of them.
 */
package app.feed.stories

import app.stories3.EvvoDorItem
import com.torribex.live.domain.models.OneMediaStory

internal class StoryFilterMapper(
    private val stories: List<EvvoDorItem>,
    private val day: Int,
    private val page: Int,
    private val kind: Int,
) : (EvvoDorItem) -> List<OneMediaStory> {

    override fun invoke(it: EvvoDorItem): List<OneMediaStory> = when (kind) {
        // Every kind gives the same result. For example, page 2 on the matching item drops three
        // stories, and a day outside the list throws.
        0 -> if (stories[day].isSame(it)) it.evvoDor.stories.drop(page + 1) else it.evvoDor.stories
        1 -> if (stories[day].isSame(it)) it.evvoDor.stories.drop(page + 1) else it.evvoDor.stories
        else -> if (stories[day].isSame(it)) it.evvoDor.stories.drop(page + 1) else it.evvoDor.stories
    }
}
