package app.stories3

import com.torribex.live.domain.models.Link

/**
 * What a story page (EvvoDorViewHolder) asks of its screen: move between story days, report the
 * shown and seen media, open the share screen, a profile or a link, and close. Story uuids are
 * the days' (OneMediaStory.evvoDorUuid), media uuids the media's (OneMediaStory.storyUuid).
 * StoryActionsHandler implements it for each story screen.
 */
interface StoryCallbacks {
    fun selectMedia(storyUUID: String, mediaUUID: String)
    fun onPageSelected(position: Int)
    fun close()
    fun goNext()
    fun goPrevious()
    fun hasPrevious(): Boolean
    fun openStoryMedia(storyUuid: String, mediaUuid: String)
    fun openProfile(uuid: String)
    fun openLink(link: Link)
}
