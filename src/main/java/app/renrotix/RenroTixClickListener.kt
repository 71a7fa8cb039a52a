/*
 * Handles clicks with behavior picked by mode: mode 0 only navigates up, while any other mode
 * first sends the current photos' paths as a fragment result, then navigates up.
 */
package app.renrotix

import android.view.View
import androidx.core.os.bundleOf
import app.fragments.FragmentResults
import com.torribex.live.presentation.fragments.common.images_preview.RenroTixFragment

class RenroTixClickListener(private val fragment: RenroTixFragment, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                fragment.navigateUp()
            }

            else -> {
                // Paths are taken in list order from the current state, so selection flags are not
                // part of the result.
                val photos = fragment.viewModel.photos.value.map { it.path }
                FragmentResults.send(
                    fragment, "RenroTixFragment", bundleOf(
                        "PHOTOS" to photos.toTypedArray(),
                    )
                )
                fragment.navigateUp()
            }
        }
    }
}
