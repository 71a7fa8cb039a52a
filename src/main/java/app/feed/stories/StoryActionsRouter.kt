/*
 * Implements both the story callbacks and MediaProvider for the feed, 24-hour and profile screens.
 * Each public constructor fixes kind from the fragment's static type. All paging, closing, link
 * and profile callbacks are forwarded unchanged to a StoryActionsHandler built with the same
 * fragment and kind. Sharing, subscribing and the subscribed-users flow are resolved here by
 * branching on kind and casting fragment to the matching screen.
 */
package app.feed.stories

import app.stories3.MediaProvider
import app.stories3.StoryCallbacks
import app.profile.work.StoriesLoader
import app.subscribe.SubscribeStoryTask
import com.torribex.live.domain.models.Link
import com.torribex.live.presentation.fragments.base.BaseStoryDialogFragment
import com.torribex.live.presentation.fragments.feed.FeedStoriesFragment
import com.torribex.live.presentation.fragments.feed.Stories24hDialogFragment
import com.torribex.live.presentation.fragments.profile.ProfileStoriesFragment
import com.torribex.live.presentation.fragments.story.BaseSingleStoryFragment
import kotlinx.coroutines.flow.Flow

/**
 * Story callbacks for one of four story screens; [kind] selects the screen [fragment] belongs to.
 * Paging, navigation and links go to [handler]; subscribing and sharing are handled here.
 */
class StoryActionsRouter private constructor(
    val kind: Int,
    val fragment: BaseStoryDialogFragment,
) : StoryCallbacks, MediaProvider {

    /**
     * The primary constructor is private, so a router can only be built from one of these three
     * screen types, and none of them assigns TYPE_SINGLE.
     */
    constructor(fragment: FeedStoriesFragment) : this(TYPE_FEED, fragment)
    constructor(fragment: Stories24hDialogFragment) : this(TYPE_STORIES24H, fragment)
    constructor(fragment: ProfileStoriesFragment) : this(TYPE_PROFILE, fragment)

    /**
     * Created once per router with the same kind and fragment, so both objects always address the
     * same screen.
     */
    val handler: StoryCallbacks = StoryActionsHandler(fragment, kind)

    /**
     * Pure delegation: the behaviour of these nine callbacks lives entirely in the handler.
     */
    override fun close() = handler.close()
    override fun goNext() = handler.goNext()
    override fun goPrevious() = handler.goPrevious()
    override fun hasPrevious(): Boolean = handler.hasPrevious()
    override fun onPageSelected(position: Int) = handler.onPageSelected(position)
    override fun openLink(link: Link) = handler.openLink(link)
    override fun openProfile(uuid: String) = handler.openProfile(uuid)
    override fun openStoryMedia(storyUuid: String, mediaUuid: String) = handler.openStoryMedia(storyUuid, mediaUuid)
    override fun selectMedia(storyUUID: String, mediaUUID: String) = handler.selectMedia(storyUUID, mediaUUID)

    /**
     * The feed and 24-hour screens call shareStory on their view model directly. The profile
     * screen wraps the same four arguments in a StoriesLoader and runs it through launchSafe.
     */
    override fun shareStory(storyUuid: String, mediaUuid: String, toUserUuid: String, message: String?) {
        when (kind) {
            TYPE_FEED -> (fragment as FeedStoriesFragment).viewModel.shareStory(
                storyUuid,
                mediaUuid,
                toUserUuid,
                message,
            )
            TYPE_STORIES24H -> (fragment as Stories24hDialogFragment).viewModel.shareStory(
                storyUuid,
                mediaUuid,
                toUserUuid,
                message,
            )
            TYPE_PROFILE -> {
                val viewModel = (fragment as ProfileStoriesFragment).viewModel
                viewModel.launchSafe(StoriesLoader(viewModel, storyUuid, mediaUuid, toUserUuid, message, null))
            }
        }
    }

    /**
     * The feed and 24-hour screens subscribe through a separate storySubscribeViewModel. The
     * profile screen runs a SubscribeStoryTask through launchSafeWithoutLoading on the view model
     * from viewModelLazy, passing true and null as the last two arguments.
     */
    override fun subscribeToStory(storyUuid: String, mediaUuid: String, userUuid: String) {
        when (kind) {
            TYPE_FEED -> (fragment as FeedStoriesFragment).storySubscribeViewModel.value.subscribeToStory(
                storyUuid,
                mediaUuid,
                userUuid,
            )
            TYPE_STORIES24H -> (fragment as Stories24hDialogFragment).storySubscribeViewModel.value.subscribeToStory(
                storyUuid,
                mediaUuid,
                userUuid,
            )
            TYPE_PROFILE -> {
                val viewModel = (fragment as ProfileStoriesFragment).viewModelLazy.value
                viewModel.launchSafeWithoutLoading(
                    SubscribeStoryTask(viewModel, storyUuid, mediaUuid, userUuid, true, null),
                )
            }
        }
    }

    /**
     * On each of the three screens, the flow comes from the same object that subscribeToStory uses
     * there. Kinds outside 0–2 read it from the single-story fragment's storyViewModelDelegate
     * instead.
     */
    override fun subscribedUsersFlow(): Flow<Set<String>> = when (kind) {
        TYPE_FEED -> (fragment as FeedStoriesFragment).storySubscribeViewModel.value.subscribedUserUuidsFlow
        TYPE_STORIES24H -> (fragment as Stories24hDialogFragment).storySubscribeViewModel.value.subscribedUserUuidsFlow
        TYPE_PROFILE -> (fragment as ProfileStoriesFragment).viewModelLazy.value.subscribedUserUuidsFlow
        else -> (fragment as BaseSingleStoryFragment).storyViewModelDelegate.value.subscribedUserUuidsFlow
    }

    /**
     * These values must match those in StoryActionsHandler, because kind is handed to it
     * unchanged.
     */
    private companion object {
        const val TYPE_FEED = 0
        const val TYPE_STORIES24H = 1
        const val TYPE_PROFILE = 2
        const val TYPE_SINGLE = 3
    }
}
