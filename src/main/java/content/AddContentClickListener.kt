/*
 * Click handler for the add-content screen, where section picks the view-model action handed to
 * fragment.navigate. Section 0 creates a post, 1 creates a story, and any other value creates
 * flips.
 */
package content

import android.view.View
import com.torribex.live.presentation.fragments.content.AddContentFragment

class AddContentClickListener(
    private val fragment: AddContentFragment,
    private val section: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (section) {
            0 -> {
                fragment.navigate(fragment.viewModel::createPost)
            }

            1 -> {
                fragment.navigate(fragment.viewModel::createStory)
            }

            else -> {
                fragment.navigate(fragment.viewModel::createFlips)
            }
        }
    }
}
