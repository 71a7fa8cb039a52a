/*
 * Handles two kinds of callback for the reels-stories fragment, chosen by mode2. In mode 0 the
 * first argument is a page position: the view model's story-day stream is wired up once, and then
 * the adapter's current list is shown at that position. Any other mode treats the arguments as a
 * String and a Bundle and binds a comment from a string resource.
 */
package app.navigation5

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.concurrency.bindComment
import com.torribex.live.R
import com.torribex.live.presentation.fragments.search.ReelsStoriesFragment
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class ReelsStoriesResultListener(private val fragment: ReelsStoriesFragment, private val mode2: Int) :
    (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        if (mode2 == 0) {
            // Both arguments must be Numbers, otherwise the casts throw ClassCastException.
            val position = (first as Number).toInt()
            (second as Number).toInt()

            val viewModel = fragment.viewModel

            // Start collecting the story days only once
            if (!viewModel.collecting) {
                // The flag is set before launching, so a second call never starts a second
                // collector on the same view model.
                viewModel.collecting = true

                with(viewModel) {
                    // flatMapLatest cancels the load for an older day list when storyDaysFlow
                    // emits again; null results are dropped, and collection runs in viewModelScope
                    // rather than the fragment's scope.
                    storyDaysFlow
                        .flatMapLatest { loadStoryDays(it) }
                        .filterNotNull()
                        .map { StoriesCollectorWrapper(it) }
                        .onEach { show(it) }
                        .launchIn(viewModelScope)
                }

            }

            with(fragment.viewModel) {
                // The list is read before the coroutine launches, so showItems gets the list as it
                // was at the time of this call.
                val currentList = fragment.adapter.differ.currentList
                launchSafeWithoutLoading {
                    showItems(currentList, position)
                }
            }


        } else {
            first as String
            second as Bundle

            fragment.bindComment(fragment.getString(R.string.story_comment_giipy))


        }
    }

}
