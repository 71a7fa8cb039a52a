/*
 * A no-argument callback chosen by kind. Kind 0 builds complaint dialogs bound to the fragment's
 * view model, kind 1 builds a section adapter over its data source factories with playback on, and
 * any other kind tracks a long-viewing event for the page on screen and returns Unit.
 */
package app.flips.actions

import chat.dialogs.ComplaintDialogs
import app.flips.items.PlaybackMode
import app.common.adapter.SectionAdapter
import com.torribex.live.domain.models.events.EventType
import com.torribex.live.presentation.fragments.flips.viewing.base.BaseFlipsViewingFragment

class FlipsViewingProvider(
    private val fragment: BaseFlipsViewingFragment,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> ComplaintDialogs(
            fragment.viewModel as FlipsViewingViewModel,
            fragment.requireContext(),
        )

        1 -> SectionAdapter(*fragment.createDataSourceFactories()).apply {
            playbackMode = PlaybackMode.ON
        }

        else -> {
            val adapter = fragment.adapter
            // getOrNull skips the event when the pager position is past the end of the list, for
            // example position 0 while the list is still empty.
            adapter.currentList.getOrNull(fragment.pager.currentItem)?.let { item ->
                fragment.eventsHandler.trackEvent(EventType.POST_LONG_VIEWING, item.uuid)
            }
            Unit
        }
    }
}
