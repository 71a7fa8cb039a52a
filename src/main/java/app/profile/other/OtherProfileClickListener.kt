/*
 * Handles header taps by action code: 0 navigates up from the hosting fragment, and any other code
 * scrolls the profile list down past its header.
 */
package app.profile.other

import android.view.View
import app.ui.binding.ProfileOtherBinding as FragmentProfileOtherBinding

class OtherProfileClickListener(
    private val owner: OtherProfileBaseFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> owner.navigator.fragment.navigateUp()
            else -> {
                val fragment = owner.navigator.fragment

                val binding = fragment.binding as FragmentProfileOtherBinding

                // scroll the list by the height of its first item (the header)
                val holder = (fragment.binding as FragmentProfileOtherBinding).recycler.findViewHolderForAdapterPosition(0)

                // If the header's holder isn't attached, the lookup returns null, the distance is
                // 0 and nothing scrolls.
                binding.recycler.smoothScrollBy(0, holder?.itemView?.height ?: 0)
            }
        }
    }
}
