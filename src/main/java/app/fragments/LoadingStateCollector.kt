/*
 * Collects a loading flag and mirrors it on the other-profile screen's posts indicator and swipe
 * refresh spinner.
 */
package app.fragments

import app.ui.binding.ProfileOtherBinding
import com.torribex.live.presentation.fragments.profile.BaseProfileOtherFragment

class LoadingStateCollector(private val fragment: BaseProfileOtherFragment) : suspend (Boolean) -> Unit {

    override suspend fun invoke(isLoading: Boolean) {
        val binding = fragment.binding!! as ProfileOtherBinding
        // 0 is View.VISIBLE, 8 is View.GONE.
        binding.cpiPostsLoading.visibility = if (isLoading) 0 else 8
        binding.swipeRefresh.isRefreshing = isLoading
    }
}
