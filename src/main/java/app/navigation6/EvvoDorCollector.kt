/*
 * Collects the view model's pending items, gives their DiffItem entries to the pager adapter,
 * stores the page index as pending arguments and jumps to page 0 without animation.
 */
package app.navigation6

import com.torribex.live.presentation.fragments.story.SingleEvvoDorFragment
import com.torribex.live.presentation.fragments.story.SingleEvvoDorViewModel
import kotlinx.coroutines.flow.collectLatest
import app.adapters.DiffItem

internal suspend fun collectEvvoDor(fragment: SingleEvvoDorFragment) {
    val viewModel = fragment.viewModel

    // A newer list cancels the handling of an older one still in progress.
    viewModel.pendingStateFlow.collectLatest { items ->
        fragment.pagerAdapter.submitList(items.filterIsInstance<DiffItem>())
        val controller = fragment.controller
        controller.pendingArgs = viewModel.pageIndex
        controller.viewPager?.setCurrentItem(0, false)
    }
}
