/*
 * Handles two kinds of profile-stories callbacks, chosen by the type given at construction, and
 * always returns Unit. Type 0 asks the stories view model to load story days, and any other type
 * shows a no-stories message on the fragment.
 */
package app.fragments

import android.os.Bundle
import com.torribex.live.R
import com.torribex.live.presentation.fragments.profile.BaseProfileStoryFragment
import com.torribex.live.presentation.fragments.profile.ProfileStoriesFragment
import app.concurrency.CommentBindHelper

class ProfileStoriesCallback(private val fragment: BaseProfileStoryFragment, private val type: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (type) {
            0 -> {
                // Both arguments must be Numbers and the fragment a ProfileStoriesFragment, or the
                // casts throw ClassCastException.
                val item = (p1 as Number).toInt()

                val startDays = (p2 as Number).toInt()

                val viewModel = (fragment as ProfileStoriesFragment).viewModel
                viewModel.loadStoryDays(item, startDays, fragment.pagerAdapterLazy.value.differ.currentList)
                Unit
            }

            else -> {
                val profileUuid = p1 as String

                val bundle = p2 as Bundle
                val message = fragment.getString(R.string.talents_have_no_stories)
                CommentBindHelper.showMessage(fragment, message)
                Unit
            }
        }
    }
}
