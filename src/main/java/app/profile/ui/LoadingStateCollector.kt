/*
 * Mirrors a loading flag onto the fragment's progress indicator visibility and the refresh
 * layout's spinner, so both show or hide together.
 */
package app.profile.ui

import androidx.core.view.isVisible
import com.torribex.live.presentation.fragments.profile.current.ProfileFragment

class LoadingStateCollector(
    private val fragment: ProfileFragment
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(isLoading: Boolean) {
        fragment.binding.apply {
            progressIndicator.isVisible = isLoading
            refreshLayout.isRefreshing = isLoading
        }
    }
}
