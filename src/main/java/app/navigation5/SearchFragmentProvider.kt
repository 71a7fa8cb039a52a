/*
 * Creates, on demand, one object for the search fragment chosen by caseIndex: the composite
 * adapter, a player observer, or one of the item delegates, each built from the fragment's own
 * members. Index 0 reads the fragment's lazy delegate properties, so it combines whatever those
 * lazies hold. Any index outside 0 to 6 returns the fragment itself.
 */
package app.navigation5

import com.torribex.live.presentation.fragments.search.SearchFragment

import ui.adapters.AdapterDelegate
import app.feed2.FlipsAdapterDelegate
import app.feed2.OverlayItemDelegate
import app.feed2.PhotoItemDelegate
import app.flips.items.CompositeAdapter as PlayerComponents
import app.feed2.PlayerItemDelegate
import app.feed2.PostVideoAdapterDelegate
import app.media2.PlayerObserver

// Builds the search screen's lazily created adapters and helpers, chosen by index.
class SearchFragmentProvider(private val fragment: SearchFragment, private val caseIndex: Int) :
    () -> Any {
    override fun invoke(): Any {
        val searchFragment = fragment
        when (caseIndex) {
            0 -> {
                // Each lazy value is cast to a fixed delegate type in a fixed order; a lazy
                // holding another type throws ClassCastException. Reading the values here forces
                // their creation.
                return PlayerComponents(
                    arrayOf<AdapterDelegate>(
                        searchFragment.mediaAdapterLazy.value as PostVideoAdapterDelegate,
                        searchFragment.storyAdapterLazy.value as OverlayItemDelegate,
                        searchFragment.tagAdapterLazy.value as PhotoItemDelegate,
                        searchFragment.channelAdapterLazy.value as PlayerItemDelegate,
                        searchFragment.userAdapterLazy.value as FlipsAdapterDelegate
                    )
                )
            }
            1 -> {
                // requireContext throws IllegalStateException if the fragment is not attached to a
                // context.
                val context = searchFragment.requireContext()
                return PlayerObserver(context, 5, true)
            }
            2 -> {
                return FlipsAdapterDelegate(
                    searchFragment.impressionTracker,
                    searchFragment.cacheDataSourceFactory,
                    searchFragment
                )
            }
            3 -> return PostVideoAdapterDelegate(searchFragment)
            4 -> return PhotoItemDelegate(searchFragment)
            5 -> {
                return PlayerItemDelegate(
                    searchFragment.impressionTracker,
                    searchFragment.cacheDataSourceFactory,
                    searchFragment
                )
            }
            6 -> return OverlayItemDelegate(searchFragment)
        }
        return searchFragment
    }
}
