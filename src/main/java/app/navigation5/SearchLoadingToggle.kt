/*
 * Shows or hides the search loading view, and always stops any swipe-refresh spinner whatever the
 * visible flag is.
 */
package app.navigation5

import androidx.core.view.isVisible
import app.ui.binding.SearchBinding
import com.torribex.live.presentation.fragments.search.SearchFragment

class SearchLoadingToggle(
    private val visible: Boolean,
    private val fragment: SearchFragment
) {
    fun apply() {
        val b = fragment.binding as SearchBinding
        b.loadingView.isVisible = visible
        b.swipeRefresh.isRefreshing = false
    }
}
