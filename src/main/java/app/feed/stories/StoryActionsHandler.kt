/*
 * Routes story-viewer callbacks to whichever of four screens owns the handler. Every method
 * branches on kind, casts fragment to that screen's concrete class, and then either moves a pager
 * or emits a navigation value through the screen view model's emitScoped. Each cast assumes kind
 * matches the fragment's real class; a mismatch throws ClassCastException at the call. The feed
 * and 24-hour screens page through binding.secondaryPager, the profile screen through its
 * viewPager, and the single-story screen reacts only to close and page selection. On the last
 * page, goNext sends the same emission that close() sends.
 */
package app.feed.stories

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.feed3.CloseStories
import app.feed3.StoryByUuid
import app.feed3.StoryMediaTarget
import app.profile.work.BottomBarNavigation
import app.profile.work.CloseNavigation
import app.profile.work.UserUuidRequest
import app.stories3.StoryCallbacks
import app.ui.binding.PagerBinding
import app.upload2.SessionStore
import com.torribex.live.domain.models.Link
import com.torribex.live.presentation.fragments.base.BaseStoryDialogFragment
import com.torribex.live.presentation.fragments.feed.FeedStoriesFragment
import com.torribex.live.presentation.fragments.feed.Stories24hDialogFragment
import com.torribex.live.presentation.fragments.profile.ProfileStoriesFragment
import com.torribex.live.presentation.fragments.story.BaseSingleStoryFragment

/**
 * [StoryCallbacks] for one of four story screens; [kind] selects the screen [fragment] belongs to.
 */
