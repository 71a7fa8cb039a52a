/*
 * Routes fragment callbacks by kind, casting the argument and receiver for each. Kinds 0 to 3
 * expect a BaseSearchByTagFragment and cover load-state errors, error handling, navigation and the
 * query text. Higher kinds expect an UpdateLinkContentFragment and handle a chosen link entry and
 * its URL and description error texts. A wrong argument or receiver type throws
 * ClassCastException.
 */
package tagsearch

import androidx.paging.CombinedLoadStates
import app.common.binding.onLoadStateError
import app.common.binding.setVisibleOrGone
import app.model.pair.KeyValueClear
import app.model.pair.KeyValueEntry
import app.model.pair.KeyValueItem
import com.torribex.live.presentation.events.AddLinkEvent
import com.torribex.live.presentation.events.UpdateLinkEvent
import com.torribex.live.presentation.fragments.content.story.UpdateLinkContentFragment
import com.torribex.live.presentation.fragments.tag.BaseSearchByTagFragment
import story.feed.FeedNavigation

// kind selects which fragment callback this function stands for.
private class TagSearchEventHandler(
    private val receiver: Any?,
    private val kind: Int,
) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?): Unit {
        when (kind) {
            0 -> {
                val loadStates = p1 as CombinedLoadStates
                val fragment = receiver as BaseSearchByTagFragment
                // Errors found in the load states go through a new handler of kind 1, so they end
                // in handleError.
                onLoadStateError(loadStates, TagSearchEventHandler(fragment, 1))
                return Unit
            }
            1 -> {
                val error = p1 as Throwable
                val fragment = receiver as BaseSearchByTagFragment
                fragment.handleError(error)
                return Unit
            }
            2 -> {
                val event = p1 as FeedNavigation
                val fragment = receiver as BaseSearchByTagFragment
                fragment.handleNavigation(event)
                return Unit
            }
            3 -> {
                val query = p1 as String?
                val fragment = receiver as BaseSearchByTagFragment
                fragment.binding.query.text = query
                return Unit
            }
            4 -> {
                val item = p1 as KeyValueItem
                val fragment = receiver as UpdateLinkContentFragment
                // A clear item only navigates up, an entry posts an event and then navigates up,
                // and any other item does nothing.
                if (item is KeyValueClear) {
                    fragment.navigateUp()
                } else if (item is KeyValueEntry) {
                    // With a link context the entry updates that link; without one it is posted as
                    // a new link.
                    fragment.viewModel.args.linkContext?.let {
                        fragment.bus.post(UpdateLinkEvent(it, item.key, item.value))
                    } ?: fragment.bus.post(AddLinkEvent(item.key, item.value))
                    fragment.navigateUp()
                }
                return Unit
            }
            5 -> {
                val valid = p1 as Boolean
                val fragment = receiver as UpdateLinkContentFragment
                // The URL error shows when the value is false and is gone when it is true.
                fragment.binding.urlErrorText.setVisibleOrGone(!valid)
                return Unit
            }
            else -> {
                val valid = p1 as Boolean
                val fragment = receiver as UpdateLinkContentFragment
                fragment.binding.desctiptionErrorText.setVisibleOrGone(!valid)
                return Unit
            }
        }
    }
}
