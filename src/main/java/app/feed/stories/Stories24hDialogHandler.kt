/*
 * Dispatches two-argument callbacks for Stories24hDialogFragment: index 0 prefetches stories for a
 * visible range, and any other index shows a fixed string message.
 */
package app.feed.stories

import android.os.Bundle
import com.torribex.live.R
import com.torribex.live.presentation.fragments.feed.Stories24hDialogFragment
import utils.showMessage
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class Stories24hDialogHandler(
    private val fragment: Stories24hDialogFragment,
    private val index: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        when (index) {
            0 -> {
                val firstVisible = (first as Number).toInt()
                val lastVisible = (second as Number).toInt()
                val viewModel = fragment.getViewModel()
                // The adapter's current list is captured before the launch, so the prefetch works
                // on the list as it was when the callback ran; first and second must be Numbers,
                // such as 2 and 5 for the visible range.
                val currentList = fragment.adapter.currentList
                viewModel.launchSafeWithoutLoading {
                    suspendCoroutineUninterceptedOrReturn<Unit> { c -> Stories24hPrefetchSuspend(viewModel, currentList, firstVisible, lastVisible, c).invoke(this, c) }
                }
            }
            else -> {
                first as String
                second as Bundle
                val message = fragment.getString(R.string.uuid)
                fragment.showMessage(message)
            }
        }
    }
}