class StoryActionsHandler(
    val fragment: BaseStoryDialogFragment,
    val kind: Int,
) : StoryCallbacks {

    /**
     * Screen kinds accepted in kind; StoryActionsRouter declares the same four values and passes
     * its kind straight into this class, so both sets must stay in step.
     */
    private companion object {
        const val TYPE_FEED = 0
        const val TYPE_STORIES24H = 1
        const val TYPE_PROFILE = 2
        const val TYPE_SINGLE = 3
    }

    /**
     * Records a viewed media item on the feed, 24-hour and profile screens, where the profile view
     * model uses addViewedStory rather than markViewed. Any other kind, including the single-story
     * screen, does nothing.
     */
    override fun selectMedia(storyUUID: String, mediaUUID: String) {
        when (kind) {
            TYPE_FEED -> (fragment as FeedStoriesFragment).viewModel.markViewed(storyUUID, mediaUUID)
            TYPE_STORIES24H -> (fragment as Stories24hDialogFragment).viewModel.markViewed(storyUUID, mediaUUID)
            TYPE_PROFILE -> (fragment as ProfileStoriesFragment).viewModel.addViewedStory(storyUUID, mediaUUID)
        }
    }

    /**
     * The feed and 24-hour screens ignore page changes. The other screens ask their view model to
     * load story days, passing the outer pager's current item as the user index and position as
     * the story index.
     */
    override fun onPageSelected(position: Int) {
        when (kind) {
            TYPE_FEED, TYPE_STORIES24H -> Unit
            TYPE_PROFILE -> {
                val fragment = (fragment as ProfileStoriesFragment)
                // storyDays is whatever list the profile pager adapter's differ currently holds,
                // so it reflects the last list submitted to that adapter.
                fragment.viewModel.loadStoryDays(
                    currentUserIndex = fragment.viewPager.currentItem,
                    currentStoryIndex = position,
                    storyDays = fragment.pagerAdapterLazy.value.differ.currentList,
                )
            }
            else -> {
                // Any kind other than 0–2 lands here. Loading happens only when state.value is
                // non-null, and that single current value is passed as a one-element list of story
                // days.
                val fragment = (fragment as BaseSingleStoryFragment)
                fragment.viewModel.stateWrapper.state.value?.let { current ->
                    fragment.viewModel.loadStoryDays(
                        currentUserIndex = fragment.viewPager.currentItem,
                        currentStoryIndex = position,
                        storyDays = listOf(current),
                    )
                }
            }
        }
    }

    /**
     * Each screen closes through its own channel and value: the feed sends CloseStories on
     * storiesRequests, the 24-hour screen sends DismissNavigation on navigationChannel, and the
     * profile screen sends CloseNavigation on mediaRequests.
     */
    override fun close() {
        when (kind) {
            TYPE_FEED -> {
                val viewModel = (fragment as FeedStoriesFragment).viewModel
                viewModel.emitScoped(
                    scope = viewModel.storiesRequests,
                    value = CloseStories,
                )
            }
            TYPE_STORIES24H -> {
                val viewModel = (fragment as Stories24hDialogFragment).viewModel
                viewModel.emitScoped(
                    scope = viewModel.navigationChannel,
                    value = DismissNavigation,
                )
            }
            TYPE_PROFILE -> {
                val viewModel = (fragment as ProfileStoriesFragment).viewModel
                viewModel.emitScoped(
                    scope = viewModel.mediaRequests,
                    value = CloseNavigation,
                )
            }
            // The single-story screen leaves by navigating up itself instead of emitting to a
            // view-model channel.
            TYPE_SINGLE -> (fragment as BaseSingleStoryFragment).navigateUp()
        }
    }

    /**
     * Advances one page, or closes the screen when it is already on the last page; kinds other
     * than 0–2 do nothing. Example: with an adapter of 3 items, currentItem 1 moves to 2, while
     * currentItem 2 fails 2 < 3 - 1 and emits the close value.
     */
    override fun goNext() {
        when (kind) {
            TYPE_FEED -> {
                val fragment = (fragment as FeedStoriesFragment)
                val pager = (fragment.binding as PagerBinding).secondaryPager
                // The adapter is force-unwrapped, so goNext must only be called once the pager has
                // an adapter set.
                if (pager.currentItem < pager.adapter!!.itemCount - 1) {
                    pager.currentItem = pager.currentItem + 1
                } else {
                    val viewModel = fragment.viewModel
                    viewModel.emitScoped(
                        scope = viewModel.storiesRequests,
                        value = CloseStories,
                    )
                }
            }
            TYPE_STORIES24H -> {
                val fragment = (fragment as Stories24hDialogFragment)
                val pager = (fragment.binding as PagerBinding).secondaryPager
                if (pager.currentItem < pager.adapter!!.itemCount - 1) {
                    pager.currentItem = pager.currentItem + 1
                } else {
                    val viewModel = fragment.viewModel
                    viewModel.emitScoped(
                        scope = viewModel.navigationChannel,
                        value = DismissNavigation,
                    )
                }
            }
            TYPE_PROFILE -> {
                val fragment = (fragment as ProfileStoriesFragment)
                // Profile paging uses the fragment's viewPager rather than a secondaryPager from
                // the binding, and it reads the upper bound from that pager's adapter in the same
                // way.
                if (fragment.viewPager.currentItem < fragment.viewPager.adapter!!.itemCount - 1) {
                    val pager = fragment.viewPager
                    pager.currentItem = pager.currentItem + 1
                } else {
                    val viewModel = fragment.viewModel
                    viewModel.emitScoped(
                        scope = viewModel.mediaRequests,
                        value = CloseNavigation,
                    )
                }
            }
            else -> Unit
        }
    }

    /**
     * Steps back one page and stays put on the first page; unlike goNext, reaching the start never
     * closes the screen.
     */
    override fun goPrevious() {
        when (kind) {
            TYPE_FEED -> {
                val pager = ((fragment as FeedStoriesFragment).binding as PagerBinding).secondaryPager
                if (pager.currentItem > 0) {
                    pager.currentItem = pager.currentItem - 1
                }
            }
            TYPE_STORIES24H -> {
                val pager = ((fragment as Stories24hDialogFragment).binding as PagerBinding).secondaryPager
                if (pager.currentItem > 0) {
                    pager.currentItem = pager.currentItem - 1
                }
            }
            TYPE_PROFILE -> {
                val fragment = (fragment as ProfileStoriesFragment)
                if (fragment.viewPager.currentItem > 0) {
                    val pager = fragment.viewPager
                    pager.currentItem = pager.currentItem - 1
                }
            }
            else -> Unit
        }
    }

    /**
     * Mirrors the guard in goPrevious, so it is true exactly when goPrevious would move a pager;
     * the single-story screen always reports false.
     */
    override fun hasPrevious(): Boolean = when (kind) {
        TYPE_FEED -> ((fragment as FeedStoriesFragment).binding as PagerBinding).secondaryPager.currentItem > 0
        TYPE_STORIES24H -> ((fragment as Stories24hDialogFragment).binding as PagerBinding).secondaryPager.currentItem > 0
        TYPE_PROFILE -> (fragment as ProfileStoriesFragment).viewPager.currentItem > 0
        else -> false
    }

    /**
     * Opens a specific media item of a story. The feed and 24-hour screens emit different target
     * types, StoryMediaTarget and StoryMediaAction, on their own channels. The profile screen
     * hands the pair to emitMediaSelection, and other kinds ignore the call.
     */
    override fun openStoryMedia(storyUuid: String, mediaUuid: String) {
        when (kind) {
            TYPE_FEED -> {
                val viewModel = (fragment as FeedStoriesFragment).viewModel
                viewModel.emitScoped(
                    scope = viewModel.storiesRequests,
                    value = StoryMediaTarget(storyUuid, mediaUuid),
                )
            }
            TYPE_STORIES24H -> {
                val viewModel = (fragment as Stories24hDialogFragment).viewModel
                viewModel.emitScoped(
                    scope = viewModel.navigationChannel,
                    value = StoryMediaAction(storyUuid, mediaUuid),
                )
            }
            TYPE_PROFILE -> (fragment as ProfileStoriesFragment).viewModel.emitMediaSelection(storyUuid, mediaUuid)
        }
    }

    /**
     * Opens a user's profile. The feed always emits StoryByUuid. On the 24-hour and profile
     * screens, a uuid equal to the signed-in session's uuid goes to the own-profile destination
     * instead of the generic by-uuid one.
     */
    override fun openProfile(uuid: String) {
        when (kind) {
            TYPE_FEED -> {
                val viewModel = (fragment as FeedStoriesFragment).viewModel
                viewModel.emitScoped(
                    scope = viewModel.storiesRequests,
                    value = StoryByUuid(uuid),
                )
            }
            TYPE_STORIES24H -> {
                val viewModel = (fragment as Stories24hDialogFragment).viewModel
                // isLoggedIn is checked first and && short-circuits, so requireSession is only
                // reached when the viewer is logged in; a logged-out viewer always gets
                // UuidAction.
                if ((viewModel.accountProvider as SessionStore).isLoggedIn() &&
                    (viewModel.accountProvider as SessionStore)
                        .requireSession().uuid == uuid
                ) {
                    viewModel.emitScoped(
                        scope = viewModel.navigationChannel,
                        value = OwnProfile,
                    )
                } else {
                    viewModel.emitScoped(
                        scope = viewModel.navigationChannel,
                        value = UuidAction(uuid),
                    )
                }
            }
            TYPE_PROFILE -> {
                val viewModel = (fragment as ProfileStoriesFragment).viewModel
                // The comparison here goes straight to requireSession().uuid, with no isLoggedIn
                // check before it as in the 24-hour branch.
                if (uuid == (viewModel.accountProvider as SessionStore).requireSession().uuid) {
                    viewModel.emitScoped(
                        scope = viewModel.mediaRequests,
                        value = BottomBarNavigation,
                    )
                } else {
                    viewModel.emitScoped(
                        scope = viewModel.mediaRequests,
                        value = UserUuidRequest(uuid),
                    )
                }
            }
        }
    }

    /**
     * Opens link.url with an ACTION_VIEW intent on the feed, 24-hour and profile screens; other
     * kinds ignore links. The three branches are identical apart from the fragment cast.
     */
    override fun openLink(link: Link) {
        when (kind) {
            TYPE_FEED -> {
                val linkTo = link.url
                val fragment = (fragment as FeedStoriesFragment)
                // startActivity throws ActivityNotFoundException when nothing on the device can
                // handle the URI; catching it turns that case into a message instead of a crash.
                try {
                    fragment.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(linkTo),
                        ),
                    )
                } catch (e: ActivityNotFoundException) {
                    // The message is a string resource formatted with the URL, so the user sees
                    // which link could not be opened.
                    fragment.showMessage(
                        fragment.getString(
                            2132017302,
                            linkTo,
                        ),
                    )
                }
            }
            TYPE_STORIES24H -> {
                val linkTo = link.url
                val fragment = (fragment as Stories24hDialogFragment)
                try {
                    fragment.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(linkTo),
                        ),
                    )
                } catch (e: ActivityNotFoundException) {
                    // Same fallback message as the feed branch.
                    fragment.showMessage(
                        fragment.getString(
                            2132017302,
                            linkTo,
                        ),
                    )
                }
            }
            TYPE_PROFILE -> {
                val linkTo = link.url
                val fragment = (fragment as ProfileStoriesFragment)
                try {
                    fragment.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(linkTo),
                        ),
                    )
                } catch (e: ActivityNotFoundException) {
                    // Same fallback message as the feed branch.
                    fragment.showMessage(
                        fragment.getString(
                            2132017302,
                            linkTo,
                        ),
                    )
                }
            }
        }
    }
}
