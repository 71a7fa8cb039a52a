package app.navigation5

import ui.adapters.AdapterDelegate
import app.arrays.ItemArrayHolder
import app.profile.ui.ReceiverDispatchFunction
import app.adapters.ItemViewHolderFactory
import app.paging.LoadStateAdapter
import app.ui.search.SearchViewHolderFactory

import com.torribex.live.presentation.fragments.search.SearchContentFragment

// Index 0 builds the search results adapter wired to the fragment's load state callback.
class SearchContentLazyProvider(
    private val fragment: SearchContentFragment,
    private val caseIndex: Int,
) : () -> Any {
    /**
     * Only index 0 builds something. Every other index returns the fragment itself.
     */
    override fun invoke(): Any {
        val contentFragment: SearchContentFragment = fragment
        when (caseIndex) {
            0 -> {
                // Delegate order is fixed: one ItemViewHolderFactory(1), then
                // SearchViewHolderFactory with 0, 1 and 2, all bound to the same fragment.
                val adapter = ItemArrayHolder(
                    *arrayOf<AdapterDelegate>(
                        ItemViewHolderFactory(1),
                        SearchViewHolderFactory(contentFragment, 0),
                        SearchViewHolderFactory(contentFragment, 1),
                        SearchViewHolderFactory(contentFragment, 2)
                    )
                )
                // Hands B a reference to the fragment's onLoadState(CombinedLoadStates) method.
                adapter.B(
                    ReceiverDispatchFunction(
                        1, fragment, SearchContentFragment::class.java, "onLoadState",
                        "onLoadState(Landroidx/paging/CombinedLoadStates;)V", 0, 27
                    )
                )
                adapter.G(LoadStateAdapter())
                return adapter
            }

            else -> return contentFragment
        }
    }
}
