/*
 * An action with no arguments, bound to one story and its holder; its kind picks the
 * options-listener call to make. Kind 0 reports a Sharing event to AppMetrica and then shares the
 * story. Kind 1 passes the author's uuid and login. Any other kind passes the story's two uuids to
 * onStoryAction.
 */
package app.stories3

import com.torribex.live.domain.models.OneMediaStory
import com.torribex.live.domain.models.analytics.ShareEvent
import io.appmetrica.analytics.AppMetrica
import kotlinx.serialization.json.Json

class StoryActionLambda(
    val fragment: OtherStoriesViewHolder,
    val story: OneMediaStory,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The event body is the JSON text of ShareEvent.more(), encoded with its
                // serializer before the share call.
                AppMetrica.reportEvent(
                    "Sharing",
                    Json.encodeToString(ShareEvent.serializer(), ShareEvent.more())
                )
                fragment.optionsListener.shareStory(story.evvoDorUuid);
            }

            1 -> run {
                val userInfo = story.userInfo
                fragment.optionsListener.onUserAction(userInfo.uuid, userInfo.login)
            }

            else -> fragment.optionsListener.onStoryAction(story.evvoDorUuid, story.storyUuid)
        }
    }
}
