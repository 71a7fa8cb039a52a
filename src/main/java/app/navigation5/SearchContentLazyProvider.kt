package app.navigation5

import ui.adapters.AdapterDelegate
import app.arrays.ItemArrayHolder
import app.ui.search.SearchViewHolderFactory

import com.torribex.live.presentation.fragments.search.SearchContentFragment

// Index 0 builds the search results adapter (its header row and load-state footer are not in the
// build: ItemViewHolderFactory and app.paging.LoadStateAdapter are pending).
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
                // Delegate order is fixed: SearchViewHolderFactory with 0, 1 and 2, all bound to
                // the same fragment.
                val adapter = ItemArrayHolder(
                    arrayOf<AdapterDelegate>(
                        SearchViewHolderFactory(contentFragment, 0),
                        SearchViewHolderFactory(contentFragment, 1),
                        SearchViewHolderFactory(contentFragment, 2)
                    )
                )
                return adapter
            }

            else -> return contentFragment
        }
    }
}
