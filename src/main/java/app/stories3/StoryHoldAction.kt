/*
 * Runs one of four EvvoDorViewHolder actions, chosen by id: 0 pauses, 1 resumes, 2 tracks
 * STORY_SEEN, and any other id tracks STORY_HOLD_MORE and then calls next. The holder gives id 2
 * to its transition timer and id 3 to its progress timer. Both uuids come from the pager's current
 * page when the action fires.
 */
package app.stories3

import com.torribex.live.domain.models.events.EventType
import kotlin.jvm.internal.Lambda

class StoryHoldAction(
    val target: EvvoDorViewHolder,
    val id: Int,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> target.pause()
            1 -> target.resume()
            2 -> {
                // transition timer expired
                val path = target.getEvvoDorUuid2()
                val story = target.getStoryUuid2()
                target.storyTracker.trackEventWithParam(EventType.STORY_SEEN, path, story)
            }

            else -> {
                // progress timer expired → advance to the next story
                target.getLogTag()

                val path = target.getEvvoDorUuid2()
                val story = target.getStoryUuid2()
                target.storyTracker.trackEventWithParam(EventType.STORY_HOLD_MORE, path, story)

                target.next()
            }
        }
    }
}
