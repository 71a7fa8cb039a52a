/*
 * A single factory function whose result depends on the index fixed at construction. Some indices
 * build a listener, router or adapter bound to the fragment. Others read the layout manager or run
 * a side effect and return Unit, and the fallback builds the paged list. Indices 1 and 7, and the
 * list's pages-updated callback, dereference fragment.binding with !!, so the fragment's view must
 * exist when they run.
 */
package actions

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.ShareItemDelegate
import app.albevik.ItemDelegate
import app.postlist.ActionItemViewFactory
import postlist.FlipListItem
import com.torribex.live.presentation.fragments.actions.ActionsFragment
import subscriptions.SubscriptionHeaderAdapter

// Builds the lazily created parts of the actions screen, chosen by index
internal class ActionsLazyProvider(
    private val fragment: ActionsFragment,
    private val index: Int,
) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> ActionsProfileOpener(fragment)
        1 -> fragment.binding!!.recyclerView.layoutManager as LinearLayoutManager
        2 -> {
            ActionsFragment.sendVisibleActions(fragment)
            Unit
        }
        3 -> ActionsProfileNavigator(fragment)
        4 -> fragment
        5 -> ActionsProfileRouter(fragment)
        6 -> SubscriptionHeaderAdapter(fragment.requireContext(), fragment.viewModel)
        7 -> {
            fragment.binding!!.indicator.visibility = View.GONE
            Unit
        }
        else -> {
            // Reached by any index outside 0 to 7, including negative ones. The delegates are
            // handed to FlipListItem in this fixed order, each built from the fragment's current
            // adapters.
            val list = FlipListItem(
                ShareItemDelegate(fragment.headerAdapter.value, fragment.subscriptionAdapter.value),
                ActionItemViewFactory(fragment.loadingAdapter.value, 2),
                ActionItemViewFactory(fragment.loadingAdapter.value, 5),
                ActionItemViewFactory(fragment.loadingAdapter.value, 3),
                ActionItemViewFactory(fragment.loadingAdapter.value, 0),
                ActionItemViewFactory(fragment.loadingAdapter.value, 4),
                ItemDelegate(fragment.emptyStateAdapter.value),
                ActionItemViewFactory(fragment.loadingAdapter.value, 1),
            )
            // Hide the progress indicator once pages have been updated
            list.addOnPagesUpdatedListener { fragment.binding!!.indicator.visibility = View.GONE }
            list
        }
    }
}
