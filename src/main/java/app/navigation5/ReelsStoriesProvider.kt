/*
 * Builds one of the fragment's dependencies, chosen by propertyIndex, each time it is invoked.
 * Indexes 2 and 3 return the fragment itself, and every other index constructs a new object.
 */
package app.navigation5

import app.concurrency.ViewUtils
import chat.dialogs.ComplaintDialogs
import app.stories3.StoryAdapter
import app.stories3.StoryPagerController
import com.torribex.live.presentation.fragments.search.ReelsStoriesFragment

class ReelsStoriesProvider(
    private val fragment: ReelsStoriesFragment,
    private val propertyIndex: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (propertyIndex) {
            0 ->
                ComplaintDialogs(fragment.viewModel, fragment.requireContext())
            1 ->
                ViewUtils.createPlayer(fragment.requireContext())
            2 ->
                fragment
            3 ->
                fragment
            // The array from createDelegates is spread into StoryAdapter's vararg constructor. Any
            // index other than 0 to 4, including negative ones, falls to else and gets a
            // StoryPagerController.
            4 -> fragment.createDelegates().run {
                StoryAdapter(*this)
            }
            else ->
                StoryPagerController(fragment.requireContext(), fragment.eventsHandler)
        }
    }


}
